/*
 * Gives typed access to the act_main layout's bottom tab bar and view pager. It creates or
 * attaches that binding through static inflate and bind entry points, all of which end in the
 * library's inflateInternal or bind calls with R.layout.act_main.
 */
package com.belrivel.pxreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belrivel.pxreader.R;
import com.brisafen.support.widget.NoScrollViewPager;
import com.brisafen.support.widget.tab.BottomTabLayout;

public abstract class ActMainBinding extends ViewDataBinding {

  public final BottomTabLayout mBottomTabLayout;

  public final NoScrollViewPager mViewPager;

  /**
   * Stores the two child views handed in by the subclass after the base class has taken the root
   * and the count of observed fields.
   */
  protected ActMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomTabLayout mBottomTabLayout, NoScrollViewPager mViewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mBottomTabLayout = mBottomTabLayout;
    this.mViewPager = mViewPager;
  }

  @NonNull
  public static ActMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component pass DataBindingUtil.getDefaultComponent(), so all four
    // inflate forms reach the same layout inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActMainBinding>inflateInternal(inflater, R.layout.act_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a hierarchy itself.
    return ViewDataBinding.<ActMainBinding>inflateInternal(inflater, R.layout.act_main, null, false, component);
  }

  public static ActMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view being the root of an act_main layout.
    return (ActMainBinding)bind(component, view, R.layout.act_main);
  }
}
