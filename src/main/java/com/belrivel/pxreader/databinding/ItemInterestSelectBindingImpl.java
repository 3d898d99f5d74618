/*
 * Keeps one interest-selection row (root, cover image, check image, name text) in sync with an
 * ItemInterestSelectVM. Setting the view model, a change in its selectedList LiveData, or
 * invalidateAll OR bits into mDirtyFlags and request a rebind; executeBindings takes and clears
 * them under the instance lock. The check image shows only while the selected list contains this
 * row's BookClassify. The cover and store name come from that BookClassify and are reapplied only
 * when the view model changes or everything is invalidated.
 */
package com.belrivel.pxreader.databinding;

import android.view.View;

import com.bumptech.glide.request.RequestOptions;

public class ItemInterestSelectBindingImpl extends ItemInterestSelectBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @androidx.annotation.NonNull
    private final android.widget.ImageView mboundView2;
    @androidx.annotation.NonNull
    private final android.widget.TextView mboundView3;

    public ItemInterestSelectBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // mapBindings collects 4 views; index 1 is the cover handed to the superclass as ivCover,
        // and indexes 0, 2 and 3 are kept here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemInterestSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            );
        this.ivCover.setTag(null);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Bit 0x4 set by invalidateAll lies in both masks, so the first pass sets the visibility,
        // the cover and the name.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // 1: viewModel
        if (1 == variableId) {
            // Only variable id 1 is accepted; other ids return false.
            setViewModel((com.belrivel.pxreader.genderinterest.interest.ItemInterestSelectVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable com.belrivel.pxreader.genderinterest.interest.ItemInterestSelectVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 lies in both masks, so a new view model refreshes the check as well as the
            // cover and name.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds the selectedList LiveData registered in executeBindings.
                return onChangeViewModelSelectedList((androidx.lifecycle.MutableLiveData<java.util.List<com.belrivel.pxreader.bean.BookClassify>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSelectedList(androidx.lifecycle.MutableLiveData<java.util.List<com.belrivel.pxreader.bean.BookClassify>> ViewModelSelectedList, int fieldId) {
        // 0: any property of the observed value
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 lies only in mask 0x7: a selection change evaluates the check image
                    // again but leaves the cover and name alone.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so bits set while binding lead to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelBookClassifyStoreName = null;
        com.belrivel.pxreader.genderinterest.interest.ItemInterestSelectVM viewModel = mViewModel;
        java.util.List<com.belrivel.pxreader.bean.BookClassify> viewModelSelectedListViewModelVisible0 = null;
        com.belrivel.pxreader.bean.BookClassify viewModelBookClassify = null;
        androidx.lifecycle.MutableLiveData<java.util.List<com.belrivel.pxreader.bean.BookClassify>> viewModelSelectedList = null;
        java.lang.String viewModelBookClassifyShowCover = null;
        int viewModelSelectedListViewModelVisible1 = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelSelectedListViewModelVisible0 = false;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.bookClassify
                    viewModelBookClassify = viewModel.getBookClassify();
                    // read viewModel.selectedList
                    viewModelSelectedList = viewModel.getSelectedList();
                }
                // Registration follows the current view model's list, or is removed when there is
                // no view model.
                updateLiveDataRegistration(0, viewModelSelectedList);


                // A null list value gives false, so the check is GONE. Otherwise contains uses
                // equals: a list holding this row's BookClassify yields true and VISIBLE, and one
                // holding only other entries yields false and GONE.
                if (viewModelSelectedList != null) {
                    // read viewModel.selectedList.getValue()
                    viewModelSelectedListViewModelVisible0 = viewModelSelectedList.getValue();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.selectedList.getValue().contains(viewModel.bookClassify))
                androidxDatabindingViewDataBindingSafeUnboxViewModelSelectedListViewModelVisible0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSelectedListViewModelVisible0 != null ? viewModelSelectedListViewModelVisible0.contains(viewModelBookClassify) : false);
            if((dirtyFlags & 0x7L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelSelectedListViewModelVisible0) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

            // Store name and cover are read only under 0x6; after a LiveData-only change they stay
            // null here, but the block that applies them is skipped too.
            if ((dirtyFlags & 0x6L) != 0) {

                if (viewModelBookClassify != null) {
                    // read viewModel.bookClassify.storeName
                    viewModelBookClassifyStoreName = viewModelBookClassify.getStoreName();
                    // read viewModel.bookClassify.showCover
                    viewModelBookClassifyShowCover = viewModelBookClassify.getShowCover();
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.selectedList.getValue().contains(viewModel.bookClassify)) ? View.VISIBLE : View.GONE
                viewModelSelectedListViewModelVisible1 = androidxDatabindingViewDataBindingSafeUnboxViewModelSelectedListViewModelVisible0 ? android.view.View.VISIBLE : android.view.View.GONE;
        }

        // Visibility is applied on any dirty bit.
        if ((dirtyFlags & 0x7L) != 0) {

            this.mboundView2.setVisibility(viewModelSelectedListViewModelVisible1);
        }
        // Cover and name are applied together under 0x6; the cover string goes to
        // WidgetBinding.bindGlide with fixed false, false, 0 and null arguments.
        if ((dirtyFlags & 0x6L) != 0) {

            com.belrivel.qbxsreader.binding.WidgetBinding.bindGlide(this.ivCover, viewModelBookClassifyShowCover, false, false, 0.0F, (java.lang.Integer) null, (RequestOptions) null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelBookClassifyStoreName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
