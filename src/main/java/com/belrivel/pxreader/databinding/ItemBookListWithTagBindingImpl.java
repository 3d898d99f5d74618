/*
 * Fills a book list row from an ItemBookListWithTagVM: the cover image, name, description, and the
 * tags returned by item.getTags(false, 3). No LiveData is observed, so only setViewModel (bit 0x1)
 * or invalidateAll (bit 0x2) schedules a rebind. executeBindings then reads the whole item again
 * and rewrites all four views whenever either bit is set. The constructor's invalidateAll
 * guarantees the first pass.
 */
package com.belrivel.pxreader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemBookListWithTagBindingImpl extends ItemBookListWithTagBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * Slot 4 holds the tag row that bindingTabs fills.
     */
    private final com.belrivel.qbxsreader.support.widget.SingleLineTagLayout mboundView4;

    public ItemBookListWithTagBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, indexes 0-4, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemBookListWithTagBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A count of 0 means nothing is registered for observation, which is why onFieldChange
        // returns false.
        super(bindingComponent, root, 0
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.ivCover.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.belrivel.qbxsreader.support.widget.SingleLineTagLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 falls inside the 0x3 mask in executeBindings, so the whole row is
                // redrawn.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Variable id 1 is the viewModel; other ids return false and change nothing.
        if (1 == variableId) {
            setViewModel((com.belrivel.qbxsreader.tag.vm.ItemBookListWithTagVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.belrivel.qbxsreader.tag.vm.ItemBookListWithTagVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 also falls inside 0x3. There is no finer split, so any new model rebinds
            // every view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable slots exist, so no field change can require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and cleared under the lock, so a setViewModel that arrives mid-pass sets
        // new bits and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<java.lang.String> viewModelItemGetTagsFalse3 = null;
        java.lang.String viewModelItemGetDescription = null;
        com.belrivel.qbxsreader.tag.vm.ItemBookListWithTagVM viewModel = mViewModel;
        java.lang.String viewModelItemGetCover = null;
        java.lang.String viewModelItemGetName = null;
        com.belrivel.qbxsreader.tag.model.BookWithTag viewModelItem = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null view model or a null item leaves all four values null. Those nulls are
                // still passed to bindGlide, bindingTabs and setText.
                if (viewModel != null) {
                    // read viewModel.item
                    viewModelItem = viewModel.getItem();
                }


                if (viewModelItem != null) {
                    // read viewModel.item.getTags(false, 3)
                    viewModelItemGetTagsFalse3 = viewModelItem.getTags(false, 3);
                    // read viewModel.item.getDescription()
                    viewModelItemGetDescription = viewModelItem.getDescription();
                    // read viewModel.item.getName()
                    viewModelItemGetName = viewModelItem.getName();
                    // read viewModel.item.getCover()
                    viewModelItemGetCover = viewModelItem.getCover();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Apart from the cover URL, bindGlide gets fixed arguments: two false flags, 0.0f, and
            // null for the Integer and RequestOptions. The tag row below gets no click listener.
            com.belrivel.qbxsreader.binding.WidgetBinding.bindGlide(this.ivCover, viewModelItemGetCover, false, false, 0.0f, (java.lang.Integer) null, (com.bumptech.glide.request.RequestOptions)null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelItemGetDescription);
            com.belrivel.qbxsreader.binding.WidgetBinding.bindingTabs(this.mboundView4, viewModelItemGetTagsFalse3, (com.belrivel.qbxsreader.support.widget.SingleLineTagLayout.OnTagClickListener) null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, viewModelItemGetName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
