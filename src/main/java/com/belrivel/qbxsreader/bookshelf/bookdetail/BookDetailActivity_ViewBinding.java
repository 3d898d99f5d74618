/*
 * Connects the activity's annotated fields and click methods to the views in its content layout.
 * The constructor finds each required view by id and assigns it, and keeps the four clicked views
 * so unbind can detach their listeners. Clicks go through DebouncingOnClickListener to
 * onEmptyClick, onAddToShelf, onEmptyClose and onReadBook. unbind clears fields and listeners and
 * may run only once.
 */
package com.belrivel.qbxsreader.bookshelf.bookdetail;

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

import com.brisafen.support.widget.ImageTextView;
import com.brisafen.support.widget.MySmartRefreshLayout;
import com.brisafen.support.widget.TitleBar;

public class BookDetailActivity_ViewBinding implements Unbinder {
  /**
   * A null target marks the bindings as released.
   */
  private BookDetailActivity target;

  /**
   * This and the next three views are kept only so unbind can remove their click listeners.
   */
  private View layoutEmptyView;

  private View addToShelfView;

  private View emptyBackView;

  private View readBookView;

  @UiThread
  public BookDetailActivity_ViewBinding(BookDetailActivity target) {
    // Searches from the window's decor view, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookDetailActivity_ViewBinding(final BookDetailActivity target, View source) {
    this.target = target;

    // Each findRequired call throws with the quoted description if the id is missing, so every one
    // of these ids must exist in the layout.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", MySmartRefreshLayout.class);
    target.titleBarBg = Utils.findRequiredView(source, R.id.titleBarBg, "field 'titleBarBg'");
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.mTitleBar, "field 'mTitleBar'", TitleBar.class);
    target.mIvTopBg = Utils.findRequiredViewAsType(source, R.id.mIvTopBg, "field 'mIvTopBg'", ImageView.class);
    target.mIvBookCover = Utils.findRequiredViewAsType(source, R.id.iv_book_cover, "field 'mIvBookCover'", ImageView.class);
    target.mTvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'mTvBookName'", TextView.class);
    target.mTvBookAuthor = Utils.findRequiredViewAsType(source, R.id.tv_book_author, "field 'mTvBookAuthor'", TextView.class);
    target.mTvBookType = Utils.findRequiredViewAsType(source, R.id.tv_book_type, "field 'mTvBookType'", TextView.class);
    target.mRvBookList = Utils.findRequiredViewAsType(source, R.id.mRvBookList, "field 'mRvBookList'", RecyclerView.class);
    View view;
    // layoutEmpty is both a field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.layoutEmpty, "field 'layoutEmpty' and method 'onEmptyClick'");
    target.layoutEmpty = view;
    layoutEmptyView = view;
    // The debouncing listener ignores a second click posted in the same frame, so a double tap on
    // retry runs onEmptyClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmptyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvAddToBookShelf, "field 'mItvAddShelfState' and method 'onAddToShelf'");
    // castView checks that the found view is an ImageTextView before assigning it.
    target.mItvAddShelfState = Utils.castView(view, R.id.mTvAddToBookShelf, "field 'mItvAddShelfState'", ImageTextView.class);
    addToShelfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddToShelf();
      }
    });
    // ivEmptyBack and btnReadBook have click methods but no fields.
    view = Utils.findRequiredView(source, R.id.ivEmptyBack, "method 'onEmptyClose'");
    emptyBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmptyClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnReadBook, "method 'onReadBook'");
    readBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReadBook();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BookDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.titleBarBg = null;
    target.mTitleBar = null;
    target.mIvTopBg = null;
    target.mIvBookCover = null;
    target.mTvBookName = null;
    target.mTvBookAuthor = null;
    target.mTvBookType = null;
    target.mRvBookList = null;
    target.layoutEmpty = null;
    target.mItvAddShelfState = null;

    // Removing the listeners stops these views from holding references to the activity.
    layoutEmptyView.setOnClickListener(null);
    layoutEmptyView = null;
    addToShelfView.setOnClickListener(null);
    addToShelfView = null;
    emptyBackView.setOnClickListener(null);
    emptyBackView = null;
    readBookView.setOnClickListener(null);
    readBookView = null;
  }
}
