/*
 * Shows search results for a keyword in a paged, pull-to-refresh list, with a list of hot
 * recommendations alongside. A sticky LoadSearchResultEvent carries the keyword, and the fragment
 * passes it to SearchResultPresenter. The presenter calls back refreshSearchResultSuccess for a
 * first page and showMoreSearchResultSuccess for later pages. Pull and load-more gestures go
 * straight to the presenter, which keeps the page state. Taps on either list open
 * BookDetailActivity with a source label, and taps on results also log several tracking events.
 */
package com.belrivel.qbxsreader.bookshelf.search.searchresult;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.qmin.novel.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belrivel.qbxsreader.bookshelf.adapter.RecommendHotAdapter;
import com.belrivel.qbxsreader.bookshelf.adapter.SearchResultAdapter;
import com.belrivel.qbxsreader.bookshelf.bookdetail.BookDetailActivity;
import com.belrivel.qbxsreader.bookshelf.data.bean.HotRecommendBean;
import com.belrivel.qbxsreader.bookshelf.data.bean.SearchResultEntity;
import com.belrivel.qbxsreader.support.event.LoadSearchResultEvent;
import com.brisafen.support.mvp.AbstractBaseFragment;
import com.brisafen.support.track.AppEventTrack;
import com.brisafen.support.widget.MySmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchResultFragment extends AbstractBaseFragment<SearchResultContract.View,
        SearchResultPresenter> implements SearchResultContract.View {

    /**
     * Bundle key under which newInstance stores the keyword; in this class mKeyword is filled from
     * the event instead.
     */
    public static final String EXTRA_KEY_KEYWORD = "extra_key_keyword";

    @BindView(R.id.mRvSearchList)
    RecyclerView mRvSearchList;
    @BindView(R.id.mSmartRefreshLayout)
    MySmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.layout_empty)
    View mLayoutEmpty;
    @BindView(R.id.rv_recommend)
    RecyclerView mRvRecommend;

    /**
     * Last keyword received from an event, used here for tracking; the presenter keeps its own
     * copy for paging.
     */
    private String mKeyword;
    private RecommendHotAdapter mHotRecAdapter;

    /**
     * Ids of books that were the only result of a refresh, kept without duplicates.
     */
    private List<String> positionList = new ArrayList<>();
    private SearchResultAdapter mAdapter;

    public static SearchResultFragment newInstance(String keyword) {
        SearchResultFragment fragment = new SearchResultFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_KEY_KEYWORD, keyword);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        initRecyclerView();
        initSmartRefreshLayout();
        // Registering here makes EventBus deliver any sticky LoadSearchResultEvent already posted,
        // so a keyword sent before this view existed is still searched.
        EventBus.getDefault().register(this);
    }

    private void initSmartRefreshLayout() {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The presenter raises its page here and lowers it back if the request fails.
                mPresenter.loadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.refresh();
            }
        });
    }

    private void initRecyclerView() {
        mRvSearchList.setLayoutManager(new LinearLayoutManager(activity));
        mAdapter = new SearchResultAdapter();
        mAdapter.bindToRecyclerView(mRvSearchList);
        mRvSearchList.setAdapter(mAdapter);

        mHotRecAdapter = new RecommendHotAdapter();
        mHotRecAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String id =
                        mHotRecAdapter.getData().get(position).getId();
                // The string is the source label passed to the detail screen; search results pass
                // a different one.
                BookDetailActivity.start(activity,id,"搜索推荐");
            }
        });

        mRvRecommend.setLayoutManager(new LinearLayoutManager(activity));
        mHotRecAdapter.bindToRecyclerView(mRvRecommend);
        mRvRecommend.setAdapter(mHotRecAdapter);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            SearchResultEntity searchResultEntity = mAdapter.getItem(position);
            // A null item ends the tap before any navigation or tracking.
            if (searchResultEntity == null) {
                return;
            }
            Map<String, Object> extraParams = new HashMap<>(1);
            extraParams.put("keyword", mKeyword);
            extraParams.put("bookId", searchResultEntity.getId());
            AppEventTrack.track("af_srarch_result_click", extraParams);
            BookDetailActivity.start(activity,String.valueOf(searchResultEntity.getId()),"搜索结果");

            //书籍详情来源
            Map<String, Object> value = new HashMap<>(1);
            value.put("book_detail_from", "搜索页");
            AppEventTrack.track("book_detail_from", value);
            Map<String, Object> params = new HashMap<>(1);
            params.put("bookName",searchResultEntity.getName());
            AppEventTrack.track("Recommend_search", params);
            Map<String, Object> params2 = new HashMap<>(1);
            // Example: source X, name Y and 120 chapters give the label X-Y-120章.
            String bookName = searchResultEntity.getSource() + "-" + searchResultEntity.getName() + "-"
                    + searchResultEntity.getChapterCount() + "章";
            params2.put("name", bookName);
            AppEventTrack.track("Search_bookdetail", params2);
        });
    }

    @Override
    protected void loadData() {
        // Only the hot list is fetched on load; search results wait for a keyword event.
        mPresenter.loadHotRecommend();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void loadSearchResult(LoadSearchResultEvent event) {
        mKeyword = event.getKeyword();
        // mKeyword is overwritten even when the keyword is empty, but no search starts and the
        // presenter keeps its previous keyword.
        if (TextUtils.isEmpty(mKeyword)) {
            return;
        }
        // The reset must come first so the request uses page 1 and its response is handled as a
        // refresh.
        mPresenter.resetSearchInfo(mKeyword);
        mPresenter.loadSearchResult(mKeyword);

        Map<String, Object> extraParams = new HashMap<>(1);
        extraParams.put("keyword", mKeyword);
        AppEventTrack.track("Search_keywords", extraParams);

    }

    @Override
    protected SearchResultPresenter createPresenter() {
        return new SearchResultPresenter();
    }

    @Override
    public void refreshSearchResultSuccess(List<SearchResultEntity> list) {
        // An empty first page swaps the list area for the empty layout, and the adapter keeps its
        // previous data.
        if (list == null || list.size() == 0) {
            mLayoutEmpty.setVisibility(View.VISIBLE);
            mSmartRefreshLayout.setVisibility(View.GONE);
        } else {
            mLayoutEmpty.setVisibility(View.GONE);
            mSmartRefreshLayout.setVisibility(View.VISIBLE);
            mAdapter.setNewData(list);
            // Finish code 0 follows a refresh and 1 follows a load-more; the list is non-empty
            // here, so the third argument is false.
            mSmartRefreshLayout.finish(0, true, list.isEmpty());
            //只有一条结果时记录该书籍id
            if (list.size() == 1) {
                SearchResultEntity result = list.get(0);
                if (!positionList.contains(result.getId())) {
                    positionList.add(result.getId());
                }
            }
        }
    }

    @Override
    public void showMoreSearchResultSuccess(List<SearchResultEntity> list) {
        // The presenter always passes a non-null list; an empty page signals that no more results
        // follow.
        mAdapter.addData(list);
        mSmartRefreshLayout.finish(1, true, list.isEmpty());
    }

    @Override
    public void showHotList(List<HotRecommendBean> list) {
        // The presenter calls this only with a non-empty list.
        mHotRecAdapter.setNewData(list);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initView, so the fragment gets no events once its view is
        // gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.frg_search_result_list;
    }
}
