/*
 * Declares the binding type for the gender and interest selection layout. It holds the one
 * ViewPager2 the layout exposes and a GenderInterestSelectVM variable. Each inflate and bind
 * factory goes through ViewDataBinding with the activity_gender_interest_select layout, so the
 * concrete binding class is picked from that layout.
 */
package com.belrivel.pxreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.belrivel.pxreader.R;
import com.belrivel.pxreader.genderinterest.GenderInterestSelectVM;

public abstract class ActivityGenderInterestSelectBinding extends ViewDataBinding {
  /**
   * Filled by the subclass constructor from the mapped view array, so it is set once the binding
   * exists.
   */
  @NonNull
  public final ViewPager2 viewPager;

  @Bindable
  protected GenderInterestSelectVM mViewModel;

  /**
   * The local field count goes to ViewDataBinding and sizes its LiveData and observable listener
   * slots.
   */
  protected ActivityGenderInterestSelectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(@Nullable GenderInterestSelectVM viewModel);

  @Nullable
  public GenderInterestSelectVM getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default DataBindingComponent. When attachToRoot is true, the inflated view is added
   * to root.
   */
  @NonNull
  public static ActivityGenderInterestSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGenderInterestSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout ID chooses the generated binding class that inflateInternal builds.
    return ViewDataBinding.<ActivityGenderInterestSelectBinding>inflateInternal(inflater, R.layout.activity_gender_interest_select, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGenderInterestSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGenderInterestSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching; any layout parameters need a parent and are
    // not applied here.
    return ViewDataBinding.<ActivityGenderInterestSelectBinding>inflateInternal(inflater, R.layout.activity_gender_interest_select, null, false, component);
  }

  /**
   * Wraps an already inflated view of this layout rather than inflating a new one.
   */
  public static ActivityGenderInterestSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGenderInterestSelectBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityGenderInterestSelectBinding)bind(component, view, R.layout.activity_gender_interest_select);
  }
}
