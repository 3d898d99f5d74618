/*
 * Ties SearchActivity's annotated fields and click handlers to views. The constructor finds each
 * required view under source and assigns the fields. It wraps three clicks in
 * DebouncingOnClickListener, which call onClearInput, onFinish and onSearch. unbind nulls those
 * fields and removes the listeners.
 */
package com.belrivel.qbxsreader.bookshelf.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.qmin.novel.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View viewIvClear;

  private View viewIvBack;

  private View viewTvSearch;

  public SearchActivity_ViewBinding(SearchActivity target) {
    // With no source view given, the lookup uses the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.mItvSearch, "field 'mEtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mIvClear, "field 'mIvClear' and method 'onClearInput'");
    target.mIvClear = Utils.castView(view, R.id.mIvClear, "field 'mIvClear'", ImageView.class);
    viewIvClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearInput();
      }
    });
    target.rvSearchHint = Utils.findRequiredViewAsType(source, R.id.rvSearchHint, "field 'rvSearchHint'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onFinish'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinish();
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvSearch, "method 'onSearch'");
    viewTvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch();
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mIvClear = null;
    target.rvSearchHint = null;

    // The click views are kept in fields only so their listeners can be removed here.
    viewIvClear.setOnClickListener(null);
    viewIvClear = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
  }
}
