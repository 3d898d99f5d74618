/*
 * Drives the bookshelf tab: it loads the user's shelf a page at a time from the repository, merges
 * each page with locally stored transcoded books, sorts the result by last read time and hands it
 * to the view. `refresh` and `loadMore` set `mPage` and `isRefresh` and then call `loadBookLists`,
 * whose callback reads those fields when the answer arrives. `mBookLists` holds every item the
 * view is showing, and the selection, count and delete methods all work on that list. On a first
 * visit, a guide book is fetched, added to the shelf, and shown in a dialog.
 */
package com.belrivel.qbxsreader.bookshelf.tab;

import android.text.TextUtils;

import cn.qmin.novel.R;

import com.belrivel.pxreader.bean.BookGuideBean;
import com.belrivel.pxreader.manager.QbxsBookCacheManager;
import com.belrivel.qbxsreader.bookshelf.data.bean.BookShelfItem;
import com.belrivel.qbxsreader.bookstore.data.bean.TransCodeBookShelfEntity;
import com.belrivel.qbxsreader.bookstore.data.factory.BookRepositoryFactory;
import com.belrivel.qbxsreader.bookstore.data.local.LocalBookRepository;
import com.belrivel.qbxsreader.bookstore.data.template.IBookRepository;
import com.belrivel.qbxsreader.support.event.UpdateBookShelfListEvent;
import com.brisafen.base.BaseApplication;
import com.brisafen.support.mvp.AbstractBasePresenter;
import com.brisafen.support.net.cache.SimpleCacheCallback;
import com.brisafen.support.rxjava.RxObserver;
import com.brisafen.support.track.AppEventTrack;
import com.brisafen.support.utils.DateUtils;
import com.brisafen.support.utils.SPUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class TabBookShelfPresenter extends AbstractBasePresenter<TabBookShelfContract.View> implements TabBookShelfContract.Presenter {

    private IBookRepository mBookRepository = BookRepositoryFactory.newInstance();
    /**
     * Pages are 1-based: `loadMore` raises this before asking, and a failed load-more lowers it
     * again when that page had added nothing.
     */
    private int mPage = 1;
    private int mPageSize = 20;

    /**
     * Read inside the list callback, so its value when the answer arrives decides whether the
     * answer replaces the list or extends it.
     */
    private boolean isRefresh = true;
    /**
     * Every item currently shown; selection flags live on these items, so the select and delete
     * methods need this list to match the view.
     */
    private List<BookShelfItem.ListBean> mBookLists = new ArrayList<>();
    // The page the current load-more has added so far.
    private List<BookShelfItem.ListBean> mMorePage = new ArrayList<>();
    /**
     * Source of the transcoded books stored on the device, which are merged into each server page.
     */
    private LocalBookRepository mLocalBookRepository = new LocalBookRepository();

    @Override
    public void loadBookGuideData() {
        // Nothing happens once the guide flag is set; this method only reads that flag and never
        // sets it.
        final boolean isGuided = QbxsBookCacheManager.getInstance().getBookGuided();
        if (!isGuided) {
            mBookRepository.getBookGuideData(new RxObserver<BookGuideBean>() {
                @Override
                protected void onSuccess(final BookGuideBean guideBook) {
                    if (guideBook != null) {
                        List<Map<String, String>> setting = new ArrayList<>();
                        Map<String, String> m = new HashMap<>();
                        m.put("bookId", guideBook.getId());
                        setting.add(m);
                        // The shelf call takes a list of maps, here one entry holding only
                        // `bookId`; on success the add is tracked and an
                        // `UpdateBookShelfListEvent` is posted so shelf listeners reload.
                        mBookRepository.addToShelf(setting, new RxObserver<Object>() {
                            @Override
                            protected void onSuccess(Object o) {
                                Map<String, Object> ex = new HashMap<>(1);
                                ex.put("af_content_type", guideBook.getId());
                                AppEventTrack.track("af_book_add_bookshelf", ex);
                                EventBus.getDefault().post(new UpdateBookShelfListEvent());
                            }

                            @Override
                            public void onSubscribe(Disposable d) {
                                // Subscriptions go to `mRxManager` so they can be disposed
                                // together with the presenter.
                                mRxManager.add(d);
                            }

                            @Override
                            public void onError(String errorMsg) {

                            }
                        }, false);
                    }
                    // The dialog is asked for even when `guideBook` is null, and it is not held
                    // back until the shelf add finishes.
                    mView.showBookGuideDialog(guideBook);
                }

                @Override
                public void onSubscribe(Disposable d) {
                    mRxManager.add(d);
                }

                @Override
                public void onError(String errorMsg) {
                }
            });
        }
    }

    @Override
    public void loadMore() {
        isRefresh = false;
        mPage += 1;
        // A fresh, empty page means the first answer for this page removes nothing from
        // `mBookLists` before adding itself.
        mMorePage = new ArrayList<>();
        loadBookLists();
    }

    @Override
    public void refresh() {
        isRefresh = true;
        mPage = 1;
        loadBookLists();
    }

    @Override
    public void loadBookLists() {
        mBookRepository.getShelfBookList(mPage, mPageSize, new SimpleCacheCallback<List<BookShelfItem.ListBean>>(mCallManager, true) {
            @Override
            public void onSuccess(List<BookShelfItem.ListBean> data) {
                try {
                    for (BookShelfItem.ListBean item : data) {
                        // Clicked recommended ids are stored as one comma-separated string; with
                        // "a,b" stored, a recommended item with id "b" loses its recommend flag.
                        // Any exception is printed and swallowed, so the list is still shown.
                        if (item.isRecommend()) {
                            // 判断改书籍是否是推荐书籍
                            String recommends = SPUtil.getRecommendClickIds();
                            if (recommends != null) {
                                String[] ids = recommends.split(",");
                                boolean isClickeds = Arrays.asList(ids).contains(item.getId());
                                if (isClickeds) item.setIsRecommend(false);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Refresh replaces the list and hands the view the whole of it. Load-more appends,
                // and the view receives the page it added, so an empty page ends paging.
                if (isRefresh) {
                    mBookLists.clear();
                    // The view receives `mBookLists` itself, not a copy, so later edits here are
                    // visible to it.
                    mBookLists.addAll(loadLocalData(data));
                    mView.refreshBookLists(mBookLists);
                } else {
                    List<BookShelfItem.ListBean> page = loadLocalData(data);
                    // The network's answer follows a cached one for the same page and replaces it.
                    mBookLists.removeAll(mMorePage);
                    mMorePage = page;
                    mBookLists.addAll(page);
                    mView.showMoreBookLists(page);
                }
            }

            @Override
            public void onError(String errorMsg) {
                // On a failed refresh the view gets the list unchanged, which lets it end its
                // refresh state.
                if (isRefresh) mView.refreshBookLists(mBookLists);
                else {
                    // A page that did not come is asked for again by the next load-more.
                    if (mMorePage.isEmpty()) mPage -= 1;
                    // A failed load-more passes the whole accumulated list rather than a page.
                    mView.showMoreBookLists(mBookLists);
                }
            }
        });
    }

    private List<BookShelfItem.ListBean> loadLocalData(List<BookShelfItem.ListBean> data) {
        List<BookShelfItem.ListBean> list = new ArrayList<>();
        // Local books are fetched by the same page number, so each server page is merged with the
        // local page of that number.
        List<TransCodeBookShelfEntity> lists = mLocalBookRepository.getShelfBookLists(mPage);
        if (data != null) {
            for (BookShelfItem.ListBean bean : data) {
                // Server items take their update time as the last read time, so server and local
                // books share one sort key.
                long l = DateUtils.parseTimeToMillisecond(bean.getUpdateTime());
                bean.setLastReadTime(l);
            }
            list.addAll(data);
        }
        if (lists != null) {
            for (TransCodeBookShelfEntity entity : lists) {
                BookShelfItem.ListBean bean = new BookShelfItem.ListBean();
                // Local items get no id and are marked as transcoded; `onDeleteSelect` tells them
                // apart by that mark and matches them by their entity.
                bean.setType(0);
                bean.setIsTransCodeBook(true);
                bean.setName(entity.getBookName());
                bean.setLastUpdateChapterName(entity.getChapterName());
                bean.setLastReadTime(entity.getLastReadTime());
                bean.setTransCodeBook(entity);
                bean.setLocalType(entity.getLocalType());
                list.add(bean);
            }
        }
        // Sorts newest first by comparing the sign of the long difference: with o1 at 100 and o2
        // at 200 the difference is 100, so 1 puts o1 after o2. The sort is stable, so equal times
        // keep server items ahead of local ones.
        Collections.sort(list, (o1, o2) -> {
            long time = o2.getLastReadTime() - o1.getLastReadTime();
            if (time == 0) {
                return 0;
            } else if (time > 0) {
                return 1;
            } else {
                return -1;
            }
        });

        try {
            for (BookShelfItem.ListBean item : list) {
                // Same clicked-recommendation check as in the callback, here applied to the merged
                // and sorted list.
                if (item.isRecommend()) {
                    // 判断改书籍是否是推荐书籍
                    String recommends = SPUtil.getRecommendClickIds();
                    if (recommends != null) {
                        String[] ids = recommends.split(",");
                        boolean isClickeds = Arrays.asList(ids).contains(item.getId());
                        if (isClickeds) item.setIsRecommend(false);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    @Override
    public void refreshBookLists() {
        mBookRepository.getShelfBookList(mPage, mPageSize, new SimpleCacheCallback<List<BookShelfItem.ListBean>>(mCallManager) {
            @Override
            public void onSuccess(List<BookShelfItem.ListBean> data) {
            }
        });
    }

    @Override
    public void clearSelectState() {
        for (BookShelfItem.ListBean item : mBookLists) {
            item.setSelected(false);
        }
        // Only the items in `mBookLists` are cleared; the view is told that the count is now zero.
        mView.showDeleteNum(0);
    }

    @Override
    public int getDeleteNum() {
        int n = 0;
        for (BookShelfItem.ListBean item : mBookLists) {
            n += item.isSelected() ? 1 : 0;
        }
        return n;
    }

    @Override
    public void onAllSelect(boolean isChecked) {
        for (BookShelfItem.ListBean item : mBookLists) {
            item.setSelected(isChecked);
        }
        // The count shown is the list size when checked and 0 otherwise.
        mView.showDeleteNum(getDeleteNum());
    }

    @Override
    public void onDeleteSelect() {
        final List<TransCodeBookShelfEntity> localTransCodeBooks = new ArrayList<>();
        final List<String> ids = new ArrayList<>();
        StringBuilder deleteIdsSb = new StringBuilder();
        for (BookShelfItem.ListBean item : mBookLists) {
            // Server books are sent by id only when the id is non-empty; selected local books are
            // collected by entity instead.
            if (item.isSelected() && !item.isTransCodeBook() && !TextUtils.isEmpty(item.getId())) {
                ids.add(item.getId());
                deleteIdsSb.append(item.getId()).append(",");
            } else if (item.isTransCodeBook() && item.isSelected()) {
                TransCodeBookShelfEntity entity = item.getEntity();
                if (entity != null) localTransCodeBooks.add(entity);
            }
        }
        // Drops the trailing comma, so ids a and b give "a,b"; with no server books selected, an
        // empty string is sent.
        if (deleteIdsSb.length() > 0) deleteIdsSb.setLength(deleteIdsSb.length() - 1);
        mBookRepository.deleteShelfBook(deleteIdsSb.toString())
                .doOnNext(ignore -> mLocalBookRepository.deleteShelfBook(localTransCodeBooks))
                .subscribe(new RxObserver<String>() {
                    @Override
                    protected void onSuccess(String o) {
                        Iterator<BookShelfItem.ListBean> it = mBookLists.iterator();
                        List<BookShelfItem.ListBean> recommendBooks = new ArrayList<>();// 记录的删除的书籍是推荐书籍
                        while (it.hasNext()) {
                            BookShelfItem.ListBean item = it.next();
                            // Server items are matched by id and local items by entity, mirroring
                            // how they were collected above.
                            if (ids.contains(item.getId()) || localTransCodeBooks.contains(item.getEntity())) {
                                if (item.isRecommend()) recommendBooks.add(item);
                                it.remove();
                            }
                        }
                        mView.showDeleteNum(0);
                        mView.deleteBookSuccess();
                        mView.showMessage(BaseApplication.getStringWithActivity(R.string.delete_success));
                    }

                    @Override
                    public void onError(String errorMsg) {
                        mView.showMessage(errorMsg);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mRxManager.add(d);
                    }
                });
    }
}
