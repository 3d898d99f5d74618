/*
 * Declares the typed binding for the item_book_list_with_tag layout, exposing its cover image, its
 * name text view and a bindable ItemBookListWithTagVM. Every inflate overload ends in
 * inflateInternal with that layout id. Both bind overloads cast the result of the base bind call,
 * and the short forms pass DataBindingUtil's default component. setViewModel is left to the
 * implementing class, which stores the value in mViewModel.
 */
package com.belrivel.pxreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belrivel.pxreader.R;
import com.belrivel.qbxsreader.tag.vm.ItemBookListWithTagVM;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ItemBookListWithTagBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final TextView tvName;

  @Bindable
  protected ItemBookListWithTagVM mViewModel;

  /**
   * _localFieldCount is the number of observed slots the subclass watches; the two views are
   * stored as given.
   */
  protected ItemBookListWithTagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView ivCover, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.tvName = tvName;
  }

  /**
   * The implementation stores the model and schedules a rebind. getViewModel returns whatever was
   * last stored, which is null before the first call.
   */
  public abstract void setViewModel(@Nullable ItemBookListWithTagVM viewModel);

  @Nullable
  public ItemBookListWithTagVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemBookListWithTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot false, the root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBookListWithTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBookListWithTagBinding>inflateInternal(inflater, R.layout.item_book_list_with_tag, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBookListWithTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBookListWithTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view is inflated unattached.
    return ViewDataBinding.<ItemBookListWithTagBinding>inflateInternal(inflater, R.layout.item_book_list_with_tag, null, false, component);
  }

  public static ItemBookListWithTagBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBookListWithTagBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from item_book_list_with_tag.
    return (ItemBookListWithTagBinding)bind(component, view, R.layout.item_book_list_with_tag);
  }
}
