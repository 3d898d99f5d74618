/*
 * Exposes the read-history screen's views as typed fields together with a bindable ReadHistoryVM,
 * and creates the binding for act_read_history through static inflate and bind overloads. The
 * abstract setViewModel is left to the subclass, which stores the model and schedules a rebind.
 * getViewModel just returns the last model set, or null before any has been set.
 */
package com.belrivel.pxreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belrivel.pxreader.R;
import com.belrivel.qbxsreader.bookshelf.readhistory.vm.ReadHistoryVM;
import com.brisafen.support.widget.MySmartRefreshLayout;

public abstract class ActReadHistoryBinding extends ViewDataBinding {

  @NonNull
  public final ImageView btEdit;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final CheckBox cbAllSelect;

  @NonNull
  public final ImageView ivExit;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MySmartRefreshLayout refresh;

  @NonNull
  public final TextView tvCancel;

  @Bindable
  protected ReadHistoryVM mViewModel;

  /**
   * Each view argument is stored once and the fields are final, so the views cannot be swapped
   * after construction; only the view model changes.
   */
  protected ActReadHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btEdit, Button btnDelete, CheckBox cbAllSelect, ImageView ivExit,
      LinearLayout llBottom, LinearLayout llContent, RecyclerView recyclerView,
      MySmartRefreshLayout refresh, TextView tvCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btEdit = btEdit;
    this.btnDelete = btnDelete;
    this.cbAllSelect = cbAllSelect;
    this.ivExit = ivExit;
    this.llBottom = llBottom;
    this.llContent = llContent;
    this.recyclerView = recyclerView;
    this.refresh = refresh;
    this.tvCancel = tvCancel;
  }

  /**
   * Passing null is allowed; the bound views then receive null click listeners and null delete
   * text, and show the not-editing visibility.
   */
  public abstract void setViewModel(@Nullable ReadHistoryVM viewModel);

  @Nullable
  public ReadHistoryVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActReadHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forms without a component use DataBindingUtil.getDefaultComponent(), so every overload
    // inflates the same act_read_history layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActReadHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActReadHistoryBinding>inflateInternal(inflater, R.layout.act_read_history, root, attachToRoot, component);
  }

  @NonNull
  public static ActReadHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActReadHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the caller must place the returned root view itself.
    return ViewDataBinding.<ActReadHistoryBinding>inflateInternal(inflater, R.layout.act_read_history, null, false, component);
  }

  public static ActReadHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActReadHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of an act_read_history layout.
    return (ActReadHistoryBinding)bind(component, view, R.layout.act_read_history);
  }
}
