/*
 * Typed binding for the fragment_gender_select layout. It exposes the boy and girl rows with their
 * images and the next button, plus a bindable GenderSelectVM. Each inflate or bind overload ends
 * in ViewDataBinding.inflateInternal or bind with R.layout.fragment_gender_select. Those return
 * the concrete subclass, which wires the view model to these views; the shorter overloads supply
 * DataBindingUtil's default component.
 */
package com.belrivel.pxreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belrivel.pxreader.R;
import com.belrivel.pxreader.genderinterest.gender.GenderSelectVM;

public abstract class FragmentGenderSelectBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBoy;

  @NonNull
  public final ImageView ivGirl;

  @NonNull
  public final RelativeLayout rlBoy;

  @NonNull
  public final RelativeLayout rlGirl;

  @NonNull
  public final TextView tvNext;

  /**
   * The subclass's setViewModel writes this and also schedules a rebind. getViewModel returns
   * whatever was last set, or null before that.
   */
  @Bindable
  protected GenderSelectVM mViewModel;

  /**
   * The subclass passes 1 as _localFieldCount because it observes exactly one LiveData on the view
   * model.
   */
  protected FragmentGenderSelectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBoy, ImageView ivGirl, RelativeLayout rlBoy,
      RelativeLayout rlGirl, TextView tvNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBoy = ivBoy;
    this.ivGirl = ivGirl;
    this.rlBoy = rlBoy;
    this.rlGirl = rlGirl;
    this.tvNext = tvNext;
  }

  public abstract void setViewModel(@Nullable GenderSelectVM viewModel);

  @Nullable
  public GenderSelectVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentGenderSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGenderSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot false, root only supplies layout params. With true, the inflated tree is
    // also added to root.
    return ViewDataBinding.<FragmentGenderSelectBinding>inflateInternal(inflater, R.layout.fragment_gender_select, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentGenderSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGenderSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent, the layout's root params are not resolved against any container, and the
    // caller attaches the returned root.
    return ViewDataBinding.<FragmentGenderSelectBinding>inflateInternal(inflater, R.layout.fragment_gender_select, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentGenderSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGenderSelectBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds to a view already inflated from fragment_gender_select rather than creating a new
    // tree.
    return (FragmentGenderSelectBinding)bind(bindingComponent, view, R.layout.fragment_gender_select);
  }
}
