/*
 * Declares the binding type for the rate-us layout. It exposes no view fields, only a
 * GoogleRateUsVM variable. Each inflate and bind factory resolves the concrete class through
 * ViewDataBinding with the activity_google_rate_us layout.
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

import com.belrivel.pxreader.R;
import com.belrivel.pxreader.rateus.GoogleRateUsVM;

public abstract class ActivityGoogleRateUsBinding extends ViewDataBinding {

  @Bindable
  protected GoogleRateUsVM mViewModel;

  /**
   * No view arguments, because no view in this layout has a public field.
   */
  protected ActivityGoogleRateUsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable GoogleRateUsVM viewModel);

  @Nullable
  public GoogleRateUsVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityGoogleRateUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGoogleRateUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_google_rate_us and returns the binding built for it.
    return ViewDataBinding.<ActivityGoogleRateUsBinding>inflateInternal(inflater, R.layout.activity_google_rate_us, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGoogleRateUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGoogleRateUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<ActivityGoogleRateUsBinding>inflateInternal(inflater, R.layout.activity_google_rate_us, null, false, component);
  }

  public static ActivityGoogleRateUsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGoogleRateUsBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view of this layout; the cast holds because the layout ID picks this type.
    return (ActivityGoogleRateUsBinding)bind(component, view, R.layout.activity_google_rate_us);
  }
}
