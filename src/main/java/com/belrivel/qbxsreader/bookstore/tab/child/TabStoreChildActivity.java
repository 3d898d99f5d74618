/*
 * Shows one paged list of recommended books, where the type passed in the intent picks the title,
 * the analytics label and what the presenter loads. initView reads the extras and sets up the list
 * and the refresh layout. initData then starts an automatic refresh, which calls the presenter's
 * refresh, and scrolling to the end calls loadMoreData. The presenter answers through
 * loadRefreshSuceess and loadMoreSuceess, which replace or append rows and close the refresh
 * state. Tapping a row opens the book's detail page and records where the tap came from.
 */
package com.belrivel.qbxsreader.bookstore.tab.child;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.qmin.novel.R;

import com.belrivel.qbxsreader.bookshelf.bookdetail.BookDetailActivity;
import com.belrivel.qbxsreader.bookshelf.data.bean.HotRecommendBean;
import com.belrivel.qbxsreader.bookstore.adapter.BookChildListAdapter;
import com.brisafen.support.mvp.AbstractBaseActivity;
import com.brisafen.support.track.AppEventTrack;
import com.brisafen.support.widget.MySmartRefreshLayout;
import com.brisafen.support.widget.TitleBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TabStoreChildActivity extends AbstractBaseActivity<TabStoreChildContract.View, TabStoreChildPresenter> implements TabStoreChildContract.View {


    /**
     * The values passed as the type extra by start and startDetail; they choose the title and the
     * tracking label.
     */
    public static final String TYPE_STORE_HOT = "type_store_hot";
    public static final String TYPE_STORE_WEEK_BEST ="type_store_week_best";
    public static final String TYPE_STORE_LIKE = "type_store_special_rec";
    public static final String TYPE_STORE_REC = "type_store_rec";
    public static final String TYPE_DETAIL_REC = "type_detail_rec";
    private static final String EXT_CHANNEL = "channel";
    private static final String EXT_TYPE = "type";
    /**
     * Extra key under which startDetail stores the book id.
     */
    private static final String EXT_DETAIL_TYPE = "bookId";
    @BindView(R.id.mTitleBar)
    TitleBar mTitleBar;
    @BindView(R.id.mRvBookList)
    RecyclerView mRvBookList;
    @BindView(R.id.mSmartRefreshLayout)
    MySmartRefreshLayout mSmartRefreshLayout;
    private BookChildListAdapter mBookListAdapter;
    private String mChannel;
    private String mType;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_store_child_layout;
    }

    @Override
    protected void initView() {
        // initArgument runs first because it sets mType, which the click and refresh listeners set
        // up next read later.
        initArgument();
        initRecyclerView();
        initSmartRefreshLayout();
    }

    @Override
    protected void initData() {
        // autoRefresh fires onRefresh, so the first request made is presenter.refresh.
        mSmartRefreshLayout.autoRefresh();
    }

    private void initArgument() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mChannel = bundle.getString(EXT_CHANNEL);
            // A missing type extra falls back to TYPE_STORE_HOT. When the screen is opened through
            // start, the book id is null and is still handed to the presenter.
            mType = bundle.getString(EXT_TYPE, TYPE_STORE_HOT);
            String bookId = bundle.getString(EXT_DETAIL_TYPE);
            mPresenter.setDetailRecBookId(bookId);
        }
        // TYPE_STORE_REC and TYPE_DETAIL_REC get the same title; a type matching no branch leaves
        // the title bar as laid out.
        if (mType.equals(TYPE_STORE_HOT)) {
            mTitleBar.setTitle(getString(R.string.tv_rec_hot));
        } else if (mType.equals(TYPE_STORE_WEEK_BEST)) {
            mTitleBar.setTitle(getString(R.string.tv_rec_read));
        } else if (mType.equals(TYPE_STORE_LIKE)) {
            mTitleBar.setTitle(getString(R.string.tv_special_rec));
        }else if(mType.equals(TYPE_STORE_REC)){
            mTitleBar.setTitle(getString(R.string.tv_rec_normarl));
        }else if(mType.equals(TYPE_DETAIL_REC)){
            mTitleBar.setTitle(getString(R.string.tv_rec_normarl));
        }
    }

    private void initSmartRefreshLayout() {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPresenter.loadMoreData(mType, mChannel);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.refresh(mType, mChannel);
            }
        });
    }

    private void initRecyclerView() {
        mBookListAdapter = new BookChildListAdapter(new ArrayList<>());
        mRvBookList.setLayoutManager(new LinearLayoutManager(this));
        mRvBookList.setAdapter(mBookListAdapter);
        mBookListAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The row is looked up in the adapter's current data by the tapped position, and the
            // detail page is opened with a fixed source label.
            HotRecommendBean item = mBookListAdapter.getData().get(position);
            if (item != null) {
                BookDetailActivity.start(this, String.valueOf(item.getId()),"发现更多列表页");
                Map<String, Object> propertyMap = new HashMap<>(1);
                // TYPE_STORE_LIKE has no branch here, so for that type the event is tracked with
                // an empty property map.
                if(mType.equals(TYPE_STORE_HOT)){
                    propertyMap.put("book_detail_from", "首页更多近期热门");
                }else if (mType.equals(TYPE_STORE_WEEK_BEST)){
                    propertyMap.put("book_detail_from", "首页更多今日都在看");
                }else if(mType.equals(TYPE_STORE_REC)){
                    propertyMap.put("book_detail_from", "首页更多推荐");
                }else if(mType.equals(TYPE_DETAIL_REC)){
                    propertyMap.put("book_detail_from", "详情页更多推荐");
                }
                AppEventTrack.track("book_detail_from",propertyMap);
            }
        });
    }

    @Override
    protected TabStoreChildPresenter createPresenter() {
        return new TabStoreChildPresenter();
    }

    @Override
    public void loadRefreshSuceess(List<HotRecommendBean> hotRecommendBeans) {
        // Replaces all rows with the refreshed page. The last finish argument is true when the
        // page came back empty.
        mBookListAdapter.getData().clear();
        mBookListAdapter.setNewData(hotRecommendBeans);
        mSmartRefreshLayout.finish(0, true, hotRecommendBeans.isEmpty());
    }

    @Override
    public void loadMoreSuceess(List<HotRecommendBean> hotRecommendBeans) {
        // Rows are appended in place and the whole list is redrawn. An empty page only closes
        // loading, with the last finish argument true.
        if (hotRecommendBeans.size() > 0) {
            mBookListAdapter.getData().addAll(hotRecommendBeans);
            mBookListAdapter.notifyDataSetChanged();
            mSmartRefreshLayout.finish(1, true, false);
        } else {
            mSmartRefreshLayout.finish(1, true, true);
        }
    }

    /**
     * Passes a channel and a type but no book id.
     */
    public static void start(Context context, String chan, String type) {
        Intent intent = new Intent(context, TabStoreChildActivity.class);
        intent.putExtra(EXT_CHANNEL, chan);
        intent.putExtra(EXT_TYPE, type);
        context.startActivity(intent);
    }

    /**
     * Passes a book id and a type but no channel, so mChannel is null on this screen.
     */
    public static void startDetail(Context context, String bookId, String type) {
        Intent intent = new Intent(context, TabStoreChildActivity.class);
        intent.putExtra(EXT_DETAIL_TYPE,bookId);
        intent.putExtra(EXT_TYPE,type);
        context.startActivity(intent);
    }
}
