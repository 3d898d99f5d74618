/*
 * Presenter that loads a book's chapters, links each chapter to its neighbours, and keeps the
 * displayed list so the sort toggle can reverse it. loadChapterLists requests page 1 and reports
 * the finished state and total. It then fills the previous and next ids, finds the index of the
 * requested chapter, and hands the wrapped rows to the view. A request error, or any exception
 * while processing, gives the view an empty list instead. mNewChapterLists and isPositiveSequence
 * persist between calls, and onChangeChapterSort does nothing until a load has succeeded.
 */
package com.belrivel.qbxsreader.bookshelf.chapterlist;

import android.text.TextUtils;

import cn.qmin.novel.R;

import com.belrivel.qbxsreader.bookshelf.data.bean.BookListBean;
import com.belrivel.qbxsreader.bookshelf.data.bean.ChapterBean;
import com.belrivel.qbxsreader.bookstore.data.factory.BookRepositoryFactory;
import com.belrivel.qbxsreader.bookstore.data.template.IBookRepository;
import com.brisafen.support.net.cache.SimpleCacheCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BookChapterListPresenter extends BookChapterListContract.Presenter {

    @Override
    public void loadChapterLists(String thirdPartyBookId, String bookId, String chapterId, String source) {
        mBookRepository.loadChapterLists(bookId, 1, new SimpleCacheCallback<ChapterBean>(mCallManager, true) {

            @Override
            public void onSuccess(ChapterBean bean) {
                try {
                    // A book counts as finished only when getIsFinish equals "Y" exactly; the
                    // total comes from getTatal.
                    mView.showChapterCounts(TextUtils.equals(bean.getIsFinish(), "Y"), bean.getTatal());
                    List<ChapterBean.ListChapterBean> listChapter = bean.getListChapter();
                    int pos = 0;
                    for (int i = 0; i < listChapter.size(); i++) {
                        // Example with ids [a, b, c]: a gets next b; b gets previous a and next c;
                        // c gets previous b. The first row has no previous id and the last row has
                        // no next id.
                        if (i + 1 <= listChapter.size() - 1) {
                            listChapter.get(i).setNextId(listChapter.get(i + 1).getId());
                        }
                        if (i - 1 >= 0) {
                            listChapter.get(i).setPreId(listChapter.get(i - 1).getId());
                        }
                        // If no id matches, pos stays 0 and the view scrolls to the top; if
                        // several match, the last one wins.
                        if (TextUtils.equals(chapterId, listChapter.get(i).getId())) {
                            pos = i;
                        }
                    }
                    mView.refreshChapterLists(dealWithData(listChapter), pos);
                } catch (Throwable e) {
                    e.printStackTrace();
                    mView.showMessage(R.string.tv_net_error);
                    mView.refreshChapterLists(new ArrayList<>(), 0);
                }
            }

            @Override
            public void onError(String message) {
                mView.showMessage(message);
                // An empty list still goes to the view so its refresh indicator is finished.
                mView.refreshChapterLists(new ArrayList<>(), 0);
            }

            @Override
            public void onFinish() {
                mView.dismissLoadingView();
            }
        });
    }

    @Override
    public void netRefreshChapterLists(String bookId, String thirdPartyBookId) {
    }

    /**
     * Each chapter is wrapped with false as the first BookListBean argument. The result replaces
     * mNewChapterLists, the list that onChangeChapterSort reverses.
     */
    private List<BookListBean> dealWithData(List<ChapterBean.ListChapterBean> beans) {
        List<BookListBean> mBookListBeans = new ArrayList<>();
        for (ChapterBean.ListChapterBean bean : beans) {
            mBookListBeans.add(new BookListBean(false, bean));
        }
        mNewChapterLists = mBookListBeans;
        return mNewChapterLists;
    }

    @Override
    public void onChangeChapterSort() {
        if (mNewChapterLists == null) {
            return;
        }
        isPositiveSequence = !isPositiveSequence;
        // The list is reversed in place rather than rebuilt, so the view only needs to redraw.
        Collections.reverse(mNewChapterLists);
        mView.changeChapterSortSuccess(isPositiveSequence);
    }

    private IBookRepository mBookRepository = BookRepositoryFactory.newInstance();
    /**
     * Null until the first successful load.
     */
    private List<BookListBean> mNewChapterLists;
    /**
     * 当前是否顺序排序
     */
    private boolean isPositiveSequence = true;

}
