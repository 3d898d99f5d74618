/*
 * Feeds a TitleViewModel's LiveData values into the TitleView text and the divider through static
 * adapters in PrivateBinding. Each of the five LiveData getters is registered as local field 0 to
 * 4. When one reports a change, onFieldChange sets its own dirty bit and the library schedules a
 * rebind. executeBindings then recomputes only the affected group: bits touching the title text
 * rebind the title, and bits touching any divider value rebind the divider with all four divider
 * values. Setting a new view model or invalidating sets bits that cover both groups.
 */
package com.dalletia.base.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalletia.base.BR;

public class LayoutTitleContainerBindingImpl extends LayoutTitleContainerBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  /**
   * Bits 0x1 to 0x10 each mark one LiveData, 0x20 a new view model and 0x40 a full invalidation.
   * The value -1 keeps every bit set until invalidateAll narrows it to 0x40.
   */
  private long mDirtyFlags = -1L;

  public LayoutTitleContainerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Three views are mapped: slot 0 is the root LinearLayout, which is also layoutContainer, slot
    // 1 is the TitleView and slot 2 is the divider.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private LayoutTitleContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Five local fields give updateLiveDataRegistration ids 0 to 4, one per LiveData read in
    // executeBindings.
    super(bindingComponent, root, 5
      , (android.widget.LinearLayout) bindings[0]
      , (com.dalletia.base.view.TitleView) bindings[1]
      , (android.view.View) bindings[2]
      );
    this.layoutContainer.setTag(null);
    this.title.setTag(null);
    this.vDivider.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x40 falls inside both masks, 0x61 and 0x7e, so a full invalidation rebinds both the
        // title text and the divider.
        mDirtyFlags = 0x40L;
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
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((com.dalletia.base.base.model.TitleViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable com.dalletia.base.base.model.TitleViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x20 is also inside both masks, because a new view model can bring different LiveData
      // objects for every field.
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the id that was passed to updateLiveDataRegistration. An id outside 0 to 4
    // returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelTitleText((androidx.lifecycle.MutableLiveData<java.lang.CharSequence>) object, fieldId);
      case 1 :
        return onChangeViewModelDividerVisible((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
      case 2 :
        return onChangeViewModelDividerColor((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
      case 3 :
        return onChangeViewModelDividerHeight((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
      case 4 :
        return onChangeViewModelDividerResource((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelTitleText(androidx.lifecycle.MutableLiveData<java.lang.CharSequence> ViewModelTitleText, int fieldId) {
    // Only BR._all, the id used when a whole observed value changes, marks the field dirty. Other
    // ids are ignored and return false.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelDividerVisible(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelDividerVisible, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelDividerColor(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelDividerColor, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelDividerHeight(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelDividerHeight, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelDividerResource(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelDividerResource, int fieldId) {
    if (fieldId == BR._all) {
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.lifecycle.MutableLiveData<java.lang.CharSequence> viewModelTitleText = null;
    androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelDividerVisible = null;
    com.dalletia.base.base.model.TitleViewModel viewModel = mViewModel;
    androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelDividerColor = null;
    androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelDividerHeight = null;
    androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelDividerResource = null;
    java.lang.CharSequence viewModelTitleTextGetValue = null;
    java.lang.Integer viewModelDividerVisibleGetValue = null;
    java.lang.Integer viewModelDividerColorGetValue = null;
    java.lang.Integer viewModelDividerHeightGetValue = null;
    java.lang.Integer viewModelDividerResourceGetValue = null;

    // 0x7f is the union of every bit, so this block reads nothing when no flag is set.
    if ((dirtyFlags & 0x7fL) != 0) {


        // Example: if only dividerColor changes, bit 0x4 is set. 0x4 & 0x61 is 0, so the title
        // text is neither reread nor rebound, while 0x4 & 0x7e is nonzero, so the divider is
        // rebound.
        if ((dirtyFlags & 0x61L) != 0) {
                if (viewModel != null) {
                    // read viewModel.titleText
                    viewModelTitleText = viewModel.getTitleText();
                }
                // Registering on each pass keeps the observer on the current LiveData. A null
                // value, as with a null view model, drops any earlier registration for that id.
                updateLiveDataRegistration(0, viewModelTitleText);


                if (viewModelTitleText != null) {
                    // read viewModel.titleText.getValue()
                    viewModelTitleTextGetValue = viewModelTitleText.getValue();
                }
        }
        if ((dirtyFlags & 0x7eL) != 0) {
                if (viewModel != null) {
                    // read viewModel.dividerVisible
                    viewModelDividerVisible = viewModel.getDividerVisible();
                    // read viewModel.dividerColor
                    viewModelDividerColor = viewModel.getDividerColor();
                    // read viewModel.dividerHeight
                    viewModelDividerHeight = viewModel.getDividerHeight();
                    // read viewModel.dividerResource
                    viewModelDividerResource = viewModel.getDividerResource();
                }
                // The four divider LiveData form one group, so they are re-registered together.
                // Their updates arrive only once a lifecycle owner has been set on the binding.
                updateLiveDataRegistration(1, viewModelDividerVisible);
                updateLiveDataRegistration(2, viewModelDividerColor);
                updateLiveDataRegistration(3, viewModelDividerHeight);
                updateLiveDataRegistration(4, viewModelDividerResource);


                // A LiveData with no value yet, or a missing LiveData, leaves the matching
                // argument null for the adapter.
                if (viewModelDividerVisible != null) {
                    // read viewModel.dividerVisible.getValue()
                    viewModelDividerVisibleGetValue = viewModelDividerVisible.getValue();
                }
                if (viewModelDividerColor != null) {
                    // read viewModel.dividerColor.getValue()
                    viewModelDividerColorGetValue = viewModelDividerColor.getValue();
                }
                if (viewModelDividerHeight != null) {
                    // read viewModel.dividerHeight.getValue()
                    viewModelDividerHeightGetValue = viewModelDividerHeight.getValue();
                }
                if (viewModelDividerResource != null) {
                    // read viewModel.dividerResource.getValue()
                    viewModelDividerResourceGetValue = viewModelDividerResource.getValue();
                }
        }
    }
    if ((dirtyFlags & 0x61L) != 0) {
        com.dalletia.base.binds.PrivateBinding.bindTitleViewText(this.title, viewModelTitleTextGetValue);
    }
    // The adapter receives all four divider values in one call, so a change to any one of them
    // reapplies the full divider state.
    if ((dirtyFlags & 0x7eL) != 0) {
        com.dalletia.base.binds.PrivateBinding.bindDividerForTitle(this.vDivider, viewModelDividerVisibleGetValue, viewModelDividerHeightGetValue, viewModelDividerColorGetValue, viewModelDividerResourceGetValue);
    }
  }
  /* flag mapping
      flag 0 (0x1L): viewModel.titleText
      flag 1 (0x2L): viewModel.dividerVisible
      flag 2 (0x4L): viewModel.dividerColor
      flag 3 (0x8L): viewModel.dividerHeight
      flag 4 (0x10L): viewModel.dividerResource
      flag 5 (0x20L): viewModel
      flag mapping end*/
}
