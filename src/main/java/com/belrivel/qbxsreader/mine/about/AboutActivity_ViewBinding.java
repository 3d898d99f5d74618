/*
 * Connects AboutActivity's annotated view fields to views in the inflated layout, and clears them
 * again on unbind. The one-argument constructor searches the window's decor view, while the
 * two-argument form accepts any root view. Each lookup throws if the id is missing or the view has
 * an unexpected type.
 */
package com.belrivel.qbxsreader.mine.about;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.qmin.novel.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.mTvPrivacyDeclare = Utils.findRequiredViewAsType(source, R.id.tvPrivacyDeclare, "field 'mTvPrivacyDeclare'", TextView.class);
    target.tvMail = Utils.findRequiredViewAsType(source, R.id.tvMail, "field 'tvMail'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // The target is nulled on the first call, so a second unbind throws rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views after unbinding.
    target.ivLogo = null;
    target.tvName = null;
    target.tvVersion = null;
    target.mTvPrivacyDeclare = null;
    target.tvMail = null;
  }
}
