/*
 * Assigns the activity's four view fields from views found by id in a source view, and clears them
 * again on unbind. The one-argument constructor uses the window's decor view as the source, so the
 * activity's content view must already be set when it runs.
 */
package com.belrivel.qbxsreader.bookstore.dailyrecommend;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.qmin.novel.R;

import com.brisafen.support.widget.TitleBar;

public class DailyRecommendBookListActivity_ViewBinding implements Unbinder {
  private DailyRecommendBookListActivity target;

  @UiThread
  public DailyRecommendBookListActivity_ViewBinding(DailyRecommendBookListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DailyRecommendBookListActivity_ViewBinding(DailyRecommendBookListActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or of another type, and the quoted
    // field name goes into that error message.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.mTitleBar, "field 'mTitleBar'", TitleBar.class);
    target.mTvMonth = Utils.findRequiredViewAsType(source, R.id.mTvMonth, "field 'mTvMonth'", TextView.class);
    target.mTvDay = Utils.findRequiredViewAsType(source, R.id.mTvDay, "field 'mTvDay'", TextView.class);
    target.mRvBookList = Utils.findRequiredViewAsType(source, R.id.mRvBookList, "field 'mRvBookList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyRecommendBookListActivity target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTvMonth = null;
    target.mTvDay = null;
    target.mRvBookList = null;
  }
}
