/*
 * Connects a book-list screen's view model to a refresh layout, a recycler view and a refresh text
 * view. Changes come in two ways: a new view model via setViewModel, or a new value in one of six
 * observed LiveData properties via onFieldChange. Either one sets a bit in mDirtyFlags and asks
 * for a rebind. executeBindings then takes and clears those bits under the object's lock. It
 * rereads only the properties whose bits are set, re-registers the LiveData observers and pushes
 * the values into the views. Refresh and load-more gestures on the refresh layout return through
 * two callback objects into the _internalCallback methods, which forward to the current view
 * model.
 */
package com.belrivel.pxreader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belrivel.pxreader.R;

/**
 * Implements both listener interfaces so that mCallback2 and mCallback1 can route refresh and
 * load-more gestures back into this object.
 */
public class ActivityBookListWithTagBindingImpl extends ActivityBookListWithTagBinding implements com.belrivel.pxreader.generated.callback.OnRefreshListener.Listener, com.belrivel.pxreader.generated.callback.OnLoadMoreListener.Listener {

    /**
     * No included sub-layouts, so mapBindings gets null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array for views found by id rather than by tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The title bar is found by its id and stored in slot 4 of the bindings array.
        sViewsWithIds.put(R.id.title_bar, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * Receives the refreshing, load-more and has-more state, and raises the refresh and load-more
     * gestures.
     */
    @NonNull
    private final com.brisafen.support.widget.MySmartRefreshLayout refreshLayout;
    /**
     * Shows the view model's items through the adapter set up in executeBindings.
     */
    @NonNull
    private final com.belrivel.qbxsreader.support.widget.EmptyRecyclerView recyclerView;
    // listeners
    private final com.scwang.smartrefresh.layout.listener.OnRefreshListener mCallback2;
    /**
     * Load-more counterpart of mCallback2, created with source id 1.
     */
    private final com.scwang.smartrefresh.layout.listener.OnLoadMoreListener mCallback1;

    public ActivityBookListWithTagBindingImpl(
        @Nullable androidx.databinding.DataBindingComponent bindingComponent,
        @NonNull View root
    ) {
        // mapBindings fills a 5-slot array; going by the casts below, slot 0 is the root layout, 1
        // the refresh layout, 2 the refresh text view, 3 the recycler view and 4 the title bar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityBookListWithTagBindingImpl(
        androidx.databinding.DataBindingComponent bindingComponent,
        View root,
        Object[] bindings
    ) {
        super(
            bindingComponent,
            root,
            6,
            (com.brisafen.support.widget.TitleBar) bindings[4],
            (android.widget.TextView) bindings[2]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.refreshLayout = (com.brisafen.support.widget.MySmartRefreshLayout) bindings[1];
        this.refreshLayout.setTag(null);
        this.recyclerView = (com.belrivel.qbxsreader.support.widget.EmptyRecyclerView) bindings[3];
        this.recyclerView.setTag(null);
        this.tvRefresh.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback2 = new com.belrivel.pxreader.generated.callback.OnRefreshListener(this, 2);
        this.mCallback1 = new com.belrivel.pxreader.generated.callback.OnLoadMoreListener(this, 1);
        // Runs last so that the first binding pass sees every view and both callbacks already
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since bit 0x80 alone reaches every block in
                // executeBindings. Each mask there includes bit 7, and the one-time listener and
                // layout-manager setup depends on it alone.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 1 (viewModel) belongs to this layout; any other id returns false so the
        // caller knows it was not applied.
        boolean variableSet = true;
            // variable id 1: viewModel
            if (1 == variableId) {
                setViewModel((com.belrivel.qbxsreader.tag.vm.BookListWithTagVM) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setViewModel(@Nullable com.belrivel.qbxsreader.tag.vm.BookListWithTagVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 is part of every mask except the 0x80-only setup block. So a new or cleared
            // view model rereads all properties and swaps every LiveData observer on the next
            // pass.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 moreLoading, 1
        // refreshing, 2 autoLoadMore, 3 autoRefresh, 4 hasMore, 5 items. Each handler sets bit 1
        // << localFieldId and returns true so that a rebind is scheduled. Unknown slots return
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMoreLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelRefreshing((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelAutoLoadMore((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelAutoRefresh((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelHasMore((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelItems((androidx.lifecycle.MutableLiveData<java.util.List<com.belrivel.qbxsreader.tag.vm.ItemBookListWithTagVM>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMoreLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelMoreLoading, int fieldId) {
        // Only fieldId 0, a change of the whole value, marks the property dirty; any other fieldId
        // is ignored and returns false. The same rule holds in the five handlers below.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRefreshing(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelRefreshing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAutoLoadMore(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelAutoLoadMore, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAutoRefresh(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelAutoRefresh, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHasMore(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelHasMore, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItems(androidx.lifecycle.MutableLiveData<java.util.List<com.belrivel.qbxsreader.tag.vm.ItemBookListWithTagVM>> ViewModelItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step means a change that arrives during the
        // rest of this pass sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The Boolean locals start as false, so a missing view model or LiveData binds as false
        // rather than null.
        java.lang.Boolean viewModelMoreLoadingValue = false;
        com.belrivel.qbxsreader.tag.vm.BookListWithTagVM viewModel = mViewModel;
        com.dalletia.bindingadapter.itembindings.ItemBinding<com.belrivel.qbxsreader.tag.vm.ItemBookListWithTagVM> viewModelItemBinding = null;
        java.util.List<com.belrivel.qbxsreader.tag.vm.ItemBookListWithTagVM> viewModelItemsValue = null;
        com.belrivel.qbxsreader.support.NoFastClickListener viewModelOnClickListener = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelMoreLoading = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelAutoLoadMore = null;
        java.lang.Boolean viewModelRefreshingValue = false;
        com.dalletia.bindingadapter.adapter.BindingRecyclerViewAdapter<com.belrivel.qbxsreader.tag.vm.ItemBookListWithTagVM> viewModelAdapter = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelHasMore = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelRefreshing = null;
        java.lang.Boolean viewModelAutoRefreshValue = false;
        androidx.lifecycle.MutableLiveData<java.util.List<com.belrivel.qbxsreader.tag.vm.ItemBookListWithTagVM>> viewModelItems = null;
        java.lang.Boolean viewModelAutoLoadMoreValue = false;
        java.lang.Boolean viewModelHasMoreValue = false;
        androidx.recyclerview.widget.DiffUtil.ItemCallback<com.belrivel.qbxsreader.tag.vm.ItemBookListWithTagVM> viewModelDiffItemCallback = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelAutoRefresh = null;

        if ((dirtyFlags & 0xffL) != 0) {


            // 0xd3 covers bits 0, 1 and 4 (moreLoading, refreshing, hasMore) plus 6 and 7. All
            // three are reread together because they feed one call. For example, a new hasMore
            // value sets 0x10, and 0x10 & 0xd3 is nonzero, so this block runs.
            if ((dirtyFlags & 0xd3L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.moreLoading
                        viewModelMoreLoading = viewModel.getMoreLoading();
                        // read viewModel.refreshing
                        viewModelRefreshing = viewModel.getRefreshing();
                        // read viewModel.hasMore
                        viewModelHasMore = viewModel.getHasMore();
                    }
                    // When the view model is null these get null, and the registration in that
                    // slot is dropped, so the old LiveData no longer triggers rebinds.
                    updateLiveDataRegistration(0, viewModelMoreLoading);
                    updateLiveDataRegistration(1, viewModelRefreshing);
                    updateLiveDataRegistration(4, viewModelHasMore);


                    if (viewModelMoreLoading != null) {
                        // read viewModel.moreLoading.getValue()
                        viewModelMoreLoadingValue = viewModelMoreLoading.getValue();
                    }
                    if (viewModelRefreshing != null) {
                        // read viewModel.refreshing.getValue()
                        viewModelRefreshingValue = viewModelRefreshing.getValue();
                    }
                    if (viewModelHasMore != null) {
                        // read viewModel.hasMore.getValue()
                        viewModelHasMoreValue = viewModelHasMore.getValue();
                    }

                    // safeUnbox turns a null from getValue() into false before the value reaches
                    // the refresh layout.
                    viewModelMoreLoadingValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMoreLoadingValue);
                viewModelRefreshingValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRefreshingValue);
                viewModelHasMoreValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHasMoreValue);
            }
            // 0xe0 is the items bit plus 6 and 7. Adapter, item binding and diff callback are
            // reread whenever the items change, even though only items is observed.
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.itemBinding
                        viewModelItemBinding = viewModel.getItemBinding();
                        // read viewModel.adapter
                        viewModelAdapter = viewModel.getAdapter();
                        // read viewModel.diffItemCallback
                        viewModelDiffItemCallback = viewModel.getDiffItemCallback();
                        // read viewModel.items
                        viewModelItems = viewModel.getItems();
                    }
                    updateLiveDataRegistration(5, viewModelItems);


                    if (viewModelItems != null) {
                        // read viewModel.items.getValue()
                        viewModelItemsValue = viewModelItems.getValue();
                    }
            }
            // 0xc0 is only bits 6 and 7. The click listener is not LiveData, so it changes only
            // with a new view model or a full invalidate.
            if ((dirtyFlags & 0xc0L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.onClickListener
                        viewModelOnClickListener = viewModel.getOnClickListener();
                    }
            }
            // 0xcc covers autoLoadMore (bit 2) and autoRefresh (bit 3) plus 6 and 7.
            if ((dirtyFlags & 0xccL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.autoLoadMore
                        viewModelAutoLoadMore = viewModel.getAutoLoadMore();
                        // read viewModel.autoRefresh
                        viewModelAutoRefresh = viewModel.getAutoRefresh();
                    }
                    updateLiveDataRegistration(2, viewModelAutoLoadMore);
                    updateLiveDataRegistration(3, viewModelAutoRefresh);


                    if (viewModelAutoLoadMore != null) {
                        // read viewModel.autoLoadMore.getValue()
                        viewModelAutoLoadMoreValue = viewModelAutoLoadMore.getValue();
                    }
                    if (viewModelAutoRefresh != null) {
                        // read viewModel.autoRefresh.getValue()
                        viewModelAutoRefreshValue = viewModelAutoRefresh.getValue();
                    }

                    viewModelAutoLoadMoreValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAutoLoadMoreValue);
                viewModelAutoRefreshValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAutoRefreshValue);
            }
        }

        if ((dirtyFlags & 0xd3L) != 0) {

            // One pass may call either or both of these overloads, depending on which masks match.
            // The fourth argument here is always true.
            com.belrivel.qbxsreader.binding.CommonBinding.bindSmartRefreshLayout(this.refreshLayout, viewModelRefreshingValue, viewModelMoreLoadingValue, true, viewModelHasMoreValue);
        }
        if ((dirtyFlags & 0xccL) != 0) {

            com.belrivel.qbxsreader.binding.CommonBinding.bindSmartRefreshLayout(this.refreshLayout, viewModelAutoRefreshValue, viewModelAutoLoadMoreValue);
        }
        // Bit 7 is set only by invalidateAll. So the refresh and load-more callbacks and the
        // linear layout manager are installed only after an invalidateAll, not on ordinary value
        // changes.
        if ((dirtyFlags & 0x80L) != 0) {

            com.belrivel.qbxsreader.binding.CommonBinding.bindListener(this.refreshLayout, this.mCallback2, this.mCallback1);
            com.dalletia.bindingadapter.BindingRecyclerViewAdapters.layoutManager(this.recyclerView, com.dalletia.bindingadapter.LayoutManagers.linear());
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // Passes the view model itself with its adapter, item binding, diff callback and
            // current item list; every other option is null.
            com.dalletia.bindingadapter.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, viewModelAdapter, (java.lang.Integer[])null, (com.dalletia.bindingadapter.adapter.BindingRecyclerViewAdapter.OnBindingItemChildClickListener)null, (java.lang.Integer[])null, (com.dalletia.bindingadapter.adapter.BindingRecyclerViewAdapter.OnBindingItemChildLongClickListener)null, viewModel, (com.dalletia.bindingadapter.adapter.BindingRecyclerViewAdapter.OnBindingItemLongClickListener)null, viewModelDiffItemCallback, (java.lang.Boolean)null, viewModelItemBinding, (com.dalletia.bindingadapter.itembindings.ItemIds)null, viewModelItemsValue, (com.dalletia.bindingadapter.adapter.BindingRecyclerViewAdapter.ViewHolderFactory)null);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // With no view model the listener passed here is null.
            this.tvRefresh.setOnClickListener(viewModelOnClickListener);
        }
    }
    // callback impls
    public final void _internalCallbackOnRefresh(int sourceId , com.scwang.smartrefresh.layout.api.RefreshLayout callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.belrivel.qbxsreader.tag.vm.BookListWithTagVM viewModel = mViewModel;



        // Reads mViewModel when the gesture arrives; with no view model set, the refresh gesture
        // is ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.refresh();
        }
    }
    public final void _internalCallbackOnLoadMore(int sourceId , com.scwang.smartrefresh.layout.api.RefreshLayout callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.belrivel.qbxsreader.tag.vm.BookListWithTagVM viewModel = mViewModel;



        // Same rule for load-more: with no view model set, the gesture is ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.loadMore();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.moreLoading
        flag 1 (0x2L): viewModel.refreshing
        flag 2 (0x4L): viewModel.autoLoadMore
        flag 3 (0x8L): viewModel.autoRefresh
        flag 4 (0x10L): viewModel.hasMore
        flag 5 (0x20L): viewModel.items
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
