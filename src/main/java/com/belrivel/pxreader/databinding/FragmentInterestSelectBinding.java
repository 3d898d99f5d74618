/*
 * Typed binding for the fragment_interest_select layout. It holds the back image, the top
 * background image, the pick text and the save text, plus a bindable InterestSelectVM. The four
 * views are fixed at construction and never reassigned, while the view model slot stays null until
 * setViewModel runs on the concrete subclass. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_interest_select.
 */
package com.belrivel.pxreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belrivel.pxreader.R;
import com.belrivel.pxreader.genderinterest.interest.InterestSelectVM;

public abstract class FragmentInterestSelectBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivTopBackground;

  @NonNull
  public final TextView tvPick;

  @NonNull
  public final TextView tvSave;

  /**
   * getViewModel reads this back; nothing in this class writes it.
   */
  @Bindable
  protected InterestSelectVM mViewModel;

  /**
   * The concrete subclass calls this with views it has already located. _localFieldCount is how
   * many observable fields that subclass tracks.
   */
  protected FragmentInterestSelectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBack, ImageView ivTopBackground, TextView tvPick,
      TextView tvSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivTopBackground = ivTopBackground;
    this.tvPick = tvPick;
    this.tvSave = tvSave;
  }

  public abstract void setViewModel(@Nullable InterestSelectVM viewModel);

  @Nullable
  public InterestSelectVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentInterestSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component; root and attachToRoot behave as in
    // LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInterestSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentInterestSelectBinding>inflateInternal(inflater, R.layout.fragment_interest_select, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentInterestSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInterestSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes a null parent and attachToRoot false, so the returned root is unattached and the
    // caller must place it.
    return ViewDataBinding.<FragmentInterestSelectBinding>inflateInternal(inflater, R.layout.fragment_interest_select, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentInterestSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInterestSelectBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast holds only for a view tree inflated from fragment_interest_select.
    return (FragmentInterestSelectBinding)bind(bindingComponent, view, R.layout.fragment_interest_select);
  }
}
