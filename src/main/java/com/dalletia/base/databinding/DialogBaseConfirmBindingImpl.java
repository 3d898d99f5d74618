/*
 * Pushes a BaseConfirmVM's title, message, button texts and click listeners into the dialog's five
 * views. setViewModel and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock, reads every view-model getter
 * once, and writes all views in one pass. No observable fields are registered, so edits inside the
 * view model reach the screen only after setViewModel or invalidateAll is called again. A missing
 * title hides the title view, and missing button texts fall back to string resources.
 */
package com.dalletia.base.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalletia.base.BR;
import com.dalletia.base.R;

public class DialogBaseConfirmBindingImpl extends DialogBaseConfirmBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;
  /**
   * Bit 0x1 marks a new view model and 0x2 a full invalidation, and either one makes
   * executeBindings rewrite every view. Starting at -1 leaves all bits set until the constructor's
   * invalidateAll replaces them with 0x2.
   */
  private long mDirtyFlags = -1L;

  public DialogBaseConfirmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Five views are mapped from the layout tree, and the private constructor's casts fix their
    // slots: title is slot 1, content slot 2, cancel slot 3 and confirm slot 4, with the root
    // LinearLayout in slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private DialogBaseConfirmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means no observable values are tracked, which matches onFieldChange
    // returning false.
    super(bindingComponent, root, 0
      , (android.widget.TextView) bindings[1]
      , (android.widget.TextView) bindings[3]
      , (android.widget.TextView) bindings[4]
      , (android.widget.TextView) bindings[2]
      );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Tags are cleared once the views are captured. The root is tagged so the binding can later be
    // found from it.
    this.mboundView0.setTag(null);
    this.title.setTag(null);
    this.tvCancel.setTag(null);
    this.tvConfirm.setTag(null);
    this.tvContent.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true only for BR.viewModel. A value of another type passed under that id fails the
    // cast.
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((com.dalletia.base.dialog.model.BaseConfirmVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable com.dalletia.base.dialog.model.BaseConfirmVM ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Flags are copied and cleared under the lock. A setViewModel arriving mid-pass then sets
    // fresh bits and schedules another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.CharSequence viewModelContent = null;
    java.lang.CharSequence viewModelPositiveText = null;
    java.lang.CharSequence viewModelTitle = null;
    java.lang.CharSequence viewModelNegativeText = null;
    android.view.View.OnClickListener viewModelConfirmOnClick = null;
    android.view.View.OnClickListener viewModelCancelOnClick = null;
    boolean viewModelPositiveTextIsNull = false;
    boolean viewModelTitleIsNotNull = false;
    boolean viewModelNegativeTextIsNull = false;
    int viewModelTitleVisibility = 0;
    java.lang.CharSequence cancelText = null;
    java.lang.CharSequence confirmText = null;
    com.dalletia.base.dialog.model.BaseConfirmVM viewModel = mViewModel;

    if ((dirtyFlags & 0x3L) != 0) {
        // With a null view model every value stays null. The title is hidden, both buttons lose
        // their listeners and show the default texts, and the content text is cleared.
        if (viewModel != null) {
            // read viewModel.content
            viewModelContent = viewModel.getContent();
            // read viewModel.positiveText
            viewModelPositiveText = viewModel.getPositiveText();
            // read viewModel.title
            viewModelTitle = viewModel.getTitle();
            // read viewModel.negativeText
            viewModelNegativeText = viewModel.getNegativeText();
            // read viewModel.confirmOnClick
            viewModelConfirmOnClick = viewModel.getConfirmOnClick();
            // read viewModel.cancelOnClick
            viewModelCancelOnClick = viewModel.getCancelOnClick();
        }

        // read viewModel.positiveText == null
        viewModelPositiveTextIsNull = viewModelPositiveText == null;
        // read viewModel.title != null
        viewModelTitleIsNotNull = viewModelTitle != null;
        // read viewModel.negativeText == null
        viewModelNegativeTextIsNull = viewModelNegativeText == null;

        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModelPositiveTextIsNull) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModelTitleIsNotNull) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModelNegativeTextIsNull) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }

        // title is hidden when the view model has no title
        viewModelTitleVisibility = viewModelTitleIsNotNull ? android.view.View.VISIBLE : android.view.View.GONE;
    }

    if ((dirtyFlags & 0x3L) != 0) {
        // fall back to the default button texts when none are given
        cancelText = viewModelNegativeTextIsNull ? this.tvCancel.getResources().getString(R.string.base_model_cancel) : viewModelNegativeText;
        confirmText = viewModelPositiveTextIsNull ? this.tvConfirm.getResources().getString(R.string.base_model_confirm) : viewModelPositiveText;
    }
    if ((dirtyFlags & 0x3L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelTitle);
        this.title.setVisibility(viewModelTitleVisibility);
        this.tvCancel.setOnClickListener(viewModelCancelOnClick);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCancel, cancelText);
        this.tvConfirm.setOnClickListener(viewModelConfirmOnClick);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvConfirm, confirmText);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, viewModelContent);
    }
  }

  /**
   * No observable fields are registered, so field changes are reported as not handled.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag mapping end*/
}
