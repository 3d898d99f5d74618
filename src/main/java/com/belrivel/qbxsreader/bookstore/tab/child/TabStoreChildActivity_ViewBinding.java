/*
 * Binds the title bar, the book list and the refresh layout to the activity's fields by their ids,
 * using ButterKnife's Utils.findRequiredViewAsType, which throws if a view is missing or has the
 * wrong type. unbind nulls the same three fields and clears the target, so a second unbind throws.
 */
package com.belrivel.qbxsreader.bookstore.tab.child;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.qmin.novel.R;

import com.brisafen.support.widget.MySmartRefreshLayout;
import com.brisafen.support.widget.TitleBar;

public class TabStoreChildActivity_ViewBinding implements Unbinder {
  private TabStoreChildActivity target;

  public TabStoreChildActivity_ViewBinding(TabStoreChildActivity target) {
    // With no root given, the views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TabStoreChildActivity_ViewBinding(TabStoreChildActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.mTitleBar, "field 'mTitleBar'", TitleBar.class);
    target.mRvBookList = Utils.findRequiredViewAsType(source, R.id.mRvBookList, "field 'mRvBookList'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", MySmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TabStoreChildActivity target = this.target;
    // Clearing target first means a second call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mRvBookList = null;
    target.mSmartRefreshLayout = null;
  }
}
