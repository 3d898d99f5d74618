/*
 * Gives typed access to the title bar and refresh text of the activity_book_list_with_tag layout,
 * plus a bindable BookListWithTagVM. It creates the binding through static inflate and bind
 * overloads that pass R.layout.activity_book_list_with_tag to the library.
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
import com.belrivel.qbxsreader.tag.vm.BookListWithTagVM;
import com.brisafen.support.widget.TitleBar;

public abstract class ActivityBookListWithTagBinding extends ViewDataBinding {

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvRefresh;

  /**
   * getViewModel returns this field directly, so it reports null until something assigns it.
   */
  @Bindable
  protected BookListWithTagVM mViewModel;

  /**
   * Both views are final and set once here, after the base class takes the root and the
   * observed-field count.
   */
  protected ActivityBookListWithTagBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TitleBar titleBar, TextView tvRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.tvRefresh = tvRefresh;
  }

  /**
   * Left abstract, so the layout-specific subclass decides how a new model is stored and rebound.
   */
  public abstract void setViewModel(@Nullable BookListWithTagVM viewModel);

  @Nullable
  public BookListWithTagVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityBookListWithTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the default component from DataBindingUtil makes the short overloads equivalent to
    // the deprecated ones.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBookListWithTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBookListWithTagBinding>inflateInternal(inflater, R.layout.activity_book_list_with_tag, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBookListWithTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBookListWithTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent, so the caller must attach the returned root.
    return ViewDataBinding.<ActivityBookListWithTagBinding>inflateInternal(inflater, R.layout.activity_book_list_with_tag, null, false, component);
  }

  public static ActivityBookListWithTagBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBookListWithTagBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view that is the root of this layout.
    return (ActivityBookListWithTagBinding)bind(component, view, R.layout.activity_book_list_with_tag);
  }
}
