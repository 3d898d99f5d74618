/*
 * Binds a ReadHistoryVM to the read-history views. Setting the model, or a change in its
 * removeText or isEditing LiveData, sets a bit in mDirtyFlags and requests a rebind;
 * executeBindings later snapshots and clears those bits and updates only the views whose inputs
 * changed. The bits are 0x1 for removeText, 0x2 for isEditing, 0x4 for the model and 0x8 for a
 * full invalidation, and each output is gated by a mask of the bits it depends on.
 */
package com.belrivel.pxreader.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belrivel.pxreader.R;

public class ActReadHistoryBindingImpl extends ActReadHistoryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views 5 to 8 are found by id; slots 0 to 4 come from tagged views in the layout, with
        // slot 0 as the root LinearLayout, for 9 slots in all.
        sViewsWithIds.put(R.id.iv_exit, 5);
        sViewsWithIds.put(R.id.refresh, 6);
        sViewsWithIds.put(R.id.recyclerView, 7);
        sViewsWithIds.put(R.id.cbAllSelect, 8);
    }

    public ActReadHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActReadHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of LiveData slots watched: slot 0 for removeText and slot 1 for
        // isEditing.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[1]
            , (android.widget.Button) bindings[4]
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.brisafen.support.widget.MySmartRefreshLayout) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        // The tags that located these views are cleared now that the views are held in fields.
        this.btEdit.setTag(null);
        this.btnDelete.setTag(null);
        this.llBottom.setTag(null);
        this.llContent.setTag(null);
        this.tvCancel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        // Only id 1 is accepted and routed to setViewModel; any other id stores nothing and
        // returns false.
        if (1 == variableId) {
            setViewModel((com.belrivel.qbxsreader.bookshelf.readhistory.vm.ReadHistoryVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.belrivel.qbxsreader.bookshelf.readhistory.vm.ReadHistoryVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Marks the model bit, then notifies listeners of property 1 and requests a rebind, so
            // all three outputs are recomputed on the next pass.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRemoveText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelIsEditing((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRemoveText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelRemoveText, int fieldId) {
        // Only a whole-value change, field id 0, marks removeText dirty; returning true tells the
        // base class that a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsEditing(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsEditing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int viewModelIsEditingViewGONEViewVISIBLE = 0;
        int viewModelIsEditingViewGONEViewVISIBLE1 = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelRemoveText = null;
        boolean viewModelIsEditingGetValueViewGONEViewVISIBLE = false;
        java.lang.Boolean viewModelIsEditingGetValue = null;
        com.belrivel.qbxsreader.bookshelf.readhistory.vm.ReadHistoryVM viewModel = mViewModel;
        android.view.View.OnClickListener viewModelOnClickListener = null;
        java.lang.String viewModelRemoveTextValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsEditing = null;

        synchronized(this) {
            // Flags are copied and zeroed under the lock, so a change that arrives during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0xfL) != 0) {


            // Mask 0xd is 0x1 | 0x4 | 0x8, so removeText is re-read when its value, the model or
            // everything is dirty; for example, an isEditing change alone (0x2) skips this block.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.removeText
                        viewModelRemoveText = viewModel.getRemoveText();
                    }
                    // Re-registers slot 0 on whichever LiveData the current model returns, so
                    // later changes to it call onFieldChange with local id 0.
                    updateLiveDataRegistration(0, viewModelRemoveText);


                    if (viewModelRemoveText != null) {
                        // read viewModel.removeText.getValue()
                        viewModelRemoveTextValue = viewModelRemoveText.getValue();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isEditing
                        viewModelIsEditing = viewModel.isEditing();
                    }
                    updateLiveDataRegistration(1, viewModelIsEditing);


                    // A null model, null LiveData or null value all unbox to false, so the
                    // not-editing state is shown: btEdit visible, llBottom and tvCancel gone.
                    if (viewModelIsEditing != null) {
                        // read viewModel.isEditing.getValue()
                        viewModelIsEditingGetValue = viewModelIsEditing.getValue();
                    }


                    // read ViewModel.isEditing.getValue()
                    viewModelIsEditingGetValueViewGONEViewVISIBLE = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsEditingGetValue);
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelIsEditingGetValueViewGONEViewVISIBLE) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read ViewModel.isEditing.getValue() ? View.GONE : View.VISIBLE
                    viewModelIsEditingViewGONEViewVISIBLE1 = ((viewModelIsEditingGetValueViewGONEViewVISIBLE) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read ViewModel.isEditing.getValue() ? View.VISIBLE : View.GONE
                    viewModelIsEditingViewGONEViewVISIBLE = ((viewModelIsEditingGetValueViewGONEViewVISIBLE) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Mask 0xc is 0x4 | 0x8, so the click listener is re-read only when the model changes
            // or on a full invalidation, not on LiveData changes.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.onClickListener
                        viewModelOnClickListener = viewModel.getOnClickListener();
                    }
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // With a null model, a null listener is set here, which removes any click listener
            // from all three views.
            this.btEdit.setOnClickListener(viewModelOnClickListener);
            this.btnDelete.setOnClickListener(viewModelOnClickListener);
            this.tvCancel.setOnClickListener(viewModelOnClickListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The visibilities are opposite: while editing, btEdit is GONE and llBottom and
            // tvCancel are VISIBLE; when not editing it is the reverse.
            this.btEdit.setVisibility(viewModelIsEditingViewGONEViewVISIBLE1);
            this.llBottom.setVisibility(viewModelIsEditingViewGONEViewVISIBLE);
            this.tvCancel.setVisibility(viewModelIsEditingViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The delete button's label is the removeText value read above, which stays null when
            // the model or its LiveData is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnDelete, viewModelRemoveTextValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.removeText
        flag 1 (0x2L): viewModel.isEditing
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
