/*
 * Binds the viewPager field of a SearchResultFragmentV2 from its inflated view and clears it on
 * unbind; a binding can be unbound only once.
 */
package com.belrivel.qbxsreader.bookshelf.search.searchresult_v2;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.qmin.novel.R;

public class SearchResultFragmentV2_ViewBinding implements Unbinder {
  private SearchResultFragmentV2 target;

  public SearchResultFragmentV2_ViewBinding(SearchResultFragmentV2 target, View source) {
    this.target = target;

    // Throws if the layout lacks a ViewPager with this id.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    SearchResultFragmentV2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}
