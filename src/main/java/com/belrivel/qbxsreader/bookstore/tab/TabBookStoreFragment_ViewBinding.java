/*
 * Binds the fragment's annotated fields and click handlers to views in the inflated layout, then
 * undoes this on unbind. The constructor assigns each required view to the fragment. It wires
 * three clickable views to bottomGoRead, onCloseHint and goSetting, and keeps those views so
 * unbind can detach their listeners. Binding and unbinding happen once per view; a second unbind
 * throws.
 */
package com.belrivel.qbxsreader.bookstore.tab;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.qmin.novel.R;

import com.brisafen.support.widget.MySmartRefreshLayout;

public class TabBookStoreFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings are already gone.
   */
  private TabBookStoreFragment target;

  private View tvReadView;

  private View layoutCloseView;

  private View hintGoSettingView;

  @UiThread
  public TabBookStoreFragment_ViewBinding(final TabBookStoreFragment target, View source) {
    this.target = target;

    // Each required lookup fails with the given field or method description if the layout lacks
    // the id.
    target.mRvBookStore = Utils.findRequiredViewAsType(source, R.id.mRvBookStore, "field 'mRvBookStore'", RecyclerView.class);
    target.mNetErrorView = Utils.findRequiredView(source, R.id.net_error_layout, "field 'mNetErrorView'");
    target.mySmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mysmartrefreshlayout, "field 'mySmartRefreshLayout'", MySmartRefreshLayout.class);
    target.mLayoutRecent = Utils.findRequiredView(source, R.id.layout_recent, "field 'mLayoutRecent'");
    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mIvCover'", ImageView.class);
    target.mTvRecentBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'mTvRecentBookName'", TextView.class);
    target.mTvRecentBookChapterName = Utils.findRequiredViewAsType(source, R.id.tv_book_process, "field 'mTvRecentBookChapterName'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_read, "method 'bottomGoRead'");
    tvReadView = view;
    // The debouncing listener stops rapid repeat taps from running the handler more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bottomGoRead();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_close, "method 'onCloseHint'");
    layoutCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseHint();
      }
    });
    view = Utils.findRequiredView(source, R.id.hint_go_setting, "method 'goSetting'");
    hintGoSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSetting();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TabBookStoreFragment target = this.target;
    // Guards against a second unbind; clearing the target first makes any later call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's event handlers see null views, which is why they null-check
    // before touching them.
    target.mRvBookStore = null;
    target.mNetErrorView = null;
    target.mySmartRefreshLayout = null;
    target.mLayoutRecent = null;
    target.mIvCover = null;
    target.mTvRecentBookName = null;
    target.mTvRecentBookChapterName = null;

    // Detaches each listener so the kept views no longer call back into the fragment.
    tvReadView.setOnClickListener(null);
    tvReadView = null;
    layoutCloseView.setOnClickListener(null);
    layoutCloseView = null;
    hintGoSettingView.setOnClickListener(null);
    hintGoSettingView = null;
  }
}
