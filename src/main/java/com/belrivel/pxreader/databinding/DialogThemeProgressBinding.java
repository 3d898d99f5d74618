/*
 * Typed binding for the dialog_theme_progress layout. It holds the progress bar and message text
 * view found in that layout, plus a bindable ThemeProgressVM slot. Every static inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or bind with R.layout.dialog_theme_progress,
 * and those return the concrete subclass. The shorter overloads only fill in DataBindingUtil's
 * default component.
 */
package com.belrivel.pxreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belrivel.pxreader.R;
import com.belrivel.pxreader.base.ThemeProgressVM;

public abstract class DialogThemeProgressBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextView tvMsg;

  /**
   * Only the subclass writes this, through setViewModel. getViewModel returns it unchanged, or
   * null before any set.
   */
  @Bindable
  protected ThemeProgressVM mViewModel;

  /**
   * The concrete subclass calls this with views it has already located in the inflated tree.
   * _localFieldCount is the number of observable fields that subclass watches.
   */
  protected DialogThemeProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressbar, TextView tvMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressbar = progressbar;
    this.tvMsg = tvMsg;
  }

  public abstract void setViewModel(@Nullable ThemeProgressVM viewModel);

  @Nullable
  public ThemeProgressVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DialogThemeProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, LayoutInflater adds the new tree to root. With false, root only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogThemeProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<DialogThemeProgressBinding>inflateInternal(inflater, R.layout.dialog_theme_progress, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static DialogThemeProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogThemeProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and attachToRoot false. The layout's root params are not resolved
    // against any container, and the caller must add the root view itself.
    return ViewDataBinding.<DialogThemeProgressBinding>inflateInternal(inflater, R.layout.dialog_theme_progress, null, false, bindingComponent);
  }

  @NonNull
  public static DialogThemeProgressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogThemeProgressBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Wraps a view already inflated from dialog_theme_progress instead of inflating a new tree.
    return (DialogThemeProgressBinding)bind(bindingComponent, view, R.layout.dialog_theme_progress);
  }
}
