/*
 * Hands out search hot words one at a time from a list fetched from the book repository and cached
 * in a static field. Once the list is cached, each request returns the next word in rotation at
 * once; until then it fetches the list and emits the first word. Every caller shares one instance
 * via getInstance.
 */
package com.belrivel.qbxsreader.support;

import com.belrivel.qbxsreader.bookstore.data.factory.BookRepositoryFactory;
import com.belrivel.qbxsreader.bookstore.data.template.IBookRepository;
import com.brisafen.support.rxjava.RxObserver;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class SearchHotManager {
    /**
     * For a three-word list, successive calls starting from 0 return the words at 1, 2, then 0
     * after the index passes the end, then 1 again.
     */
    private int index = 0;
    private static volatile SearchHotManager hotManager;
    /**
     * Static, so the cached list outlives the instance and is replaced on each successful fetch.
     */
    private static volatile List<String> hotList;
    private IBookRepository mBookRepository = BookRepositoryFactory.newInstance();

    public static SearchHotManager getInstance() {
        if (hotManager == null) {
            hotManager = new SearchHotManager();
            return hotManager;
        }
        return hotManager;
    }

    public String getHotWord() {
        if (hotList == null || hotList.size() == 0) {
            return null;
        }
        index++;

        if (hotList != null && index < hotList.size()) {
            return hotList.get(index);
        }
        index = 0;
        return hotList.get(0);
    }

    public void setIndex() {
        // Moves the rotation on by one, so the next getHotWord skips one word.
        index ++;
    }

    public void loadHotLists(final RxObserver<String> rxObserver) {
        String hotWord = getHotWord();
        // A cached word is delivered through onNext right away, with no network request.
        if (hotWord != null) {
            if (rxObserver != null) {
                rxObserver.onNext(hotWord);
            }
            return;
        }

        mBookRepository.loadHotLists(new RxObserver<List<String>>() {
            @Override
            protected void onSuccess(List<String> list) {
                hotList = list;
                // A null or empty result is still stored but emits nothing, so the next call
                // fetches again.
                if (list != null && list.size() > 0) {
                    if (rxObserver != null) {
                        rxObserver.onNext(list.get(0));
                    }

                }
            }

            @Override
            public void onError(String errorMsg) {
                if (rxObserver != null) {
                    rxObserver.onError(errorMsg);
                }

            }

            @Override
            public void onSubscribe(Disposable disposable) {

            }
        });

    }
}
