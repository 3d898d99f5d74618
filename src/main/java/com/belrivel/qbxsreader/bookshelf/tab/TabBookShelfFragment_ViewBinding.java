/*
 * Binds the bookshelf tab fragment's view fields and click handlers to the views in a given
 * layout, using ButterKnife. The constructor looks up each required view by id, casts it where a
 * type is expected and stores it on the fragment, then attaches debounced click listeners that
 * call the matching fragment method. The views that carry listeners are also kept in this object
 * so `unbind` can detach them later. The constructor must run before `unbind`, and `unbind` works
 * only once, because a second call throws.
 */
package com.belrivel.qbxsreader.bookshelf.tab;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.qmin.novel.R;

import com.brisafen.support.widget.MySmartRefreshLayout;
import com.brisafen.support.widget.TitleBar;

public class TabBookShelfFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the bound views; `unbind` sets it to null, and that is how it detects a
   * repeated call.
   */
  private TabBookShelfFragment target;

  /**
   * This field and the eight like it hold the nine clickable views only so that `unbind` can
   * remove their listeners.
   */
  private View btnDeleteView;

  private View mIvMoreView;

  private View ivHistoryView;

  private View hintGoSettingView;

  private View mIvReadHistoryView;

  private View mIvDeleteView;

  private View ivSearchView;

  private View tvReadView;

  private View layoutCloseView;

  /**
   * `findRequiredView` throws if the id is absent from `source`, and the quoted description names
   * the field or method in that error, so a layout missing any of these ids fails here rather than
   * on later use.
   */
  public TabBookShelfFragment_ViewBinding(final TabBookShelfFragment target, View source) {
    this.target = target;

    target.mTitleGuideline = Utils.findRequiredViewAsType(source, R.id.mTitleGuideline, "field 'mTitleGuideline'", Guideline.class);
    target.mNormalTitleGroup = Utils.findRequiredViewAsType(source, R.id.mNormalTitleGroup, "field 'mNormalTitleGroup'", Group.class);
    target.mRvBookList = Utils.findRequiredViewAsType(source, R.id.mRvBookList, "field 'mRvBookList'", RecyclerView.class);
    target.tbFinish = Utils.findRequiredViewAsType(source, R.id.tbFinish, "field 'tbFinish'", TitleBar.class);
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", ViewGroup.class);
    View view;
    // The delete button is both a field and a click target, so it is looked up once as a plain
    // View, then cast for the field and kept uncast for `unbind`.
    view = Utils.findRequiredView(source, R.id.btnDelete, "field 'btnDelete' and method 'onDelete'");
    target.btnDelete = Utils.castView(view, R.id.btnDelete, "field 'btnDelete'", TextView.class);
    btnDeleteView = view;
    // ButterKnife's debouncing listener ignores a click that arrives while an earlier debounced
    // click is still being handled, so a fast double tap runs `onDelete` once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelete();
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvMore, "field 'mIvMore' and method 'onMore'");
    // The fragment's `mIvMore` field takes the plain View, so no cast is done here.
    target.mIvMore = view;
    mIvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMore();
      }
    });
    target.cbAllSelect = Utils.findRequiredViewAsType(source, R.id.cbAllSelect, "field 'cbAllSelect'", CheckBox.class);
    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
    target.mNetError = Utils.findRequiredView(source, R.id.net_error_layout, "field 'mNetError'");
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", MySmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ivHistory, "field 'ivHistory' and method 'onGoReadedHistory'");
    target.ivHistory = view;
    ivHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoReadedHistory();
      }
    });
    target.mLayoutRecent = Utils.findRequiredView(source, R.id.layout_recent, "field 'mLayoutRecent'");
    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mIvCover'", ImageView.class);
    target.mTvRecentBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'mTvRecentBookName'", TextView.class);
    target.mTvRecentBookChapterName = Utils.findRequiredViewAsType(source, R.id.tv_book_process, "field 'mTvRecentBookChapterName'", TextView.class);
    // This view has no fragment field, only a click method, so the only reference to it is the one
    // kept for `unbind`.
    view = Utils.findRequiredView(source, R.id.hint_go_setting, "method 'goSetting'");
    hintGoSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvReadHistory, "method 'onShowReadHistory'");
    mIvReadHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowReadHistory();
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvDelete, "method 'onEditBook'");
    mIvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditBook();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSearch, "method 'onSearch'");
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_read, "method 'bottomGoRead'");
    tvReadView = view;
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
  }

  @Override
  public void unbind() {
    TabBookShelfFragment target = this.target;
    // The field is cleared before the views are released, so a repeated call is caught at this
    // check instead of failing on the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets it outlive its layout without holding those views.
    target.mTitleGuideline = null;
    target.mNormalTitleGroup = null;
    target.mRvBookList = null;
    target.tbFinish = null;
    target.mLlBottom = null;
    target.btnDelete = null;
    target.mIvMore = null;
    target.cbAllSelect = null;
    target.mTopView = null;
    target.mNetError = null;
    target.mSmartRefreshLayout = null;
    target.ivHistory = null;
    target.mLayoutRecent = null;
    target.mIvCover = null;
    target.mTvRecentBookName = null;
    target.mTvRecentBookChapterName = null;

    // Each anonymous listener captures `target`, so detaching it from the view also drops the
    // view's path back to the fragment.
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
    mIvMoreView.setOnClickListener(null);
    mIvMoreView = null;
    ivHistoryView.setOnClickListener(null);
    ivHistoryView = null;
    hintGoSettingView.setOnClickListener(null);
    hintGoSettingView = null;
    mIvReadHistoryView.setOnClickListener(null);
    mIvReadHistoryView = null;
    mIvDeleteView.setOnClickListener(null);
    mIvDeleteView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    tvReadView.setOnClickListener(null);
    tvReadView = null;
    layoutCloseView.setOnClickListener(null);
    layoutCloseView = null;
  }
}
