/*
 * Builds the first search screen: a tag cloud of up to six recent keywords, plus two ranking lists
 * (popularity and collections) paged ten at a time. initView wires the views and adapters and
 * requests both rankings. loadData and onHiddenChanged reload history, which comes back through
 * showHistoryLists. Tapping a keyword posts a SearchKeywordUpdateEvent on the default EventBus,
 * tapping a ranked book opens its detail page, and each ranking's toggle button moves its adapter
 * to the next page. The history views are looked up in initHeaderView, so showHistoryLists relies
 * on initView having run first.
 */
package com.belrivel.qbxsreader.bookshelf.search.searchhistory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.qmin.novel.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belrivel.qbxsreader.bookshelf.bookdetail.BookDetailActivity;
import com.belrivel.qbxsreader.bookshelf.data.bean.SearchHistoryEntity;
import com.belrivel.qbxsreader.bookshelf.data.bean.SearchTopBean;
import com.belrivel.qbxsreader.bookshelf.search.adapter.SearchTopAdapter;
import com.belrivel.qbxsreader.support.event.SearchKeywordUpdateEvent;
import com.brisafen.support.mvp.AbstractBaseFragment;
import com.brisafen.support.track.AppEventTrack;
import com.brisafen.support.track.TrackHelper;
import com.brisafen.support.utils.DensityUtil;
import com.brisafen.support.utils.Store;
import com.brisafen.support.widget.tag.FlowLayout;
import com.brisafen.support.widget.tag.TagAdapter;
import com.brisafen.support.widget.tag.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 搜索界面第一层页面
 *
 */
public class SearchHistoryFragment extends AbstractBaseFragment<SearchHistoryContract.View, SearchHistoryPresenter>
        implements SearchHistoryContract.View, BaseQuickAdapter.OnItemClickListener {

    private TextView mSearchLabel;
    private ImageView mIvDelete;
    private RecyclerView mAllNetHotRv;
    private RecyclerView mCollectionTopRv;

    @BindView(R.id.mRvRecordList)
    NestedScrollView mRvRecordList;

    @BindView(R.id.tv_hot_title)
    ImageView mIvHotTitle;
    @BindView(R.id.tv_collect_title)
    ImageView mIvCollectTitle;


    private TagFlowLayout mSearchTagLayout;

    private TagAdapter<SearchHistoryEntity> mTagSearchAdapter;

    /**
     * Backing list shared with mTagSearchAdapter and read by the tag click listener. It is
     * refilled in place rather than replaced, so all three stay in step.
     */
    private List<SearchHistoryEntity> mTagSearchLists = new ArrayList<>();

    /**
     * Type tags stored in each ranking adapter. One is sent as the click_type_top_s value when a
     * ranked book is tapped.
     */
    private String TYPE_XS_TOP_ADAPTER = "renqibang_top";
    private String TYPE_COLLECTION_TOP_ADAPTER = "shoucang_top";

    private final SearchTopAdapter mAllNetHotAdapter = new SearchTopAdapter(TYPE_XS_TOP_ADAPTER);
    private final SearchTopAdapter mCollectionTopAdapter = new SearchTopAdapter(TYPE_COLLECTION_TOP_ADAPTER);

    private List<SearchTopBean> mAllNetList = new ArrayList<>();
    private List<SearchTopBean> mCollectionTopList = new ArrayList<>();

    /**
     * One listener serves both toggle buttons and picks the adapter by view id.
     */
    private ToggleClick toggleClick = new ToggleClick();

    @Override
    protected void initView() {
        initRecyclerView();
        // 人气榜
        mPresenter.loadXsTopLists();
        // 收藏榜
        mPresenter.loadCollectionTopLists();
    }

    private void initRecyclerView() {
        initHeaderView();

        // Each tag gets a 6dp right and bottom gap. The gap is converted to pixels once here and
        // captured by the tag adapter.
        int hortMargin= DensityUtil.dip2px(activity,6);
        int verticalMargin= DensityUtil.dip2px(activity,6);
        mTagSearchAdapter = new TagAdapter<SearchHistoryEntity>(mTagSearchLists) {

            @Override
            public View getView(FlowLayout parent, int position, SearchHistoryEntity searchHistoryEntity) {
                // Inflating with a null parent drops the layout root's params, so explicit
                // wrap-content margin params are set below.
                View view = LayoutInflater.from(activity).inflate(R.layout.adapter_hot_search_tag, null);
                TextView tvSearch = (TextView) view.findViewById(R.id.title_iv);
                tvSearch.setText(searchHistoryEntity.getKeyWord());
                ViewGroup.MarginLayoutParams mlp = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
                mlp.rightMargin = hortMargin;
                mlp.bottomMargin = verticalMargin;
                view.setLayoutParams(mlp);

                return view;
            }
        };

        mSearchTagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                AppEventTrack.track("af_search_history_list_click", null);
                // The position indexes mTagSearchLists, which matches the shown tags because
                // showHistoryLists refills it before notifying the adapter.
                updateSearchKeyword(mTagSearchLists.get(position).getKeyWord());
                return false;
            }
        });

        mSearchTagLayout.setAdapter(mTagSearchAdapter);
    }

    private void initHeaderView() {
        mSearchTagLayout = (TagFlowLayout) getView(R.id.mSearChHistoryFlowLayout);
        mSearchLabel = (TextView) getView(R.id.tvSearchHistoryLabel);
        mIvDelete = (ImageView) getView(R.id.mSearchHistoryDelete);

        mAllNetHotRv = (RecyclerView) getView(R.id.allNetHotRecyclerView);
        mCollectionTopRv = (RecyclerView) getView(R.id.collectionRecyclerView);

        getView(R.id.xsToggle).setOnClickListener(toggleClick);
        getView(R.id.collectToggle).setOnClickListener(toggleClick);

        // Both adapters report item clicks to onItemClick, which tells them apart by their type.
        mAllNetHotAdapter.setOnItemClickListener(this);

        mCollectionTopAdapter.setOnItemClickListener(this);

        mAllNetHotRv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mCollectionTopRv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

        mAllNetHotRv.setAdapter(mAllNetHotAdapter);
        mCollectionTopRv.setAdapter(mCollectionTopAdapter);

        // The reload after deleting sends the repository's current history back through
        // showHistoryLists. That method hides the whole history section when the history comes
        // back empty.
        mIvDelete.setOnClickListener(view -> {
            mPresenter.deleteSearchHistory();
            mPresenter.loadHistoryLists();
        });

        // When Store.isSpain() holds, both ranking titles use their Spain images; otherwise the
        // default pair is used.
        if (Store.instance().isSpain()) {
            mIvHotTitle.setImageResource(R.mipmap.bg_popular_rankings_spain);
            mIvCollectTitle.setImageResource(R.mipmap.bg_collection_rankings_spain);
        } else {
            mIvHotTitle.setImageResource(R.mipmap.bg_popular_rankings);
            mIvCollectTitle.setImageResource(R.mipmap.bg_collection_rankings);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Hands the keyword to whatever subscribes to SearchKeywordUpdateEvent on the default
     * EventBus. This fragment does not run the search itself.
     */
    public void updateSearchKeyword(String keyword){
        SearchKeywordUpdateEvent event = new SearchKeywordUpdateEvent(keyword);
        EventBus.getDefault().post(event);
    }


    @Override
    protected void loadData() {
        // Reads local history each time the base fragment asks for data. The ranking lists are
        // requested in initView instead.
        mPresenter.loadHistoryLists();
    }

    @Override
    protected int getContentView() {
        return R.layout.frg_search_history;
    }

    @Override
    protected SearchHistoryPresenter createPresenter() {
        return new SearchHistoryPresenter();
    }


    @Override
    public void showHistoryLists(List<SearchHistoryEntity> data) {
        // Null and empty input both hide the history label, the delete icon and the tag layout.
        if (data == null || data.size() == 0) {
            mSearchLabel.setVisibility(View.GONE);
            mIvDelete.setVisibility(View.GONE);
            mSearchTagLayout.setVisibility(View.GONE);
        } else {
            mSearchLabel.setVisibility(View.VISIBLE);
            mIvDelete.setVisibility(View.VISIBLE);
            mSearchTagLayout.setVisibility(View.VISIBLE);
        }

        mTagSearchLists.clear();
        if (data != null) {
            // Only the first six entries are kept; for example, ten saved keywords show entries 0
            // to 5.
            if (data.size() >= 6)
                mTagSearchLists.addAll(data.subList(0, 6));
            else
                mTagSearchLists.addAll(data);
        }
        // setNewData followed by notifyDataChanged redraws the tags from the refilled list.
        mTagSearchAdapter.setNewData(mTagSearchLists);
        mTagSearchAdapter.notifyDataChanged();
    }

    @Override
    public void showXsTop(List<SearchTopBean> lists) {
        mAllNetList = lists;
        // setNowData resets the adapter to its first page, so a new result discards any paging
        // already done.
        mAllNetHotAdapter.setNowData(lists);
    }

    @Override
    public void showCollectionTop(List<SearchTopBean> lists) {
        mCollectionTopList = lists;
        mCollectionTopAdapter.setNowData(lists);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads history each time the fragment becomes visible again, so the tags reflect the
        // repository's current contents.
        if (!hidden) {
            mPresenter.loadHistoryLists();
        }
    }

    private class ToggleClick implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Clicks from any other view fall through and do nothing.
            switch (view.getId()) {
                case R.id.xsToggle:
                    mAllNetHotAdapter.toggleData();
                    break;
                case R.id.collectToggle:
                    mCollectionTopAdapter.toggleData();
                    break;
            }
        }
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast holds because only the two SearchTopAdapter fields register this listener.
        SearchTopAdapter searchTopAdapter = (SearchTopAdapter) adapter;
        // getData holds only the current page of at most ten items, so position is an index into
        // that page. Out-of-range positions are ignored.
        if (position < 0 || position >= searchTopAdapter.getData().size()) {
            return;
        }
        //点击事件
        Map<String,Object> eventMap = new HashMap<>();
        // The adapter's type tells the tracker which ranking was tapped.
        eventMap.put("click_type_top_s", searchTopAdapter.getType());
        TrackHelper.track(getContext(), "event_search_hot_keyword_click_v2", eventMap);

        BookDetailActivity.start(getContext(), searchTopAdapter.getData().get(position).getId(), "搜索历史");
    }

}
