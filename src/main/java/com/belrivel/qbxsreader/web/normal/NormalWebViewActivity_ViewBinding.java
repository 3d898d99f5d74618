/*
 * Binds the title bar and web view container of NormalWebViewActivity by view id, using the
 * window's decor view when no source view is given. findRequiredViewAsType fails when a view with
 * that id is absent or has another type. unbind nulls both fields and throws if it is called a
 * second time.
 */
package com.belrivel.qbxsreader.web.normal;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.qmin.novel.R;

import com.brisafen.support.widget.TitleBar;

public class NormalWebViewActivity_ViewBinding implements Unbinder {
  private NormalWebViewActivity target;

  public NormalWebViewActivity_ViewBinding(NormalWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NormalWebViewActivity_ViewBinding(NormalWebViewActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.mTitleBar, "field 'mTitleBar'", TitleBar.class);
    target.mWebViewContainer = Utils.findRequiredViewAsType(source, R.id.mWebViewContainer, "field 'mWebViewContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    NormalWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mWebViewContainer = null;
  }
}
