/*
 * Keeps the book rating dialog's views in step with a BookRateDialogVM: five LiveData values
 * (rating number, comment count tip, rating image resource, comment text, submit state) plus the
 * view model's listeners. Setting the view model, or any of those LiveData changing, ORs a bit
 * into mDirtyFlags and requests a rebind. executeBindings later takes and clears the bits under
 * the lock, reads only the values whose bits are set, then pushes them to the matching views.
 * Slots 0 to 4 must agree between the updateLiveDataRegistration calls and the onFieldChange
 * switch, since the slot number picks which bit gets set.
 */
package com.belrivel.pxreader.databinding;

import android.view.View;

import com.belrivel.pxreader.R;

public class DialogFragmentBookRateBindingImpl extends DialogFragmentBookRateBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression are listed here; ivTopBg is given slot 8 in
     * the bindings array so it can still be exposed as a field.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ivTopBg, 8);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final android.widget.ImageView mboundView4;
    private final android.widget.TextView mboundView6;

    public DialogFragmentBookRateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 9 slots are mapped, 0 to 8: the root is 0, views with expressions take 1 to 7 from their
        // layout tags, and ivTopBg takes 8 through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DialogFragmentBookRateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of LiveData observation slots, one for each value registered in
        // executeBindings.
        super(bindingComponent, root, 5
            , (android.widget.EditText) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (com.willy.ratingbar.ScaleRatingBar) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the marker tags that mapBindings matched each view by; ivTopBg is not cleared
        // because it was found by id instead.
        this.etComment.setTag(null);
        this.ivClose.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.ratingBar.setTag(null);
        this.tvScoreDesc.setTag(null);
        this.tvSubmit.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 lies inside every read and apply mask (0x60, 0x61, 0x62, 0x64, 0x68, 0x70),
                // so a full invalidation recomputes and reapplies every view.
                mDirtyFlags = 0x40L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the same id that setViewModel passes to notifyPropertyChanged for the
        // view model.
        if (1 == variableId) {
            setViewModel((com.belrivel.pxreader.fragment.rate.BookRateDialogVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.belrivel.pxreader.fragment.rate.BookRateDialogVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 is also inside every mask, so swapping the view model re-reads all of its
            // LiveData and listeners; observers of this binding are notified before the rebind is
            // requested.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, and slot n sets bit 1<<n;
        // for example slot 3, the comment, sets 0x8. Unknown slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRatingNum((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
            case 1 :
                return onChangeViewModelCommentNumTip((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelRatingRes((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelComment((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelSubmitable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRatingNum(androidx.lifecycle.MutableLiveData<java.lang.Float> ViewModelRatingNum, int fieldId) {
        // Only fieldId 0, a change to the LiveData's value as a whole, marks the bit; the other
        // four handlers follow the same rule, each with its own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCommentNumTip(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCommentNumTip, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRatingRes(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelRatingRes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelComment(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelComment, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubmitable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSubmitable, int fieldId) {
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
            // Flags are copied and zeroed inside the lock, so changes that arrive while views are
            // being updated set fresh bits and schedule another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.brisafen.support.adapter.SimpleTextWatcher viewModelTextWatcher = null;
        // The view model is read once into a local, so every branch below works on the same
        // instance even if setViewModel runs meanwhile.
        com.belrivel.pxreader.fragment.rate.BookRateDialogVM viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Float> viewModelRatingNum = null;
        boolean viewModelRatingNumPositive = false;
        java.lang.String viewModelCommentNumTipGetValue = null;
        java.lang.Integer viewModelRatingResGetValue = null;
        java.lang.String viewModelCommentGetValue = null;
        com.willy.ratingbar.BaseRatingBar.OnRatingChangeListener viewModelOnRatingChangeListener = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelSubmitable = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCommentNumTip = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelComment = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelRatingRes = null;
        boolean viewModelSubmitableGetValue = false;
        android.graphics.drawable.Drawable tvSubmitBackground = null;
        int tvSubmitTextColor = 0;
        com.belrivel.qbxsreader.support.NoFastClickListener viewModelOnClickListener = null;
        int mboundView4Visibility = 0;
        int tvScoreDescVisibility = 0;
        java.lang.Float viewModelRatingNumGetValue = null;

        // 0x7f covers bits 0 to 6; with none of them set nothing is read, and since every apply
        // mask below lies within 0x7f, no view is touched either.
        if ((dirtyFlags & 0x7fL) != 0) {


            if ((dirtyFlags & 0x60L) != 0) {


                    // The text watcher and rating listener are re-read only when the view model
                    // itself changed or everything was invalidated, not when a LiveData value
                    // changes.
                    if (viewModel != null) {
                        // read viewModel.textWatcher
                        viewModelTextWatcher = viewModel.getTextWatcher();
                        // read viewModel.onRatingChangeListener
                        viewModelOnRatingChangeListener = viewModel.getOnRatingChangeListener();
                    }
            }
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.ratingNum
                        viewModelRatingNum = viewModel.getRatingNum();
                    }
                    // Re-points observation slot 0 at the current ratingNum LiveData, or drops the
                    // slot when the view model or its getter gives null; later changes then arrive
                    // through onChangeViewModelRatingNum.
                    updateLiveDataRegistration(0, viewModelRatingNum);


                    if (viewModelRatingNum != null) {
                        // read viewModel.ratingNum.getValue()
                        viewModelRatingNumGetValue = viewModelRatingNum.getValue();
                    }


                    // safeUnbox turns a null value into 0, so a missing rating counts as not
                    // positive. Example: 3.5f gives true, which leaves mboundView4 VISIBLE and
                    // tvScoreDesc INVISIBLE; null or 0 gives the opposite.
                    viewModelRatingNumPositive = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRatingNumGetValue) > 0;
                if((dirtyFlags & 0x61L) != 0) {
                    if(viewModelRatingNumPositive) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // mboundView4 and tvScoreDesc swap visibility once the rating is above 0
                    mboundView4Visibility = viewModelRatingNumPositive ? View.VISIBLE : View.INVISIBLE;
                    // INVISIBLE rather than GONE keeps the hidden view's space in the layout, so
                    // the dialog does not shift when the rating changes.
                    tvScoreDescVisibility = viewModelRatingNumPositive ? View.INVISIBLE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x62L) != 0) {
                if (viewModel != null) {
                    // read viewModel.commentNumTip
                    viewModelCommentNumTip = viewModel.getCommentNumTip();
                }
                // Same pattern for slot 1: the comment count tip may be null, and that null is
                // what setText on mboundView6 receives.
                updateLiveDataRegistration(1, viewModelCommentNumTip);


                if (viewModelCommentNumTip != null) {
                    // read viewModel.commentNumTip.getValue()
                    viewModelCommentNumTipGetValue = viewModelCommentNumTip.getValue();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                if (viewModel != null) {
                    // read viewModel.ratingRes
                    viewModelRatingRes = viewModel.getRatingRes();
                }
                updateLiveDataRegistration(2, viewModelRatingRes);


                if (viewModelRatingRes != null) {
                    // read viewModel.ratingRes.getValue()
                    viewModelRatingResGetValue = viewModelRatingRes.getValue();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                if (viewModel != null) {
                    // read viewModel.comment
                    viewModelComment = viewModel.getComment();
                }
                updateLiveDataRegistration(3, viewModelComment);


                if (viewModelComment != null) {
                    // read viewModel.comment.getValue()
                    viewModelCommentGetValue = viewModelComment.getValue();
                }
            }
            // The click listener is read here, yet ivClose receives it in the 0x60 apply block;
            // because 0x60 is a subset of 0x70, the value has always been read whenever that block
            // runs.
            if ((dirtyFlags & 0x70L) != 0) {
                if (viewModel != null) {
                    // read viewModel.onClickListener
                    viewModelOnClickListener = viewModel.getOnClickListener();
                    // read viewModel.submitable
                    viewModelSubmitable = viewModel.getSubmitable();
                }
                updateLiveDataRegistration(4, viewModelSubmitable);


                if (viewModelSubmitable != null) {
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.submitable.getValue())
                    viewModelSubmitableGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSubmitable.getValue());
                }
                if((dirtyFlags & 0x70L) != 0) {
                    if(viewModelSubmitableGetValue) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x800L;
                    }
                }


                    // true picks colorFF222329 text on shape_febb32_32dp, and false picks
                    // colorBCBDBE on shape_f2f3f7_48; both resources are resolved through
                    // tvSubmit's context.
                    tvSubmitTextColor =
                        ((viewModelSubmitableGetValue) ? (getColorFromResource(tvSubmit, com.belrivel.pxreader.R.color.colorFF222329)) : (getColorFromResource(tvSubmit, com.belrivel.pxreader.R.color.colorBCBDBE)));
                    tvSubmitBackground =
                        ((viewModelSubmitableGetValue) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(tvSubmit.getContext(), com.belrivel.pxreader.R.drawable.shape_febb32_32dp)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(tvSubmit.getContext(), com.belrivel.pxreader.R.drawable.shape_f2f3f7_48)));
            }
        }
        // Views are written only after all values are read, and each view is written only when its
        // own mask is dirty, so unrelated views keep what they already show.
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etComment, viewModelCommentGetValue);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            com.belrivel.qbxsreader.binding.CommonBinding.bindingTextWatcher(this.etComment, viewModelTextWatcher);
            // ivClose and tvSubmit receive the same listener object from the view model.
            this.ivClose.setOnClickListener(viewModelOnClickListener);
            com.belrivel.qbxsreader.binding.CommonBinding.bindingRatingListener(this.ratingBar, viewModelOnRatingChangeListener);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // mboundView4 gets the integer rating resource, while ratingBar below gets the float
            // rating; both go through CommonBinding.bindingRatingNum with different argument
            // types.
            com.belrivel.qbxsreader.binding.CommonBinding.bindingRatingNum(this.mboundView4, viewModelRatingResGetValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            this.mboundView4.setVisibility(mboundView4Visibility);
            com.belrivel.qbxsreader.binding.CommonBinding.bindingRatingNum(this.ratingBar, viewModelRatingNumGetValue);
            this.tvScoreDesc.setVisibility(tvScoreDescVisibility);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelCommentNumTipGetValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvSubmit, tvSubmitBackground);
            this.tvSubmit.setTextColor(tvSubmitTextColor);
            // The third argument sets clickability, so tvSubmit accepts taps only while submitable
            // is true; when it is false the listener stays attached but the view is not clickable.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.tvSubmit, viewModelOnClickListener, viewModelSubmitableGetValue);
        }
    }

    /**
     * The all-ones start value is replaced by 0x40 when the constructor calls invalidateAll,
     * before any bindings run.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.ratingNum
        flag 1 (0x2L): viewModel.commentNumTip
        flag 2 (0x4L): viewModel.ratingRes
        flag 3 (0x8L): viewModel.comment
        flag 4 (0x10L): viewModel.submitable
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
        flag 7 (0x80L), flag 11 (0x800L): viewModel.submitable.getValue() is false
        flag 8 (0x100L), flag 12 (0x1000L): viewModel.submitable.getValue() is true
        flag 9 (0x200L), flag 13 (0x2000L): viewModel.ratingNum.getValue() is not above 0
        flag 10 (0x400L), flag 14 (0x4000L): viewModel.ratingNum.getValue() is above 0
    flag mapping end*/
}
