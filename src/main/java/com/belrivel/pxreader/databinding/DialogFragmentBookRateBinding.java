/*
 * Declares typed view fields and a view-model slot for the book rating dialog layout, plus static
 * factories that either inflate dialog_fragment_book_rate or attach to a view that is already
 * inflated. Each inflate or bind overload without a component argument forwards to its
 * component-taking twin with DataBindingUtil's default component. A concrete subclass supplies
 * setViewModel and the work of pushing values into the views.
 */
package com.belrivel.pxreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belrivel.pxreader.R;
import com.belrivel.pxreader.fragment.rate.BookRateDialogVM;
import com.willy.ratingbar.ScaleRatingBar;

public abstract class DialogFragmentBookRateBinding extends ViewDataBinding {

  public final EditText etComment;

  public final ImageView ivClose;

  public final ImageView ivTopBg;

  public final ScaleRatingBar ratingBar;

  public final TextView tvScoreDesc;

  public final TextView tvSubmit;

  /**
   * Written by the subclass's setViewModel and returned as-is by getViewModel; it stays null until
   * a view model is set.
   */
  @Bindable
  protected BookRateDialogVM mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass will register; the six views
   * arrive already found in the inflated hierarchy and are stored unchanged.
   */
  protected DialogFragmentBookRateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etComment, ImageView ivClose, ImageView ivTopBg, ScaleRatingBar ratingBar,
      TextView tvScoreDesc, TextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etComment = etComment;
    this.ivClose = ivClose;
    this.ivTopBg = ivTopBg;
    this.ratingBar = ratingBar;
    this.tvScoreDesc = tvScoreDesc;
    this.tvSubmit = tvSubmit;
  }

  public abstract void setViewModel(BookRateDialogVM viewModel);

  public BookRateDialogVM getViewModel() {
    return mViewModel;
  }

  public static DialogFragmentBookRateBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFragmentBookRateBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<DialogFragmentBookRateBinding>inflateInternal(inflater, R.layout.dialog_fragment_book_rate, root, attachToRoot, component);
  }

  /**
   * With no parent the view is inflated detached (null root, attachToRoot false), so the caller
   * must place the root into a container itself.
   */
  public static DialogFragmentBookRateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFragmentBookRateBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<DialogFragmentBookRateBinding>inflateInternal(inflater, R.layout.dialog_fragment_book_rate, null, false, component);
  }

  public static DialogFragmentBookRateBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFragmentBookRateBinding bind(View view,
      Object component) {
    // The cast is needed because the base bind looks the binding up by layout id and returns a
    // plain ViewDataBinding.
    return (DialogFragmentBookRateBinding)bind(component, view, R.layout.dialog_fragment_book_rate);
  }
}
