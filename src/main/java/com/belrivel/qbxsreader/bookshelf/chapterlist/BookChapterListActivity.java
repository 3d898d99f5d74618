/*
 * Activity that hosts BookChapterListFragment to show a book's chapter list on its own screen. The
 * two start overloads put the book id, third-party id, name, source and optionally the
 * add-to-shelf flag into intent extras, using the fragment's own key constants. initView reads
 * these back and builds the fragment with a null chapter id and the back button enabled. The
 * fragment goes into R.id.fl under FRG_TAG only when no fragment with that tag exists, so a
 * recreated activity keeps the restored fragment instead of adding a second one.
 */
package com.belrivel.qbxsreader.bookshelf.chapterlist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import cn.qmin.novel.R;

import com.brisafen.base.AbstractActivity;

public class BookChapterListActivity extends AbstractActivity {

    /**
     * This overload leaves out EXTRA_KEY_IS_ADD_SHELF, and initView's getBoolean then reads it as
     * false.
     */
    public static void start(Context context, String bookId, String thirdPartyBookId, String bookName, String source) {
        Intent intent = new Intent(context, BookChapterListActivity.class);
        Bundle extras = new Bundle();
        extras.putString(BookChapterListFragment.EXTRA_KEY_BOOK_ID, bookId);
        extras.putString(BookChapterListFragment.EXTRA_KEY_THIRD_PARTY_BOOK_ID, thirdPartyBookId);
        extras.putString(BookChapterListFragment.EXTRA_KEY_BOOK_NAME, bookName);
        extras.putString(BookChapterListFragment.EXTRA_KEY_SOURCE, source);
        intent.putExtras(extras);
        context.startActivity(intent);
    }

    /**
     * Same extras as the overload above, plus the flag that is forwarded to the reader when a
     * chapter is opened.
     */
    public static void start(Context context, String bookId, String thirdPartyBookId, String bookName, String source, boolean isAddShelf) {
        Intent intent = new Intent(context, BookChapterListActivity.class);
        Bundle extras = new Bundle();
        extras.putString(BookChapterListFragment.EXTRA_KEY_BOOK_ID, bookId);
        extras.putString(BookChapterListFragment.EXTRA_KEY_THIRD_PARTY_BOOK_ID, thirdPartyBookId);
        extras.putString(BookChapterListFragment.EXTRA_KEY_BOOK_NAME, bookName);
        extras.putString(BookChapterListFragment.EXTRA_KEY_SOURCE, source);
        extras.putBoolean(BookChapterListFragment.EXTRA_KEY_IS_ADD_SHELF, isAddShelf);
        intent.putExtras(extras);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        // Assumes extras are present, which both start methods set before launching.
        Bundle bundle = getIntent().getExtras();
        String bookId = bundle.getString(BookChapterListFragment.EXTRA_KEY_BOOK_ID);
        String thirdPartyBookId = bundle.getString(BookChapterListFragment.EXTRA_KEY_THIRD_PARTY_BOOK_ID);
        String bookName = bundle.getString(BookChapterListFragment.EXTRA_KEY_BOOK_NAME);
        String source = bundle.getString(BookChapterListFragment.EXTRA_KEY_SOURCE);
        boolean isAddShelf = bundle.getBoolean(BookChapterListFragment.EXTRA_KEY_IS_ADD_SHELF);
        FragmentManager fm = getSupportFragmentManager();
        if (fm.findFragmentByTag(FRG_TAG) == null) {
            // The chapter id is null, so the list starts with no current chapter; one is set when
            // a row is tapped or a ChapterUpdateEvent arrives.
            BookChapterListFragment fragment = (BookChapterListFragment) BookChapterListFragment.newInstance(bookId, thirdPartyBookId, null, bookName, source, true, isAddShelf);
            // The container id must match the R.id.fl view in act_book_chapter_list.
            fm.beginTransaction().add(R.id.fl, fragment, FRG_TAG).commit();
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.act_book_chapter_list;
    }

    @Override
    protected void initData() {

    }

    @BindView(R.id.fl)
    FrameLayout mFlContent;

    /**
     * Tag used to detect a fragment that was already restored after recreation.
     */
    private static final String FRG_TAG = "book_chapter";
}
