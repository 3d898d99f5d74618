/*
 * Keeps the gender selection screen in step with its view model. The selected state of the boy and
 * girl rows follows the isFemale LiveData, and both rows and the next button get the view model's
 * click listener. Changes arrive through setViewModel or the LiveData observer; each ORs a bit
 * into mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits under
 * the lock and updates only the views the set bits affect. Bit 0x1 means isFemale changed, 0x2 a
 * new view model, and 0x4 a full invalidate.
 */
package com.belrivel.pxreader.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belrivel.pxreader.genderinterest.gender.GenderSelectVM;

public class FragmentGenderSelectBindingImpl extends FragmentGenderSelectBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // There is no id map: all ten views are located without ids, and the constructor clears each
    // located view's tag.
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.ImageView mboundView3;
  @NonNull
  private final android.widget.TextView mboundView4;
  @NonNull
  private final android.widget.ImageView mboundView7;
  @NonNull
  private final android.widget.TextView mboundView8;

  public FragmentGenderSelectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 10 is the array size: slots 0 to 9, each cast below to the view type at that position.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private FragmentGenderSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the one observed local field, isFemale at local id 0. The slots are not in field
    // order: slot 6 goes to ivBoy and slot 2 to ivGirl.
    super(bindingComponent, root, 1
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.RelativeLayout) bindings[5]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.TextView) bindings[9]
        );
    this.ivBoy.setTag(null);
    this.ivGirl.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView3 = (android.widget.ImageView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (android.widget.TextView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView7 = (android.widget.ImageView) bindings[7];
    this.mboundView7.setTag(null);
    this.mboundView8 = (android.widget.TextView) bindings[8];
    this.mboundView8.setTag(null);
    this.rlBoy.setTag(null);
    this.rlGirl.setTag(null);
    this.tvNext.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only bit 0x4, which lies inside both the 0x7 and 0x6 masks, so the next pass
        // refreshes every view.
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (1 == variableId) {
      setViewModel((GenderSelectVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable GenderSelectVM ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x2 marks a new view model. It falls inside both masks in executeBindings, so the LiveData
      // is re-read and the listeners are reset.
      mDirtyFlags |= 0x2L;
    }
    // Id 1 is the view model's variable id, the same one setVariable matches.
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelIsFemale((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelIsFemale(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsFemale, int fieldId) {
    // fieldId 0 is the whole-value change that a LiveData update reports. Only then is bit 0x1 set
    // and true returned, so a rebind follows.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copies and clears the flags under the lock, so a change arriving during this pass sets fresh
    // bits for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int viewModelIsFemaleViewIVISIBLEViewGONE = 0;
    java.lang.Boolean viewModelIsFemaleGetValue = null;
    androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsFemale = null;
    int viewModelIsFemaleViewGONEViewIVISIBLE = 0;
    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsFemaleGetValue = false;
    boolean viewModelIsFemaleGetValueViewUnboxila = false;
    com.belrivel.qbxsreader.support.NoFastClickListener viewModelOnClickListener = null;
    GenderSelectVM viewModel = mViewModel;

    if ((dirtyFlags & 0x7L) != 0) {



            if (viewModel != null) {
              // read viewModel.isFemale()
              viewModelIsFemale = viewModel.isFemale();
            }
        // Re-registers local id 0 on each pass, moving the observer to the current view model's
        // LiveData. This registration is what lets onChangeViewModelIsFemale fire later.
        updateLiveDataRegistration(0, viewModelIsFemale);


            if (viewModelIsFemale != null) {
              // read viewModel.isFemale().getValue()
              viewModelIsFemaleGetValue = viewModelIsFemale.getValue();
            }


            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isFemale().getValue())
            androidxDatabindingViewDataBindingSafeUnboxViewModelIsFemaleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsFemaleGetValue);
        if((dirtyFlags & 0x7L) != 0) {
          if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsFemaleGetValue) {
                dirtyFlags |= 0x10L;
                dirtyFlags |= 0x40L;
          }
          else {
                dirtyFlags |= 0x8L;
                dirtyFlags |= 0x20L;
          }
        }


            // read viewModel.isFemale().getValue() ? View.VISIBLE : View.GONE
            viewModelIsFemaleViewIVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsFemaleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read viewModel.isFemale().getValue() ? View.GONE : View.VISIBLE
            viewModelIsFemaleViewGONEViewIVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsFemaleGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read !viewModel.isFemale().getValue()
            viewModelIsFemaleGetValueViewUnboxila = !androidxDatabindingViewDataBindingSafeUnboxViewModelIsFemaleGetValue;
        // The listener depends only on the view model. A LiveData-only change (0x1) skips this
        // read, and the listener block below is skipped as well.
        if((dirtyFlags & 0x6L) != 0) {
            if(viewModel != null) {
                // read viewModel.getOnClickListener()
                viewModelOnClickListener = viewModel.getOnClickListener();
            }
        }
    }
    // Worked case: when isFemale holds true, ivBoy and mboundView8 get false, ivGirl and
    // mboundView4 get true, mboundView3 is visible and mboundView7 is gone. A null value unboxes
    // to false and gives the opposite, except that ivGirl and mboundView4 receive the raw null
    // Boolean.
    if ((dirtyFlags & 0x7L) != 0) {

            com.belrivel.qbxsreader.binding.WidgetBinding.bindingSelected(this.ivBoy, viewModelIsFemaleGetValueViewUnboxila);
            com.belrivel.qbxsreader.binding.WidgetBinding.bindingSelected(this.ivGirl, viewModelIsFemaleGetValue);
        this.mboundView3.setVisibility(viewModelIsFemaleViewIVISIBLEViewGONE);
        com.belrivel.qbxsreader.binding.WidgetBinding.bindingSelected(this.mboundView4, viewModelIsFemaleGetValue);
        this.mboundView7.setVisibility(viewModelIsFemaleViewGONEViewIVISIBLE);
            com.belrivel.qbxsreader.binding.WidgetBinding.bindingSelected(this.mboundView8, viewModelIsFemaleGetValueViewUnboxila);
    }
    // All three clickable views get the same listener object. With a null view model they get
    // null, which replaces any earlier listener.
    if ((dirtyFlags & 0x6L) != 0) {

            this.rlBoy.setOnClickListener(viewModelOnClickListener);
            this.rlGirl.setOnClickListener(viewModelOnClickListener);
            this.tvNext.setOnClickListener(viewModelOnClickListener);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
