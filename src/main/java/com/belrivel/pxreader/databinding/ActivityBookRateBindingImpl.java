/*
 * Connects the book rating screen's layout to a BookRateVM view model. The view model's five
 * LiveData values drive the views: rating number, comment-count tip, rating image, comment text
 * and the submit state. The view model also supplies a text watcher, a rating listener and a click
 * listener. Setting the view model or any observed LiveData changing sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits under the lock, reads only
 * the values whose bits are set, and pushes them into the views. Until then, hasPendingBindings
 * reports the pending work.
 */
package com.belrivel.pxreader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import com.belrivel.pxreader.R;

public class ActivityBookRateBindingImpl extends ActivityBookRateBinding  {

    /**
     * No included sub-layouts, so mapBindings gets null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null because every bound view is found through its binding tag rather than by view ID.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView6;

    public ActivityBookRateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an eight-slot array, indices 0 to 7, one per tagged view; the private
        // constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityBookRateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 5 as the local field count, one slot per LiveData observed through
        // updateLiveDataRegistration (ids 0 to 4). The five cast slots become the public view
        // fields of the parent class.
        super(bindingComponent, root, 5
            , (android.widget.EditText) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (com.willy.ratingbar.ScaleRatingBar) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            );
        // Clears each binding tag once the view is captured, so the tags are not read as view tags
        // later.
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
        // Forces a first full bind, so every view gets a value even before any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: the single invalidate-all bit 0x40 replaces any other
                // pending bits. Every mask tested in executeBindings includes 0x40, so every
                // branch runs.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial all-ones value, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the only one this layout accepts. Other ids leave the binding unchanged
        // and return false, so the caller can tell the variable was not taken.
        if (1 == variableId) {
            setViewModel((com.belrivel.pxreader.activity.viewmodel.BookRateVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.belrivel.pxreader.activity.viewmodel.BookRateVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 marks the view model itself as replaced. Every read block tests a mask
            // containing 0x20, so all values and listeners are read again from the new object.
            mDirtyFlags |= 0x20L;
        }
        // Notifies observers of this binding that bindable property 1 changed before the rebind is
        // scheduled.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 ratingNum, 1
        // commentNumTip, 2 ratingRes, 3 comment, 4 submitable. Unknown slots report no change.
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
        // fieldId 0 is a change of the whole LiveData value. Only then is bit 0x1 set and true
        // returned, which tells the caller a rebind is needed.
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
            // Copies and zeroes the flags in one locked step. Changes arriving during the bind set
            // fresh bits and cause another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCommentGetValue = null;
        int viewModelRatingNumGetValueJavaLangFloat0INT0INT4 = 0;
        com.willy.ratingbar.BaseRatingBar.OnRatingChangeListener viewModelOnRatingChangeListener = null;
        com.brisafen.support.adapter.SimpleTextWatcher viewModelTextWatcher = null;
        com.belrivel.qbxsreader.support.NoFastClickListener viewModelOnClickListener = null;
        java.lang.Float viewModelRatingNumGetValue = null;
        java.lang.String viewModelCommentNumTipGetValue = null;
        boolean viewModelSubmitableGetValue = false;
        java.lang.Integer viewModelRatingResGetValue = null;
        com.belrivel.pxreader.activity.viewmodel.BookRateVM viewModel = mViewModel;
        android.graphics.drawable.Drawable viewModelSubmitableGetValueTvSubmitGetContextDrawableDrawableShape_febb32_32ViewTvSubmitGetContextDrawableDrawableShape_f2f3f7_48 = null;
        boolean viewModelRatingNumGetValueJavaLangFloat0 = false;
        int viewModelSubmitableGetValueViewTvSubmitAndroidColorColorFF222329 = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Float> viewModelRatingNum = null;
        int viewModelRatingNumGetValueJavaLangFloat0INT4INT0 = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelComment = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCommentNumTip = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelRatingRes = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelSubmitable = null;

        // 0x7f covers flags 0 to 6. The reads below are skipped entirely when only the derived
        // branch bits could be set.
        if ((dirtyFlags & 0x7fL) != 0) {


            // The watcher and rating listener are plain getters, not LiveData, so they are read
            // again only when the view model is replaced (0x20) or everything is invalidated
            // (0x40).
            if ((dirtyFlags & 0x60L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getTextWatcher()
                        viewModelTextWatcher = viewModel.getTextWatcher();
                        // read viewModel.getOnRatingChangeListener()
                        viewModelOnRatingChangeListener = viewModel.getOnRatingChangeListener();
                    }
            }
            // 0x70 is submitable (0x10), view model (0x20) or invalidate all (0x40). The click
            // listener is read here because it is applied together with the submit state.
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getOnClickListener()
                        viewModelOnClickListener = viewModel.getOnClickListener();
                        // read viewModel.getSubmitable()
                        viewModelSubmitable = viewModel.getSubmitable();
                    }
                    // Called even with a null LiveData, so slot 4 moves its observer to the
                    // current object or drops the old one when the view model is gone.
                    updateLiveDataRegistration(4, viewModelSubmitable);


                    if (viewModelSubmitable != null) {
                        // read viewModel.getSubmitable().getValue()
                        viewModelSubmitableGetValue = ViewDataBinding.safeUnbox(viewModelSubmitable.getValue());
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

                    // read viewModel.getSubmitable().getValue() ? @color/colorFF222329 : @color/colorBCBDBE
                    viewModelSubmitableGetValueViewTvSubmitAndroidColorColorFF222329 = viewModelSubmitableGetValue ? getColorFromResource(this.tvSubmit, R.color.colorFF222329) : getColorFromResource(this.tvSubmit, R.color.colorBCBDBE);
                    // read viewModel.getSubmitable().getValue() ? @drawable/shape_febb32_32dp : @drawable/shape_f2f3f7_48
                    viewModelSubmitableGetValueTvSubmitGetContextDrawableDrawableShape_febb32_32ViewTvSubmitGetContextDrawableDrawableShape_f2f3f7_48 = viewModelSubmitableGetValue ? AppCompatResources.getDrawable(this.tvSubmit.getContext(), R.drawable.shape_febb32_32dp) : AppCompatResources.getDrawable(this.tvSubmit.getContext(), R.drawable.shape_f2f3f7_48);
            }
            // 0x61 is ratingNum (0x1), view model or invalidate all. Slot 0 observes ratingNum.
            if ((dirtyFlags & 0x61L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getRatingNum()
                            viewModelRatingNum = viewModel.getRatingNum();
                        }
                        updateLiveDataRegistration(0, viewModelRatingNum);


                        if (viewModelRatingNum != null) {
                            // read viewModel.getRatingNum().getValue()
                            viewModelRatingNumGetValue = viewModelRatingNum.getValue();
                        }

                        // read viewModel.getRatingNum().getValue() > 0
                        viewModelRatingNumGetValueJavaLangFloat0 = ViewDataBinding.safeUnbox(viewModelRatingNumGetValue) > 0.0F;
                    if((dirtyFlags & 0x61L) != 0) {
                        if(viewModelRatingNumGetValueJavaLangFloat0) {
                                dirtyFlags |= 0x400L;
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                                dirtyFlags |= 0x2000L;
                        }
                    }

                        // read viewModel.getRatingNum().getValue() > 0 ? View.VISIBLE : View.INVISIBLE
                        viewModelRatingNumGetValueJavaLangFloat0INT0INT4 = viewModelRatingNumGetValueJavaLangFloat0 ? 0 : 4;
                        // read viewModel.getRatingNum().getValue() > 0 ? View.INVISIBLE : View.VISIBLE
                        viewModelRatingNumGetValueJavaLangFloat0INT4INT0 = viewModelRatingNumGetValueJavaLangFloat0 ? 4 : 0;
            }
            // The tip string is passed to mboundView6 as is, including null.
            if ((dirtyFlags & 0x62L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getCommentNumTip()
                            viewModelCommentNumTip = viewModel.getCommentNumTip();
                        }
                        updateLiveDataRegistration(1, viewModelCommentNumTip);


                        if (viewModelCommentNumTip != null) {
                            // read viewModel.getCommentNumTip().getValue()
                            viewModelCommentNumTipGetValue = viewModelCommentNumTip.getValue();
                        }
            }
            // ratingRes is kept boxed; bindingRatingNum receives it, null included.
            if ((dirtyFlags & 0x64L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getRatingRes()
                            viewModelRatingRes = viewModel.getRatingRes();
                        }
                        updateLiveDataRegistration(2, viewModelRatingRes);


                        if (viewModelRatingRes != null) {
                            // read viewModel.getRatingRes().getValue()
                            viewModelRatingResGetValue = viewModelRatingRes.getValue();
                        }
            }
            // The comment text for etComment comes from slot 3.
            if ((dirtyFlags & 0x68L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getComment()
                            viewModelComment = viewModel.getComment();
                        }
                        updateLiveDataRegistration(3, viewModelComment);


                        if (viewModelComment != null) {
                            // read viewModel.getComment().getValue()
                            viewModelCommentGetValue = viewModelComment.getValue();
                        }
            }
        }
        // The apply phase repeats the read-phase masks, so a view is touched only when one of its
        // inputs changed.
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etComment, viewModelCommentGetValue);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // etComment, ivClose and ratingBar get their handlers only on a view-model change or
            // full invalidation, since those handlers are not observable.
            com.belrivel.qbxsreader.binding.CommonBinding.bindingTextWatcher(this.etComment, viewModelTextWatcher);
            // The same click listener is set on tvSubmit further down, so one listener serves both
            // views.
            this.ivClose.setOnClickListener(viewModelOnClickListener);
            com.belrivel.qbxsreader.binding.CommonBinding.bindingRatingListener(this.ratingBar, viewModelOnRatingChangeListener);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            com.belrivel.qbxsreader.binding.CommonBinding.bindingRatingNum(this.mboundView4, viewModelRatingResGetValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            this.mboundView4.setVisibility(viewModelRatingNumGetValueJavaLangFloat0INT0INT4);
            // The rating bar gets the raw boxed Float, not the unboxed value used for the
            // visibility test.
            com.belrivel.qbxsreader.binding.CommonBinding.bindingRatingNum(this.ratingBar, viewModelRatingNumGetValue);
            this.tvScoreDesc.setVisibility(viewModelRatingNumGetValueJavaLangFloat0INT4INT0);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelCommentNumTipGetValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvSubmit, viewModelSubmitableGetValueTvSubmitGetContextDrawableDrawableShape_febb32_32ViewTvSubmitGetContextDrawableDrawableShape_f2f3f7_48);
            this.tvSubmit.setTextColor(viewModelSubmitableGetValueViewTvSubmitAndroidColorColorFF222329);
            // The listener is attached whatever the state. Clickable is set from submitable, so
            // tvSubmit ignores taps while it is false.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.tvSubmit, viewModelOnClickListener, viewModelSubmitableGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.ratingNum
        flag 1 (0x2L): viewModel.commentNumTip
        flag 2 (0x4L): viewModel.ratingRes
        flag 3 (0x8L): viewModel.comment
        flag 4 (0x10L): viewModel.submitable
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): invalidate all
        flag 7 (0x80L): viewModel.submitable.getValue() is false
        flag 8 (0x100L): viewModel.submitable.getValue() is true
        flag 9 (0x200L): viewModel.ratingNum.getValue() > 0 is false
        flag 10 (0x400L): viewModel.ratingNum.getValue() > 0 is true
        flag 11 (0x800L): viewModel.submitable.getValue() is false
        flag 12 (0x1000L): viewModel.submitable.getValue() is true
        flag 13 (0x2000L): viewModel.ratingNum.getValue() > 0 is false
        flag 14 (0x4000L): viewModel.ratingNum.getValue() > 0 is true
    flag mapping end*/
}
