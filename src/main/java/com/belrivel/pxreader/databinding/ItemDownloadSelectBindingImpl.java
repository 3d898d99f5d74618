/*
 * Keeps one download-selection row (a constraint layout root, a text view and an image view) in
 * sync with an ItemDownloadSelectVM. Setting the view model, a change in its selectedItem
 * LiveData, or invalidateAll each OR a bit into mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits under the instance lock and reapplies only the groups of views
 * they mark. The title, background, text colour and check icon follow the view model's title and
 * isDark values. The root's selected state and the icon's visibility follow whether selectedItem
 * currently holds this very view model.
 */
package com.belrivel.pxreader.databinding;

import android.view.View;

import com.belrivel.pxreader.R;

public class ItemDownloadSelectBindingImpl extends ItemDownloadSelectBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @androidx.annotation.NonNull
    private final android.widget.TextView mboundView1;
    @androidx.annotation.NonNull
    private final android.widget.ImageView mboundView2;

    public ItemDownloadSelectBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // mapBindings collects the 3 views of the layout in order (root, text, image), which the
        // private constructor then reads by index 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemDownloadSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of locally observed fields; only slot 0, the selectedItem LiveData,
        // is used.
        super(bindingComponent, root, 1
        );
        this.mDirtyFlags = -1L;
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Sets bit 0x4 so the first pass applies every view, whatever the view model is.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: bit 0x4 alone lies inside both masks 0x7 and
                // 0x6, so it forces a full rebind.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Only id 1 (viewModel) is accepted and other ids return false; a non-null object of
        // another type fails the cast.
        boolean variableSet = true;
        // 1: viewModel
        if (1 == variableId) {
            setViewModel((com.belrivel.qbxsreader.download.vm.ItemDownloadSelectVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable com.belrivel.qbxsreader.download.vm.ItemDownloadSelectVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 lies in both masks, so a new view model refreshes the title, colours and
            // selection together.
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that property 1 changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is registered in executeBindings with viewModel.selectedItem, so each of
                // its changes lands here.
                return onChangeViewModelSelectedItem((androidx.lifecycle.MutableLiveData<com.belrivel.qbxsreader.download.vm.ItemDownloadSelectVM>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSelectedItem(androidx.lifecycle.MutableLiveData<com.belrivel.qbxsreader.download.vm.ItemDownloadSelectVM> ViewModelSelectedItem, int fieldId) {
        // 0: any property of the observed value
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 lies only in mask 0x7, so a new selection reapplies the selected
                    // state and icon visibility but leaves the title and colours untouched.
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
            // Copying and clearing under the lock means a change that arrives while binding sets
            // fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belrivel.qbxsreader.download.vm.ItemDownloadSelectVM viewModel = mViewModel;
        java.lang.String viewModelTitle = null;
        android.graphics.drawable.Drawable viewModelIsDarkMboundView0AndroidDrawableSelItemDownloadSelectDarkModeMboundView0AndroidDrawableSelItemDownloadSelect = null;
        boolean viewModelSelectedItemBoolean = false;
        com.belrivel.qbxsreader.download.vm.ItemDownloadSelectVM viewModelSelectedItemGetValue = null;
        int viewModelSelectedItemViewModelViewGone0 = 0;
        androidx.lifecycle.MutableLiveData<com.belrivel.qbxsreader.download.vm.ItemDownloadSelectVM> viewModelSelectedItem = null;
        boolean viewModelIsDark = false;
        int viewModelIsDarkInt1ColorF222329Int1Color99FEFFFF = 0;
        android.graphics.drawable.Drawable viewModelIsDarkMboundView2AndroidDrawableIconDownloadSelectedNightMboundView2AndroidDrawableIconDownloadSelected = null;

        // Mask 0x7 covers a LiveData change, a new view model or a full invalidation.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.selectedItem
                    viewModelSelectedItem = viewModel.getSelectedItem();
                }
                // Registering again on every pass moves the observer to the current view model's
                // LiveData, or drops it when there is none.
                updateLiveDataRegistration(0, viewModelSelectedItem);


                // The value is compared with the view model by reference: if selectedItem holds
                // this row's view model the result is true and the icon is VISIBLE; if it holds
                // another row's view model the result is false and the icon is GONE.
                if (viewModelSelectedItem != null) {
                    // read viewModel.selectedItem.getValue()
                    viewModelSelectedItemGetValue = viewModelSelectedItem.getValue();
                }


                // read viewModel.selectedItem.getValue() == viewModel
                viewModelSelectedItemBoolean = (viewModelSelectedItemGetValue) == (viewModel);
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelSelectedItemBoolean) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                // read viewModel.selectedItem.getValue() == viewModel ? View.VISIBLE : View.GONE
                viewModelSelectedItemViewModelViewGone0 = viewModelSelectedItemBoolean ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // Mask 0x6 leaves out the LiveData bit, so title, isDark, the drawables and the colour are
        // read again only after a view model change or a full invalidation.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null view model the title stays null and isDark stays false, so the
                // light-mode resources are chosen.
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.isDark
                    viewModelIsDark = viewModel.isDark();
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(viewModelIsDark) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }


            // read androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView0.getContext(), viewModelIsDark ? R.drawable.sel_item_download_select_dark_mode : R.drawable.sel_item_download_select)
            viewModelIsDarkMboundView0AndroidDrawableSelItemDownloadSelectDarkModeMboundView0AndroidDrawableSelItemDownloadSelect = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView0.getContext(), viewModelIsDark ? R.drawable.sel_item_download_select_dark_mode : R.drawable.sel_item_download_select);
            // read viewModel.isDark ? androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView2.getContext(), R.drawable.icon_download_selected_night) : androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView2.getContext(), R.drawable.icon_download_selected)
            viewModelIsDarkMboundView2AndroidDrawableIconDownloadSelectedNightMboundView2AndroidDrawableIconDownloadSelected = viewModelIsDark ? androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView2.getContext(), R.drawable.icon_download_selected_night) : androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView2.getContext(), R.drawable.icon_download_selected);
            // read viewModel.isDark ? @color/white_op40 : @color/colorFF222329
            viewModelIsDarkInt1ColorF222329Int1Color99FEFFFF = viewModelIsDark ? getColorFromResource(mboundView1, R.color.white_op40) : getColorFromResource(mboundView1, R.color.colorFF222329);
        }

        // Applies the title and theme resources, under the same mask that computed them.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, viewModelIsDarkMboundView0AndroidDrawableSelItemDownloadSelectDarkModeMboundView0AndroidDrawableSelItemDownloadSelect);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelTitle);
            this.mboundView1.setTextColor(viewModelIsDarkInt1ColorF222329Int1Color99FEFFFF);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView2, viewModelIsDarkMboundView2AndroidDrawableIconDownloadSelectedNightMboundView2AndroidDrawableIconDownloadSelected);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // WidgetBinding.bindingSelected receives the same boolean that decides the icon's
            // visibility.
            com.belrivel.qbxsreader.binding.WidgetBinding.bindingSelected(this.mboundView0, viewModelSelectedItemBoolean);
            this.mboundView2.setVisibility(viewModelSelectedItemViewModelViewGone0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
