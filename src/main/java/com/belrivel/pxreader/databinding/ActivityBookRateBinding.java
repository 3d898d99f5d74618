/*
 * Holds the views of the book-rating layout, namely comment field, close button, rating bar, score
 * description and submit button, together with its view model. Static factories inflate that
 * layout or bind an existing view to it. Each factory resolves to the layout activity_book_rate,
 * and the overloads without a component use DataBindingUtil's default one. A subclass supplies
 * setViewModel.
 */
package com.belrivel.pxreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belrivel.pxreader.R;
import com.belrivel.pxreader.activity.viewmodel.BookRateVM;
import com.willy.ratingbar.ScaleRatingBar;

/**
 * Every inflate and bind route below returns an instance of this type for activity_book_rate.
 */
public abstract class ActivityBookRateBinding extends ViewDataBinding {
  public final EditText etComment;
  public final ImageView ivClose;
  public final ScaleRatingBar ratingBar;
  public final TextView tvScoreDesc;
  public final TextView tvSubmit;
  /**
   * Stays null until a subclass's setViewModel assigns it; getViewModel returns whatever is held.
   */
  @Bindable
  protected BookRateVM mViewModel;

  protected ActivityBookRateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etComment, ImageView ivClose, ScaleRatingBar ratingBar, TextView tvScoreDesc,
      TextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etComment = etComment;
    this.ivClose = ivClose;
    this.ratingBar = ratingBar;
    this.tvScoreDesc = tvScoreDesc;
    this.tvSubmit = tvSubmit;
  }

  public abstract void setViewModel(@Nullable BookRateVM viewModel);

  @Nullable
  public BookRateVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityBookRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the component overload, so each inflate path shares one inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBookRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBookRateBinding>inflateInternal(inflater, R.layout.activity_book_rate, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBookRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBookRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the inflated view is created detached: root is null and attachToRoot is
    // false.
    return ViewDataBinding.<ActivityBookRateBinding>inflateInternal(inflater, R.layout.activity_book_rate, null, false, component);
  }

  public static ActivityBookRateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBookRateBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that view was inflated from activity_book_rate.
    return (ActivityBookRateBinding)bind(component, view, R.layout.activity_book_rate);
  }
}
