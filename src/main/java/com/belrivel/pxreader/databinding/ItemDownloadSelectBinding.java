/*
 * Declares the typed binding for the item_download_select layout; it exposes no view fields, only
 * a bindable ItemDownloadSelectVM. The inflate overloads end in inflateInternal with that layout
 * id, and the bind overloads cast the base bind result. The shorter forms supply DataBindingUtil's
 * default component. setViewModel is abstract, so the implementing class decides how the model
 * reaches the views.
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
import com.belrivel.qbxsreader.download.vm.ItemDownloadSelectVM;

public abstract class ItemDownloadSelectBinding extends ViewDataBinding {
  @Bindable
  protected ItemDownloadSelectVM mViewModel;

  /**
   * No view references are passed to the base; only the count of observed slots is.
   */
  protected ItemDownloadSelectBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable ItemDownloadSelectVM viewModel);

  /**
   * Returns the last model stored, or null before setViewModel has run.
   */
  @Nullable
  public ItemDownloadSelectVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemDownloadSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDownloadSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDownloadSelectBinding>inflateInternal(inflater, R.layout.item_download_select, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDownloadSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDownloadSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<ItemDownloadSelectBinding>inflateInternal(inflater, R.layout.item_download_select, null, false, component);
  }

  public static ItemDownloadSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDownloadSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from item_download_select.
    return (ItemDownloadSelectBinding)bind(component, view, R.layout.item_download_select);
  }
}
