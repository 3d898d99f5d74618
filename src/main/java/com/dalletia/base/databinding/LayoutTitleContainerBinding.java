/*
 * Declares the typed handle for R.layout.layout_title_container: a root LinearLayout container, a
 * TitleView, a divider view and the bound TitleViewModel. The static inflate and bind overloads
 * mirror each other, with those lacking a component passing DataBindingUtil's default one. All of
 * them resolve through ViewDataBinding with this single layout id. The concrete subclass
 * implements setViewModel and decides how the view model's values reach the title and divider.
 */
package com.dalletia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalletia.base.R;
import com.dalletia.base.base.model.TitleViewModel;
import com.dalletia.base.view.TitleView;

public abstract class LayoutTitleContainerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutContainer;

  @NonNull
  public final TitleView title;

  @NonNull
  public final View vDivider;

  /**
   * getViewModel returns this field. The subclass's setViewModel assigns it and requests a rebind,
   * which a direct assignment would not do.
   */
  @Bindable
  protected TitleViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable values the subclass may register;
   * the subclass passes 5.
   */
  protected LayoutTitleContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutContainer, TitleView title, View vDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutContainer = layoutContainer;
    this.title = title;
    this.vDivider = vDivider;
  }

  public abstract void setViewModel(@Nullable TitleViewModel viewModel);

  @Nullable
  public TitleViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutTitleContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTitleContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root. When root is given, it also
    // supplies layout parameters.
    return ViewDataBinding.<LayoutTitleContainerBinding>inflateInternal(inflater, R.layout.layout_title_container, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutTitleContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTitleContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutTitleContainerBinding>inflateInternal(inflater, R.layout.layout_title_container, null, false, component);
  }

  public static LayoutTitleContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTitleContainerBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutTitleContainerBinding)bind(component, view, R.layout.layout_title_container);
  }
}
