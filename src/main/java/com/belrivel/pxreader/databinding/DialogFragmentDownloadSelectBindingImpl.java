/*
 * Binds a download-selection dialog layout to a DownloadSelectVM by watching five LiveData values
 * on the view model and pushing their current values into sixteen views. Each LiveData change sets
 * one low bit in a single dirty mask, while setViewModel and invalidateAll set higher bits that
 * force every section to recompute. executeBindings takes and clears that mask under the object
 * lock, computes all values in a first pass and applies them to the views in a second,
 * re-registering each LiveData observer as it goes. Theme colours and drawables follow the view
 * model's dark-mode flag, which is only read when the view model is replaced or everything is
 * invalidated.
 */
package com.belrivel.pxreader.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.DiffUtil;

import com.dalletia.bindingadapter.BindingRecyclerViewAdapters;
import com.dalletia.bindingadapter.LayoutManagers;
import com.dalletia.bindingadapter.adapter.BindingRecyclerViewAdapter;
import com.dalletia.bindingadapter.itembindings.ItemBinding;
import com.dalletia.bindingadapter.itembindings.ItemIds;
import com.belrivel.pxreader.R;
import com.belrivel.pxreader.google.reward.RewardAdHelper;
import com.belrivel.qbxsreader.download.vm.DownloadSelectVM;
import com.belrivel.qbxsreader.download.vm.ItemDownloadSelectVM;

import java.util.List;

/**
 * Holds direct references to the layout views that have no public field in the parent binding, and
 * maps each watched value to its own dirty bit.
 */
public class DialogFragmentDownloadSelectBindingImpl extends DialogFragmentDownloadSelectBinding  {

    /**
     * Null because this layout pulls in no included layouts, so mapBindings has nothing extra to
     * resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null, so mapBindings finds views only through their binding tags and has no id-only views to
     * add.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Root container at index 0 of the bindings array; its background colour switches with dark
     * mode.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView9;
    /**
     * Bit layout: 0x1 coinData, 0x2 isCanWatchVideo, 0x4 items, 0x8 subtitle, 0x10 selectedItem,
     * 0x20 view model replaced, 0x40 full invalidate. The starting value of -1 is replaced by 0x40
     * when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public DialogFragmentDownloadSelectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 16 is the number of views mapBindings collects, so the bindings array has
        // indices 0 through 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private DialogFragmentDownloadSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The value 5 is the number of LiveData observer slots, which matches the five cases
        // handled in onFieldChange and the slot numbers passed to updateLiveDataRegistration.
        super(bindingComponent, root, 5
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            );
        // Clearing each tag removes the binding marker mapBindings used to locate the view, so the
        // views no longer carry it once they are held in fields.
        this.line.setTag(null);
        this.lineBalance.setTag(null);
        this.linePrice.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.recyclerView.setTag(null);
        this.tvBalance.setTag(null);
        this.tvPrice.setTag(null);
        this.tvPurchaseAndDownload.setTag(null);
        this.tvSubtitle.setTag(null);
        this.tvTitle.setTag(null);
        this.tvWatchVideo.setTag(null);
        this.tvWatchVideo1.setTag(null);
        // Ties this binding to the root view, so it can later be looked up from that view.
        setRootTag(root);
        // Schedules the first full bind, so every view receives its values even before a view
        // model is set; all reads then take their null-view-model defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x40 is set, but every section test below includes 0x40 in its mask, so
                // each section runs. The layout manager section tests 0x40 alone, so it runs only
                // after this call.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever any bit is still set, which means a change has been recorded but
            // executeBindings has not yet consumed it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Variable id 1 is the only one accepted. Returning false for any other id tells the
        // caller that this layout has no such variable.
        boolean variableSet = true;
        // variable id of viewModel
        if (1 == variableId) {
            setViewModel((com.belrivel.qbxsreader.download.vm.DownloadSelectVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.belrivel.qbxsreader.download.vm.DownloadSelectVM ViewModel) {
        // The new view model is stored before the bit is set. This lets a rebind already scheduled
        // from another thread see the new reference when it reads the flags.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 lies inside every section mask, so replacing the view model rereads every
            // property and re-registers all five LiveData observers against the new instance.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        // Only schedules the rebind; views change later, when executeBindings runs.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration. The return value
        // reports whether the change invalidated anything, and any unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCoinData((androidx.lifecycle.MutableLiveData<com.belrivel.qbxsreader.download.vm.DownloadSelectVM.CoinData>) object, fieldId);
            case 1 :
                return onChangeViewModelIsCanWatchVideo((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelItems((androidx.lifecycle.MutableLiveData<java.util.List<com.belrivel.qbxsreader.download.vm.ItemDownloadSelectVM>>) object, fieldId);
            case 3 :
                return onChangeViewModelSubtitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelSelectedItem((androidx.lifecycle.MutableLiveData<com.belrivel.qbxsreader.download.vm.ItemDownloadSelectVM>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCoinData(androidx.lifecycle.MutableLiveData<com.belrivel.qbxsreader.download.vm.DownloadSelectVM.CoinData> ViewModelCoinData, int fieldId) {
        // fieldId 0 stands for a change of the whole LiveData value and is the only one treated as
        // dirty. Any other id leaves the mask untouched and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsCanWatchVideo(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsCanWatchVideo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItems(androidx.lifecycle.MutableLiveData<java.util.List<com.belrivel.qbxsreader.download.vm.ItemDownloadSelectVM>> ViewModelItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubtitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedItem(androidx.lifecycle.MutableLiveData<com.belrivel.qbxsreader.download.vm.ItemDownloadSelectVM> ViewModelSelectedItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared inside one lock, so a change arriving during this
            // bind sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DownloadSelectVM viewModel = mViewModel;
        // Every value starts at null, false or 0. When the view model or a LiveData is absent,
        // views receive these defaults, for example null text or View.VISIBLE.
        View.OnClickListener viewModelOnClickListener = null;
        DiffUtil.ItemCallback viewModelDiffItemCallback = null;
        ItemBinding viewModelItemBinding = null;
        BindingRecyclerViewAdapter viewModelAdapter = null;
        MutableLiveData<List<ItemDownloadSelectVM>> viewModelItems = null;
        List<ItemDownloadSelectVM> viewModelItemsGetValue = null;
        MutableLiveData<DownloadSelectVM.CoinData> viewModelCoinData = null;
        DownloadSelectVM.CoinData viewModelCoinDataGetValue = null;
        Context viewModelContext = null;
        RewardAdHelper viewModelRewardAdHelper = null;
        boolean viewModelRewardAdHelperIsFirstLoad = false;
        String viewModelCoinDataGetUserCoinFormat = null;
        String viewModelCoinDataGetRewardAddCoinFormat = null;
        int viewModelCoinDataVisibility = 0;
        MutableLiveData<Boolean> viewModelIsCanWatchVideo = null;
        boolean viewModelIsCanWatchVideoGetValue = false;
        int viewModelIsCanWatchVideoVisibility = 0;
        boolean viewModelIsDarkMode = false;
        int tvWatchVideo1TextColor = 0;
        int mboundView15BackgroundColor = 0;
        int mboundView14TextColor = 0;
        int mboundView6TextColor = 0;
        int mboundView15TextColor = 0;
        int mboundView9TextColor = 0;
        int tvBalanceTextColor = 0;
        Drawable tvWatchVideoBackground = null;
        Drawable tvPurchaseAndDownloadBackground = null;
        int tvSubtitleTextColor = 0;
        int tvTitleTextColor = 0;
        int lineBalanceBackgroundColor = 0;
        int mboundView0BackgroundColor = 0;
        int lineBackgroundColor = 0;
        int linePriceBackgroundColor = 0;
        int tvPriceTextColor = 0;
        MutableLiveData<String> viewModelSubtitle = null;
        String viewModelSubtitleGetValue = null;
        MutableLiveData<ItemDownloadSelectVM> viewModelSelectedItem = null;
        ItemDownloadSelectVM viewModelSelectedItemGetValue = null;
        String viewModelSelectedItemGetPriceFormat = null;

        // 0x7f covers all seven bits, so this first pass is skipped only when nothing at all is
        // dirty.
        if ((dirtyFlags & 0x7fL) != 0) {

            // The shared click listener is reread only when the view model is replaced or on a
            // full invalidate. Changes to the LiveData values never touch it.
            if ((dirtyFlags & 0x60L) != 0) {
                if (viewModel != null) {
                    // read viewModel.onClickListener
                    viewModelOnClickListener = viewModel.getOnClickListener();
                }
            }
            // 0x64 combines the items bit with the view model and full-invalidate bits, because
            // the adapter, item binding and diff callback come from the view model, while the list
            // comes from the items LiveData.
            if ((dirtyFlags & 0x64L) != 0) {
                if (viewModel != null) {
                    // read viewModel.diffItemCallback
                    viewModelDiffItemCallback = viewModel.getDiffItemCallback();
                    // read viewModel.itemBinding
                    viewModelItemBinding = viewModel.getItemBinding();
                    // read viewModel.adapter
                    viewModelAdapter = viewModel.getAdapter();
                    // read viewModel.items
                    viewModelItems = viewModel.getItems();
                }
                // Moves observer slot 2 to the current items LiveData. Later setValue calls on it
                // therefore set bit 0x4 through onChangeViewModelItems.
                updateLiveDataRegistration(2, viewModelItems);

                if (viewModelItems != null) {
                    // read viewModel.items.getValue()
                    viewModelItemsGetValue = viewModelItems.getValue();
                }
            }
            if ((dirtyFlags & 0x61L) != 0) {
                if (viewModel != null) {
                    // read viewModel.coinData
                    viewModelCoinData = viewModel.getCoinData();
                    // read viewModel.getContext()
                    viewModelContext = viewModel.getContext();
                    // read viewModel.rewardAdHelper
                    viewModelRewardAdHelper = viewModel.getRewardAdHelper();
                }
                // Only coinData is observed. The context and the reward helper's isFirstLoad are
                // plain reads, so a change to isFirstLoad alone reaches the view only when
                // coinData changes or the view model is rebound.
                updateLiveDataRegistration(0, viewModelCoinData);

                if (viewModelCoinData != null) {
                    // read viewModel.coinData.getValue()
                    viewModelCoinDataGetValue = viewModelCoinData.getValue();
                }
                if (viewModelRewardAdHelper != null) {
                    // read viewModel.rewardAdHelper.isFirstLoad()
                    viewModelRewardAdHelperIsFirstLoad = viewModelRewardAdHelper.isFirstLoad();
                }
                // Both formatted strings stay null while coinData holds no value, which leaves
                // mboundView14 and mboundView9 with empty text.
                if (viewModelCoinDataGetValue != null) {
                    // read viewModel.coinData.getValue().getUserCoinFormat(viewModel.getContext())
                    viewModelCoinDataGetUserCoinFormat = viewModelCoinDataGetValue.getUserCoinFormat(viewModelContext);
                    // read viewModel.coinData.getValue().getRewardAddCoinFormat(viewModel.getContext(), viewModel.rewardAdHelper.isFirstLoad())
                    viewModelCoinDataGetRewardAddCoinFormat = viewModelCoinDataGetValue.getRewardAddCoinFormat(viewModelContext, viewModelRewardAdHelperIsFirstLoad);
                }
                // read viewModel.coinData.getValue() == null ? View.VISIBLE : View.GONE
                viewModelCoinDataVisibility = ((viewModelCoinDataGetValue == null) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x62L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isCanWatchVideo
                    viewModelIsCanWatchVideo = viewModel.isCanWatchVideo();
                    // read viewModel.isDarkMode
                    viewModelIsDarkMode = viewModel.isDarkMode();
                }
                // The isDarkMode getter is read here but not observed, so only the isCanWatchVideo
                // LiveData occupies slot 1.
                updateLiveDataRegistration(1, viewModelIsCanWatchVideo);

                // read viewModel.isCanWatchVideo.getValue()
                viewModelIsCanWatchVideoGetValue = ViewDataBinding.safeUnbox(viewModelIsCanWatchVideo != null ? viewModelIsCanWatchVideo.getValue() : null);
                // read viewModel.isCanWatchVideo.getValue() ? View.VISIBLE : View.GONE
                viewModelIsCanWatchVideoVisibility = ((viewModelIsCanWatchVideoGetValue) ? (View.VISIBLE) : (View.GONE));
                // read viewModel.isDarkMode ? @color/white_op40 : (viewModel.isCanWatchVideo.getValue() ? @color/colorFF222329 : @color/colorFF222329_op40)
                tvWatchVideo1TextColor = ((viewModelIsDarkMode) ? (getColorFromResource(tvWatchVideo1, R.color.white_op40)) : ((viewModelIsCanWatchVideoGetValue) ? (getColorFromResource(tvWatchVideo1, R.color.colorFF222329)) : (getColorFromResource(tvWatchVideo1, R.color.colorFF222329_op40))));

                // This nested test is narrower than the outer 0x62, so a change in the watch-video
                // flag alone does not recompute the theme colours. They change only when the view
                // model is replaced or everything is invalidated.
                if ((dirtyFlags & 0x60L) != 0) {
                    mboundView15BackgroundColor = ((viewModelIsDarkMode) ? (getColorFromResource(mboundView15, R.color.black_0f0f0f)) : (getColorFromResource(mboundView15, R.color.white)));
                    mboundView14TextColor = ((viewModelIsDarkMode) ? (getColorFromResource(mboundView14, R.color.colorFFFEBB32_op40)) : (getColorFromResource(mboundView14, R.color.colorFFFEBB32)));
                    mboundView6TextColor = ((viewModelIsDarkMode) ? (getColorFromResource(mboundView6, R.color.colorFFFEBB32_op40)) : (getColorFromResource(mboundView6, R.color.colorFFFEBB32)));
                    mboundView15TextColor = ((viewModelIsDarkMode) ? (getColorFromResource(mboundView15, R.color.white_op40)) : (getColorFromResource(mboundView15, R.color.colorFF222329)));
                    mboundView9TextColor = ((viewModelIsDarkMode) ? (getColorFromResource(mboundView9, R.color.white_op30)) : (getColorFromResource(mboundView9, R.color.color909194)));
                    tvBalanceTextColor = ((viewModelIsDarkMode) ? (getColorFromResource(tvBalance, R.color.white_op30)) : (getColorFromResource(tvBalance, R.color.color909194)));
                    // The drawable is looked up with the view's own context, so theme attributes
                    // inside the shape resolve against that view.
                    tvWatchVideoBackground = AppCompatResources.getDrawable(tvWatchVideo.getContext(), (viewModelIsDarkMode) ? (R.drawable.shape_stroke_grey_f2f3f7_op08_32dp) : (R.drawable.shape_stroke_grey_f2f3f7_32dp));
                    if(viewModelIsDarkMode) {
                        // read @drawable/shape_febb32_op40_32dp
                        tvPurchaseAndDownloadBackground = AppCompatResources.getDrawable(tvPurchaseAndDownload.getContext(), R.drawable.shape_febb32_op40_32dp);
                    }
                    else {
                        // read @drawable/shape_febb32_32dp
                        tvPurchaseAndDownloadBackground = AppCompatResources.getDrawable(tvPurchaseAndDownload.getContext(), R.drawable.shape_febb32_32dp);
                    }
                    tvSubtitleTextColor = ((viewModelIsDarkMode) ? (getColorFromResource(tvSubtitle, R.color.white_op30)) : (getColorFromResource(tvSubtitle, R.color.color909194)));
                    tvTitleTextColor = ((viewModelIsDarkMode) ? (getColorFromResource(tvTitle, R.color.white_op40)) : (getColorFromResource(tvTitle, R.color.colorFF222329)));
                    lineBalanceBackgroundColor = ((viewModelIsDarkMode) ? (getColorFromResource(lineBalance, R.color.black_0f0f0f)) : (getColorFromResource(lineBalance, R.color.black_op08)));
                    mboundView0BackgroundColor = ((viewModelIsDarkMode) ? (getColorFromResource(mboundView0, R.color.black_0f0f0f)) : (getColorFromResource(mboundView0, R.color.white)));
                    lineBackgroundColor = ((viewModelIsDarkMode) ? (getColorFromResource(line, R.color.black_0f0f0f)) : (getColorFromResource(line, R.color.black_op08)));
                    linePriceBackgroundColor = ((viewModelIsDarkMode) ? (getColorFromResource(linePrice, R.color.black_0f0f0f)) : (getColorFromResource(linePrice, R.color.black_op08)));
                    tvPriceTextColor = ((viewModelIsDarkMode) ? (getColorFromResource(tvPrice, R.color.white_op30)) : (getColorFromResource(tvPrice, R.color.color909194)));
                }
            }
            // The subtitle LiveData gets its own bit, 0x8, so a subtitle update rewrites
            // tvSubtitle and nothing else.
            if ((dirtyFlags & 0x68L) != 0) {
                if (viewModel != null) {
                    // read viewModel.subtitle
                    viewModelSubtitle = viewModel.getSubtitle();
                }
                updateLiveDataRegistration(3, viewModelSubtitle);

                if (viewModelSubtitle != null) {
                    // read viewModel.subtitle.getValue()
                    viewModelSubtitleGetValue = viewModelSubtitle.getValue();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {
                if (viewModel != null) {
                    // read viewModel.selectedItem
                    viewModelSelectedItem = viewModel.getSelectedItem();
                }
                // Slot 4 follows the selectedItem LiveData. A null item leaves the price text null
                // rather than keeping the previous price.
                updateLiveDataRegistration(4, viewModelSelectedItem);

                if (viewModelSelectedItem != null) {
                    // read viewModel.selectedItem.getValue()
                    viewModelSelectedItemGetValue = viewModelSelectedItem.getValue();
                }

                // getPriceFormat is called only on a non-null item, so an empty selection needs no
                // special case inside ItemDownloadSelectVM.
                if (viewModelSelectedItemGetValue != null) {
                    // read viewModel.selectedItem.getValue().getPriceFormat()
                    viewModelSelectedItemGetPriceFormat = viewModelSelectedItemGetValue.getPriceFormat();
                }
            }
        }

        if ((dirtyFlags & 0x60L) != 0) {
            // The line, lineBalance and linePrice views use plain colour backgrounds. Each colour
            // int is wrapped into a drawable before being set.
            ViewBindingAdapter.setBackground(line, Converters.convertColorToDrawable(lineBackgroundColor));
            ViewBindingAdapter.setBackground(lineBalance, Converters.convertColorToDrawable(lineBalanceBackgroundColor));
            ViewBindingAdapter.setBackground(linePrice, Converters.convertColorToDrawable(linePriceBackgroundColor));
            ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(mboundView0BackgroundColor));
            this.mboundView14.setTextColor(mboundView14TextColor);
            ViewBindingAdapter.setBackground(this.mboundView15, Converters.convertColorToDrawable(mboundView15BackgroundColor));
            this.mboundView15.setTextColor(mboundView15TextColor);
            this.mboundView6.setTextColor(mboundView6TextColor);
            this.mboundView9.setTextColor(mboundView9TextColor);
            tvBalance.setTextColor(tvBalanceTextColor);
            tvPrice.setTextColor(tvPriceTextColor);
            ViewBindingAdapter.setBackground(tvPurchaseAndDownload, tvPurchaseAndDownloadBackground);
            // The same view-model listener goes on both tvPurchaseAndDownload and tvWatchVideo. A
            // null view model clears both listeners.
            tvPurchaseAndDownload.setOnClickListener(viewModelOnClickListener);
            tvSubtitle.setTextColor(tvSubtitleTextColor);
            tvTitle.setTextColor(tvTitleTextColor);
            ViewBindingAdapter.setBackground(tvWatchVideo, tvWatchVideoBackground);
            tvWatchVideo.setOnClickListener(viewModelOnClickListener);
        }
        // The coin texts and the visibility of mboundView15 are rewritten together, since all
        // three come from the same coinData value.
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView14, viewModelCoinDataGetRewardAddCoinFormat);
            this.mboundView15.setVisibility(viewModelCoinDataVisibility);
            TextViewBindingAdapter.setText(this.mboundView9, viewModelCoinDataGetUserCoinFormat);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // mboundView14 gets its text from coinData but its visibility from isCanWatchVideo, so
            // it is shown only when the watch flag is true.
            this.mboundView14.setVisibility(viewModelIsCanWatchVideoVisibility);
            tvWatchVideo1.setTextColor(tvWatchVideo1TextColor);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView6, viewModelSelectedItemGetPriceFormat);
        }
        // Tests 0x40 alone, so the grid layout manager with 3 columns is installed once per full
        // invalidate and is not rebuilt when the view model changes.
        if ((dirtyFlags & 0x40L) != 0) {

            BindingRecyclerViewAdapters.layoutManager(recyclerView, LayoutManagers.grid(3));
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // Rebinds the adapter whenever the items, adapter source or view model change. The
            // view model is passed in one argument slot alongside the diff callback, item binding
            // and current list, and the null arguments leave the other optional features unset.
            BindingRecyclerViewAdapters.setAdapter(recyclerView, viewModelAdapter, (java.lang.Integer[]) null, (com.dalletia.bindingadapter.adapter.BindingRecyclerViewAdapter.OnBindingItemChildClickListener) null, (java.lang.Integer[]) null, (com.dalletia.bindingadapter.adapter.BindingRecyclerViewAdapter.OnBindingItemChildLongClickListener) null, viewModel, (com.dalletia.bindingadapter.adapter.BindingRecyclerViewAdapter.OnBindingItemLongClickListener) null, viewModelDiffItemCallback, (java.lang.Boolean) null, viewModelItemBinding, (ItemIds) null, viewModelItemsGetValue, (com.dalletia.bindingadapter.adapter.BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // A null subtitle value, or a missing view model, clears tvSubtitle's text.
            TextViewBindingAdapter.setText(tvSubtitle, viewModelSubtitleGetValue);
        }
    }
}
