/*
 * Serves the app-search tab. The first initView embeds a SearchResultFragment in the content
 * container, and each search posts a sticky LoadSearchResultEvent with the keyword plus a tracking
 * event. A sticky post stays on the bus, so a subscriber that registers later still gets the
 * latest keyword.
 */
package com.belrivel.qbxsreader.bookshelf.search.searchresult_v2.app_search;

import cn.qmin.novel.R;

import com.belrivel.qbxsreader.bookshelf.search.searchresult.SearchResultFragment;
import com.belrivel.qbxsreader.bookshelf.search.searchresult_v2.BaseSearchResultFragment;
import com.belrivel.qbxsreader.support.event.LoadSearchResultEvent;
import com.brisafen.support.track.TrackHelper;

import org.greenrobot.eventbus.EventBus;

public class AppSearchFragment extends BaseSearchResultFragment {

    private SearchResultFragment mSearchResultFragment;

    @Override
    protected int getContentView() {
        return R.layout.frg_app_search;
    }

    @Override
    protected void initView() {
        if (mSearchResultFragment == null) {
            mSearchResultFragment = new SearchResultFragment();
            // The null check stops a repeated initView on this instance from adding a second
            // child.
            getChildFragmentManager().beginTransaction().add(R.id.fl_content, mSearchResultFragment).commitNow();
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void getSearchContent(String keyword) {
        EventBus.getDefault().postSticky(new LoadSearchResultEvent(keyword));
        TrackHelper.track(getActivity(), "event_app_search_count");
    }
}
