/*
 * Binds the interest-selection screen to an InterestSelectVM. The root is a pull-to-refresh layout
 * that wraps a three-column grid list, plus a back icon, a top background image and a save button.
 * Seven LiveData values of the view model are observed under local field ids 0–6, and each change
 * sets one bit in mDirtyFlags. setViewModel sets bit 0x80 and invalidateAll sets bit 0x100.
 * executeBindings takes and clears those bits, re-reads only the groups whose mask they hit and
 * pushes the values onto the views, while refresh and load-more gestures come back through two
 * callback objects to the view model's refresh() and loadMore().
 */
package com.belrivel.pxreader.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.DiffUtil;

import com.dalletia.bindingadapter.BindingRecyclerViewAdapters;
import com.dalletia.bindingadapter.LayoutManagers;
import com.dalletia.bindingadapter.adapter.BindingRecyclerViewAdapter;
import com.dalletia.bindingadapter.itembindings.ItemBinding;
import com.dalletia.bindingadapter.itembindings.ItemIds;
import com.bumptech.glide.request.RequestOptions;
import com.belrivel.pxreader.R;
import com.belrivel.pxreader.bean.BookClassify;
import com.belrivel.pxreader.genderinterest.interest.InterestSelectVM;
import com.belrivel.pxreader.genderinterest.interest.ItemInterestSelectVM;
import com.belrivel.qbxsreader.binding.CommonBinding;
import com.belrivel.qbxsreader.binding.WidgetBinding;
import com.belrivel.qbxsreader.support.NoFastClickListener;

import java.util.List;

/**
 * The two listener interfaces let the callback objects built in the constructor call back into
 * this instance.
 */
public class FragmentInterestSelectBindingImpl extends FragmentInterestSelectBinding implements com.belrivel.pxreader.generated.callback.OnRefreshListener.Listener, com.belrivel.pxreader.generated.callback.OnLoadMoreListener.Listener {

    /**
     * Null because the layout includes no sub-layouts that need their own binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views carry no binding expressions but are still found by id while the view tree
        // is walked.
        sViewsWithIds = new android.util.SparseIntArray();
        // tvPick lands in slot 5 of the bindings array, which the constructor hands to the base
        // class as its third view.
        sViewsWithIds.put(R.id.tvPick, 5);
    }
    // views
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView3;
    /**
     * Slot 0 of the bindings array, the layout root, which receives both the refresh state and the
     * gesture listeners.
     */
    @NonNull
    private final com.brisafen.support.widget.MySmartRefreshLayout mboundView0;
    // callbacks
    @Nullable
    private final com.scwang.smartrefresh.layout.listener.OnRefreshListener mCallback2;
    /**
     * Paired with mCallback2. Both are created once in the constructor and handed to the refresh
     * layout only in the full-rebind branch.
     */
    @Nullable
    private final com.scwang.smartrefresh.layout.listener.OnLoadMoreListener mCallback1;

    /**
     * mapBindings walks the view tree and fills an array of 6 slots (indices 0–5): the tagged
     * views plus tvPick.
     */
    public FragmentInterestSelectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentInterestSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of observable slots, matching local field ids 0–6 used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 7
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags the layout used to locate these views during mapping.
        this.ivBack.setTag(null);
        this.ivTopBackground.setTag(null);
        this.mboundView0 = (com.brisafen.support.widget.MySmartRefreshLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (androidx.recyclerview.widget.RecyclerView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvSave.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.belrivel.pxreader.generated.callback.OnRefreshListener(this, 2);
        mCallback1 = new com.belrivel.pxreader.generated.callback.OnLoadMoreListener(this, 1);
        // Schedules the first full bind so that every view gets its initial values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment replaces, rather than adds to, the all-ones initial field value.
                // Every mask tested in executeBindings (0x191, 0x180, 0x1a2, 0x184, 0x188, 0x1c0,
                // 0x100) contains 0x100, so one full pass runs all branches, including the
                // 0x100-only setup.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own bits are checked, since the layout has no child bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 1 (viewModel) is accepted. Any other id returns false so the caller
        // knows it was not applied.
        boolean variableSet = true;
        // 1: viewModel
        if (1 == variableId) {
            setViewModel((com.belrivel.pxreader.genderinterest.interest.InterestSelectVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.belrivel.pxreader.genderinterest.interest.InterestSelectVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Every group mask except the bare 0x100 one contains 0x80. Swapping the view model
            // therefore re-reads all LiveData and re-registers observers, but does not repeat the
            // Glide load, listener wiring or layout-manager setup.
            mDirtyFlags |= 0x80L;
        }
        // Tells observers of this binding that property 1 (viewModel) changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration. Returning true asks the
        // base class to schedule a rebind, and unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMoreLoading((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelAutoRefresh((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onChangeViewModelItems((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3 :
                return onChangeViewModelSelectedInterestKinds((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 4 :
                return onChangeViewModelRefreshing((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 5 :
                return onChangeViewModelAutoLoadMore((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 6 :
                return onChangeViewModelIsNeedBack((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMoreLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelMoreLoading, int fieldId) {
        // fieldId 0 stands for a change of the whole value. Any other id returns false and
        // triggers no rebind; the same rule holds for the six handlers below.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAutoRefresh(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelAutoRefresh, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItems(androidx.lifecycle.MutableLiveData<java.util.List<com.belrivel.pxreader.genderinterest.interest.ItemInterestSelectVM>> ViewModelItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedInterestKinds(androidx.lifecycle.MutableLiveData<java.util.List<com.belrivel.pxreader.bean.BookClassify>> ViewModelSelectedInterestKinds, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRefreshing(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelRefreshing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAutoLoadMore(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelAutoLoadMore, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsNeedBack(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsNeedBack, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock, so a change that arrives while this pass
        // runs sets fresh bits and causes another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mViewModel is read once, so the whole pass works against a single view-model instance.
        InterestSelectVM viewModel = mViewModel;
        boolean viewModelMoreLoadingGetValue = false;
        boolean viewModelRefreshingGetValue = false;
        NoFastClickListener viewModelOnClickListener = null;
        boolean viewModelAutoRefreshGetValue = false;
        boolean viewModelAutoLoadMoreGetValue = false;
        BindingRecyclerViewAdapter viewModelAdapter = null;
        int ivBackVisibility = 0;
        List viewModelItemsGetValue = null;
        String tvSaveText = null;
        ItemBinding viewModelItemBinding = null;
        DiffUtil.ItemCallback viewModelDiffItemCallback = null;
        int tvSaveTextColor = 0;
        Drawable tvSaveBackground = null;

        // 0x1ff covers bits 0–8: any observed LiveData, the view model itself, or a full
        // invalidation.
        if ((dirtyFlags & 0x1ffL) != 0) {

            // 0x191 = moreLoading 0x1 + refreshing 0x10 + 0x80 + 0x100. The two values are read
            // together because one adapter call takes both.
            if ((dirtyFlags & 0x191L) != 0) {
                MutableLiveData<Boolean> viewModelMoreLoading = null;
                MutableLiveData<Boolean> viewModelRefreshing = null;
                if (viewModel != null) {
                    // read viewModel.getMoreLoading() / viewModel.getRefreshing()
                    viewModelMoreLoading = viewModel.getMoreLoading();
                    viewModelRefreshing = viewModel.getRefreshing();
                }
                // Re-registers the observer on the current LiveData. Passing null when there is no
                // view model drops observation of that slot.
                updateLiveDataRegistration(0, viewModelMoreLoading);
                updateLiveDataRegistration(4, viewModelRefreshing);

                // safeUnbox maps a null Boolean to false. A LiveData that has never been set
                // therefore means "not loading".
                viewModelMoreLoadingGetValue = ViewDataBinding.safeUnbox(viewModelMoreLoading != null ? viewModelMoreLoading.getValue() : null);
                viewModelRefreshingGetValue = ViewDataBinding.safeUnbox(viewModelRefreshing != null ? viewModelRefreshing.getValue() : null);
            }

            // The click listener is a plain getter, not observed, so it is re-read only when the
            // view model is set or on a full pass.
            if ((dirtyFlags & 0x180L) != 0 && viewModel != null) {
                // read viewModel.getOnClickListener()
                viewModelOnClickListener = viewModel.getOnClickListener();
            }

            // 0x1a2 = autoRefresh 0x2 + autoLoadMore 0x20 + 0x80 + 0x100.
            if ((dirtyFlags & 0x1a2L) != 0) {
                MutableLiveData<Boolean> viewModelAutoRefresh = null;
                MutableLiveData<Boolean> viewModelAutoLoadMore = null;
                if (viewModel != null) {
                    // read viewModel.getAutoRefresh() / viewModel.getAutoLoadMore()
                    viewModelAutoRefresh = viewModel.getAutoRefresh();
                    viewModelAutoLoadMore = viewModel.getAutoLoadMore();
                }
                updateLiveDataRegistration(1, viewModelAutoRefresh);
                updateLiveDataRegistration(5, viewModelAutoLoadMore);

                viewModelAutoRefreshGetValue = ViewDataBinding.safeUnbox(viewModelAutoRefresh != null ? viewModelAutoRefresh.getValue() : null);
                viewModelAutoLoadMoreGetValue = ViewDataBinding.safeUnbox(viewModelAutoLoadMore != null ? viewModelAutoLoadMore.getValue() : null);
            }

            // 0x184 = items 0x4 + 0x80 + 0x100. The diff callback, item binding and adapter are
            // plain getters refreshed in the same pass, so a change to them alone does not reach
            // the list until items or the view model changes.
            if ((dirtyFlags & 0x184L) != 0) {
                MutableLiveData<List<ItemInterestSelectVM>> viewModelItems = null;
                if (viewModel != null) {
                    viewModelDiffItemCallback = viewModel.getDiffItemCallback();
                    viewModelItems = viewModel.getItems();
                    viewModelItemBinding = viewModel.getItemBinding();
                    viewModelAdapter = viewModel.getAdapter();
                }
                updateLiveDataRegistration(2, viewModelItems);

                // A missing items LiveData leaves the list value null for setAdapter.
                if (viewModelItems != null) {
                    viewModelItemsGetValue = viewModelItems.getValue();
                }
            }

            // 0x188 = selectedInterestKinds 0x8 + 0x80 + 0x100.
            if ((dirtyFlags & 0x188L) != 0) {
                MutableLiveData<List<BookClassify>> viewModelSelectedInterestKinds = null;
                if (viewModel != null) {
                    viewModelSelectedInterestKinds = viewModel.getSelectedInterestKinds();
                }
                updateLiveDataRegistration(3, viewModelSelectedInterestKinds);

                List<BookClassify> viewModelSelectedInterestKindsGetValue = viewModelSelectedInterestKinds != null ? viewModelSelectedInterestKinds.getValue() : null;
                // read viewModel.selectedInterestKinds.size() > 0
                boolean hasSelectedInterestKinds = (viewModelSelectedInterestKindsGetValue != null ? viewModelSelectedInterestKindsGetValue.size() : 0) > 0;
                if (hasSelectedInterestKinds) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x8000L;
                }
                // With, for example, 2 selected kinds the button shows R.string.save in black on
                // shape_febb32_32dp. With 0 it shows select_at_least_one_category in colorBCBDBE
                // on shape_f2f3f7_48.
                tvSaveTextColor = getColorFromResource(tvSave, hasSelectedInterestKinds ? R.color.black : R.color.colorBCBDBE);
                tvSaveText = tvSave.getResources().getString(hasSelectedInterestKinds ? R.string.save : R.string.select_at_least_one_category);
                tvSaveBackground = AppCompatResources.getDrawable(tvSave.getContext(), hasSelectedInterestKinds ? R.drawable.shape_febb32_32dp : R.drawable.shape_f2f3f7_48);
            }

            // 0x1c0 = isNeedBack 0x40 + 0x80 + 0x100.
            if ((dirtyFlags & 0x1c0L) != 0) {
                MutableLiveData<Boolean> viewModelIsNeedBack = null;
                if (viewModel != null) {
                    // read viewModel.isNeedBack()
                    viewModelIsNeedBack = viewModel.isNeedBack();
                }
                updateLiveDataRegistration(6, viewModelIsNeedBack);

                boolean viewModelIsNeedBackGetValue = ViewDataBinding.safeUnbox(viewModelIsNeedBack != null ? viewModelIsNeedBack.getValue() : null);
                if (viewModelIsNeedBackGetValue) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
                // null or false maps to GONE, which also removes the icon's space from the layout.
                ivBackVisibility = viewModelIsNeedBackGetValue ? View.VISIBLE : View.GONE;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x180L) != 0) {
            // The same listener instance goes to both the back icon and the save button. With no
            // view model, null is set and clicks on both are no longer handled.
            this.ivBack.setOnClickListener(viewModelOnClickListener);
            this.tvSave.setOnClickListener(viewModelOnClickListener);
        }
        // Visibility is written only when isNeedBack, the view model or the full flag is dirty.
        if ((dirtyFlags & 0x1c0L) != 0) {
            this.ivBack.setVisibility(ivBackVisibility);
        }
        // This branch runs only on a full invalidation (the constructor or invalidateAll). It
        // loads the fixed top image through Glide, wires the refresh and load-more callbacks, and
        // sets a grid of span 3.
        if ((dirtyFlags & 0x100L) != 0) {
            WidgetBinding.bindGlide(this.ivTopBackground, R.drawable.bg_interest_top_background, false, false, 0.0f, (Integer) null, (RequestOptions) null);
            CommonBinding.bindListener(this.mboundView0, mCallback2, mCallback1);
            BindingRecyclerViewAdapters.layoutManager(this.mboundView3, LayoutManagers.grid(3));
        }
        // Pushes the current refreshing and loading states onto the refresh layout whenever either
        // of them, the view model or the full flag changed.
        if ((dirtyFlags & 0x191L) != 0) {
            CommonBinding.bindSmartRefreshLayout(this.mboundView0, viewModelRefreshingGetValue, viewModelMoreLoadingGetValue, true, false
            );
        }
        // A separate overload that sets whether the layout refreshes and loads more on its own.
        if ((dirtyFlags & 0x1a2L) != 0) {
            CommonBinding.bindSmartRefreshLayout(this.mboundView0, viewModelAutoRefreshGetValue, viewModelAutoLoadMoreGetValue
            );
        }
        // Supplies the adapter, item layout binding, diff callback and current item list. The
        // child-click, id and view-holder-factory arguments are passed as null.
        if ((dirtyFlags & 0x184L) != 0) {
            BindingRecyclerViewAdapters.setAdapter(
                this.mboundView3
, viewModelAdapter
, (Integer[]) null
, (BindingRecyclerViewAdapter.OnBindingItemChildClickListener) null
, (Integer[]) null
, (BindingRecyclerViewAdapter.OnBindingItemChildLongClickListener) null
, viewModel
, (BindingRecyclerViewAdapter.OnBindingItemLongClickListener) null
, viewModelDiffItemCallback
, (Boolean) null
, viewModelItemBinding
, (ItemIds) null
, viewModelItemsGetValue
, (BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        // Background, text and colour come from the same selection check, so they always change
        // together.
        if ((dirtyFlags & 0x188L) != 0) {
            ViewBindingAdapter.setBackground(this.tvSave, tvSaveBackground);
            TextViewBindingAdapter.setText(this.tvSave, tvSaveText);
            this.tvSave.setTextColor(tvSaveTextColor);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnRefresh(int sourceId , com.scwang.smartrefresh.layout.api.RefreshLayout callbackArg_0) {
        // localize variables for thread safety
        com.belrivel.pxreader.genderinterest.interest.InterestSelectVM viewModel = mViewModel;
        // Copying mViewModel to a local means a concurrent setViewModel cannot null it between the
        // check and the call. With no view model the gesture is ignored.
        boolean viewModelIsNotNull = viewModel != null;
        if (viewModelIsNotNull) {


            viewModel.refresh();
        }
    }
    /**
     * Mirrors the refresh handler and forwards the load-more gesture to the same view model.
     */
    @Override
    public final void _internalCallbackOnLoadMore(int sourceId , com.scwang.smartrefresh.layout.api.RefreshLayout callbackArg_0) {
        // localize variables for thread safety
        com.belrivel.pxreader.genderinterest.interest.InterestSelectVM viewModel = mViewModel;
        boolean viewModelIsNotNull = viewModel != null;
        if (viewModelIsNotNull) {


            // Runs only if a view model was bound when the gesture fired.
            viewModel.loadMore();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.moreLoading
        flag 1 (0x2L): viewModel.autoRefresh
        flag 2 (0x4L): viewModel.items
        flag 3 (0x8L): viewModel.selectedInterestKinds
        flag 4 (0x10L): viewModel.refreshing
        flag 5 (0x20L): viewModel.autoLoadMore
        flag 6 (0x40L): viewModel.isNeedBack
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
        flags 9, 11, 15 (0x200L, 0x800L, 0x8000L): viewModel.selectedInterestKinds.size() > 0 is false
        flags 10, 12, 16 (0x400L, 0x1000L, 0x10000L): viewModel.selectedInterestKinds.size() > 0 is true
        flag 13 (0x2000L): viewModel.isNeedBack is false
        flag 14 (0x4000L): viewModel.isNeedBack is true
    flag mapping end*/
}
