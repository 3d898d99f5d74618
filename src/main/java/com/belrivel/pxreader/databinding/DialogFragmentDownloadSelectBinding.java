/*
 * Holds typed references to the eleven views of the download selection dialog layout (three plain
 * Views, a RecyclerView and seven TextViews) plus a DownloadSelectVM slot, and offers static
 * factories for the layout. Overloads without a component forward to their twins with
 * DataBindingUtil's default component. The twins either inflate dialog_fragment_download_select or
 * bind an existing view by that layout id. Pushing view-model values into the views is left to a
 * subclass through the abstract setViewModel.
 */
package com.belrivel.pxreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belrivel.pxreader.R;
import com.belrivel.qbxsreader.download.vm.DownloadSelectVM;

public abstract class DialogFragmentDownloadSelectBinding extends ViewDataBinding {

  /**
   * line, lineBalance and linePrice are typed only as View, so callers get no widget-specific
   * methods on them.
   */
  public final View line;

  public final View lineBalance;

  public final View linePrice;

  public final RecyclerView recyclerView;

  public final TextView tvBalance;

  public final TextView tvPrice;

  public final TextView tvPurchaseAndDownload;

  public final TextView tvSubtitle;

  public final TextView tvTitle;

  public final TextView tvWatchVideo;

  public final TextView tvWatchVideo1;

  /**
   * Null until a subclass's setViewModel stores a value; getViewModel simply returns it.
   */
  @Bindable
  protected DownloadSelectVM mViewModel;

  /**
   * The views arrive already located in the inflated tree, in the same order as the fields;
   * _localFieldCount is handed straight to ViewDataBinding.
   */
  protected DialogFragmentDownloadSelectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View line, View lineBalance, View linePrice,
      RecyclerView recyclerView, TextView tvBalance, TextView tvPrice,
      TextView tvPurchaseAndDownload, TextView tvSubtitle, TextView tvTitle, TextView tvWatchVideo,
      TextView tvWatchVideo1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.line = line;
    this.lineBalance = lineBalance;
    this.linePrice = linePrice;
    this.recyclerView = recyclerView;
    this.tvBalance = tvBalance;
    this.tvPrice = tvPrice;
    this.tvPurchaseAndDownload = tvPurchaseAndDownload;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.tvWatchVideo = tvWatchVideo;
    this.tvWatchVideo1 = tvWatchVideo1;
  }

  public abstract void setViewModel(DownloadSelectVM viewModel);

  public DownloadSelectVM getViewModel() {
    return mViewModel;
  }

  public static DialogFragmentDownloadSelectBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Passing DataBindingUtil's default component keeps any default component that has been set in
    // effect for this layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFragmentDownloadSelectBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<DialogFragmentDownloadSelectBinding>inflateInternal(inflater, R.layout.dialog_fragment_download_select, root, attachToRoot, component);
  }

  public static DialogFragmentDownloadSelectBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFragmentDownloadSelectBinding inflate(LayoutInflater inflater,
      Object component) {
    // A null root with attachToRoot false returns a detached root view, so the caller must add it
    // to a parent or hand it to a dialog.
    return ViewDataBinding.<DialogFragmentDownloadSelectBinding>inflateInternal(inflater, R.layout.dialog_fragment_download_select, null, false, component);
  }

  public static DialogFragmentDownloadSelectBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFragmentDownloadSelectBinding bind(View view,
      Object component) {
    // The base bind works from the layout id and returns a plain ViewDataBinding, hence the cast
    // to this type.
    return (DialogFragmentDownloadSelectBinding)bind(component, view, R.layout.dialog_fragment_download_select);
  }
}
