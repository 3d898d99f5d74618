/*
 * Shows one channel's category tags above a paged book list, with loading delegated to
 * ClassifyPresenter and results returned through the BookListContract.View callbacks. getInstance
 * stores the channel in the arguments; initView reads it back and wires the views, and loadData
 * hands it to the presenter and requests the categories and the first page. Tapping a tag stores
 * its category id in the presenter and starts a refresh; the pull-to-refresh listener turns
 * refreshes and load-mores into presenter calls. A pinned bar, llCategory, appears once the header
 * scrolls off. EventBus registration in initView is paired with unregistration in onDestroyView.
 */
package com.belrivel.qbxsreader.classify.tab.child;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.qmin.novel.R;

import com.belrivel.qbxsreader.bookshelf.bookdetail.BookDetailActivity;
import com.belrivel.qbxsreader.bookstore.booklist.BookListContract;
import com.belrivel.qbxsreader.bookstore.data.bean.CategoryByChannel;
import com.belrivel.qbxsreader.classify.adapter.ClassiftCategoryAdapter;
import com.belrivel.qbxsreader.classify.adapter.ClassifyBookListAdapter;
import com.belrivel.qbxsreader.classify.bean.BookWithAdBean;
import com.belrivel.qbxsreader.support.event.TabStoreClickEvent;
import com.brisafen.support.mvp.AbstractBaseFragment;
import com.brisafen.support.track.AppEventTrack;
import com.brisafen.support.track.TrackHelper;
import com.brisafen.support.widget.MySmartRefreshLayout;
import com.brisafen.support.widget.tag.TagFlowLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TabClassifyChildFragment extends AbstractBaseFragment<BookListContract.View,
        ClassifyPresenter> implements BookListContract.View {

    // 分类列表的adapter
    private ClassiftCategoryAdapter classiftCategoryAdapter;

    @BindView(R.id.data_recycle)
    RecyclerView mRvBookList;
    @BindView(R.id.mSmartRefreshLayout)
    MySmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.llCategory)
    LinearLayout llCategory;
    @BindView(R.id.tvCategory)
    TextView tvCategory;

    private ClassifyBookListAdapter mBookListAdapter;
    /**
     * Lives inside the list header view, not the fragment layout, so it is looked up from the
     * inflated header.
     */
    private TagFlowLayout tagFlowLayout;

    private static final String EXT_CHANNEL = "channel";
    /**
     * Channel name taken from the arguments; stays null when the fragment was created without
     * arguments.
     */
    private String channel;

    public static TabClassifyChildFragment getInstance(String channelName) {
        TabClassifyChildFragment fragment = new TabClassifyChildFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXT_CHANNEL, channelName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected ClassifyPresenter createPresenter() {
        return new ClassifyPresenter();
    }

    @Override
    protected void initView() {
        // Registered here so TabStoreClickEvent reaches onTabStoreClickEvent; onDestroyView
        // unregisters, and the two must stay paired.
        EventBus.getDefault().register(this);
        initRecyclerView();

        Bundle bundle = getArguments();
        if (bundle != null) {
            channel = bundle.getString(EXT_CHANNEL);
        }

        // Tapping the pinned bar scrolls back to position 0, the header, which the scroll listener
        // then uses to hide the bar again.
        llCategory.setOnClickListener(view -> {
            mRvBookList.smoothScrollToPosition(0);
        });
    }

    private void initRecyclerView() {
        classiftCategoryAdapter = new ClassiftCategoryAdapter(activity, new ArrayList<>());
        List<CategoryByChannel.Categories> categoriesList = new ArrayList<>();
        // Seeds one placeholder at index 0 so the tag bar has its first entry before categories
        // arrive; loadClassifyComplete keeps the same leading entry.
        categoriesList.add(0, new CategoryByChannel.Categories());
        classiftCategoryAdapter.setNewData(categoriesList);

        mBookListAdapter = new ClassifyBookListAdapter(new ArrayList<>());
        View headView = LayoutInflater.from(activity).inflate(R.layout.header_classify_child, null);
        tagFlowLayout = headView.findViewById(R.id.tagFlowLayout);
        // The header occupies adapter position 0, which the scroll listener below relies on.
        mBookListAdapter.addHeaderView(headView);
        mRvBookList.setLayoutManager(new LinearLayoutManager(activity));
        mRvBookList.setAdapter(mBookListAdapter);

        // Positions here match classiftCategoryAdapter because that adapter feeds the tag layout.
        tagFlowLayout.setOnTagClickListener((view, position, parent) -> {
            CategoryByChannel.Categories cateGories =
                    classiftCategoryAdapter.getItem(position);
            if (cateGories != null) {
                classiftCategoryAdapter.setCheckPosition(position);
                tvCategory.setText(classiftCategoryAdapter.getCheckCategoryName());
                // An entry without a level-one category maps to an empty id, clearing the category
                // filter; only entries with one send the Genres_click event.
                updateCategoryId(cateGories.getLevelOneCategory() == null ? "" : cateGories.getLevelOneCategory().getId());

                Map<String, Object> event = new HashMap<>(1);
                if (cateGories.getLevelOneCategory() != null) {
                    event.put("type", cateGories.getLevelOneCategory().getEnName());
                    AppEventTrack.track("Genres_click", event);
                }
            }
            // Returning true marks the tap as handled.
            return true;
        });
        tagFlowLayout.setAdapter(classiftCategoryAdapter);

        // 设置悬而滚动分类栏
        mRvBookList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // 获取布局管理器，判断布局管理是不是线性布局管理器
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    // The header sits at position 0, so the bar shows once it has scrolled out:
                    // first visible 0 hides it, 3 shows it, and -1 for an empty list hides it.
                    int firstItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    llCategory.setVisibility(firstItemPosition > 0 ? View.VISIBLE : View.GONE);
                }
            }
        });

        mBookListAdapter.bindToRecyclerView(mRvBookList);
        mBookListAdapter.setEmptyView(R.layout.layout_default_empty);
        mBookListAdapter.setHeaderAndEmpty(true);
        // Null checks skip clicks where no book is resolved; otherwise the click fires four
        // tracking events and opens the book detail tagged with the classify source.
        mBookListAdapter.setOnItemClickListener((adapter, view, position) -> {
            BookWithAdBean adBean = mBookListAdapter.getItem(position);

            if (adBean != null && adBean.getItem() != null) {
                TrackHelper.track(getActivity(), "event_book_classify_book_click",
                        new HashMap<String, Object>(1) {{
                            put("bookName", adBean.getItem().getName());
                        }});

                Map<String, Object> event = new HashMap<>(1);
                event.put("id", adBean.getItem().getId());
                AppEventTrack.track("af_click_book_id", event);
                BookDetailActivity.start(view.getContext(), String.valueOf(adBean.getItem().getId()), "分类");

                Map<String, Object> event1 = new HashMap<>(1);
                event1.put("book_detail_from", "分类列表");
                AppEventTrack.track("book_detail_from", event1);

                Map<String, Object> event2 = new HashMap<>(1);
                event2.put("bookName", adBean.getItem().getName());
                AppEventTrack.track("Genres_content_click", event2);
            }
        });
        // Both gestures go to the presenter, which answers through refreshSuccess,
        // loadMoreSuccess, loadMoreComplete or the fail callbacks below.
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mPresenter.loadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPresenter.refresh();
            }
        });
    }

    @Override
    protected void loadData() {
        // The presenter's callbacks dismiss this loading view on success or error.
        showLoadingView();
        // Must precede getBookList: it resets the page to 1 and clears old filters before the
        // first request reads them.
        mPresenter.setChannel(channel);

        // 获取分类列表
        mPresenter.getClassifyListWithChannel(channel);
        // 获取书籍列表
        mPresenter.getBookList();

    }

    @Override
    protected int getContentView() {
        return R.layout.tab_classify_layout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void refreshSuccess(List<BookWithAdBean> beans) {
        // Scrolls to the top only when there is something to show; setNewData then replaces the
        // whole list.
        if (beans.size() > 0) {
            mRvBookList.scrollToPosition(0);
        }
        mBookListAdapter.setNewData(beans);
        // Refresh paths pass 0 as the first argument and load-more paths pass 1; the last flag is
        // true only when load-more ends with nothing new.
        mSmartRefreshLayout.finish(0, true, false);
    }

    @Override
    public void loadMoreSuccess(List<BookWithAdBean> beans) {
        // A null list adds nothing and is treated like an empty page in the last flag.
        if (beans != null) {
            mBookListAdapter.addData(beans);
        }
        mSmartRefreshLayout.finish(1, true,
                beans == null || beans.isEmpty());
    }

    @Override
    public void refreshFail() {
        mSmartRefreshLayout.finish(0, false, false);
    }

    @Override
    public void loadMoreFail() {
        mSmartRefreshLayout.finish(1, false, false);
    }

    @Override
    public boolean isAddStatusBarHeightPaddingToRootView() {
        return false;
    }

    @Override
    public void loadMoreComplete() {
        mSmartRefreshLayout.finish(1, true, true);
    }

    @Override
    public void loadClassifyComplete(CategoryByChannel categoryByChannel) {
        // A null result, sent when the fetch failed, leaves the existing tags unchanged.
        if (classiftCategoryAdapter != null && categoryByChannel != null &&
                categoryByChannel.getCategories() != null) {
            List<CategoryByChannel.Categories> categoriesList = new ArrayList<>();

            if (categoryByChannel.getCategories() != null) {
                categoriesList.addAll(categoryByChannel.getCategories());
            }
            // Adds a fresh placeholder ahead of the fetched categories so the tag list keeps the
            // same leading entry as in initRecyclerView.
            categoriesList.add(0, new CategoryByChannel.Categories());
            classiftCategoryAdapter.setNewData(categoriesList);
        }
    }

    /**
     * Delivered on the main thread because it touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabStoreClickEvent(TabStoreClickEvent event) {
        // 收到标签点击事件时刷新并回到顶部
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.autoRefresh();
            mRvBookList.scrollToPosition(0);
        }
    }

    private void updateCategoryId(String categoryId) {
        if (mPresenter != null && mSmartRefreshLayout != null) {
            // The id is stored before the refresh starts, so the request carries the newly picked
            // category.
            mPresenter.setClassifyId(categoryId);
            mSmartRefreshLayout.autoRefresh();
        }
    }
}
