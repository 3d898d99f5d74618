/*
 * Shows one book-store channel as a pull-to-refresh list with a banner in its header and a bottom
 * "recent read" bar. initView reads the channel from the arguments, builds the list and header,
 * and registers for EventBus events. loadData then asks the presenter for the tab data and the
 * banner. The presenter's replies come back through showPageView, loadMoreHightSorceBookList and
 * loadBannerSuccess. The recent-read bar is shown only while a stored cover exists and the user
 * has not closed it today. The bus events start a refresh, hide the bar or update its chapter
 * text.
 */
package com.belrivel.qbxsreader.bookstore.tab;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dalletia.read.sdk.ReadNovelSdk;
import cn.qmin.novel.R;

import com.belrivel.pxreader.bean.BottomRecentReadCloseEvent;
import com.belrivel.qbxsreader.SchemeUtil;
import com.belrivel.qbxsreader.bookshelf.data.ChapterProgressNameEvent;
import com.belrivel.qbxsreader.bookstore.adapter.BookStoreAdapter;
import com.belrivel.qbxsreader.bookstore.adapter.BookStoreBannerAdapter;
import com.belrivel.qbxsreader.bookstore.data.bean.BannerBean;
import com.belrivel.qbxsreader.bookstore.data.bean.BookStoreMainBean;
import com.belrivel.qbxsreader.support.event.TabStoreClickEvent;
import com.brisafen.base.BaseTabFragment;
import com.brisafen.support.track.AppEventTrack;
import com.brisafen.support.utils.DensityUtil;
import com.brisafen.support.utils.ImageLoader;
import com.brisafen.support.utils.SPUtil;
import com.brisafen.support.utils.StringUtil;
import com.brisafen.support.widget.MySmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 分频道界面
 */
public class TabBookStoreFragment extends BaseTabFragment<TabBookStoreContract.View, TabBookStorePresenter> implements TabBookStoreContract.View {
    /**
     * Argument key shared by getInstance, initBundle and refreshChannel, so all three must keep
     * using the same key.
     */
    private static final String EXT_CHANNEL = "channel"; 
    /**
     * Count passed with every load-more request; the presenter tracks which page comes next.
     */
    private final int mHighSourcesSize = 10;
    @BindView(R.id.iv_cover)
    ImageView mIvCover;
    @BindView(R.id.tv_book_name)
    TextView mTvRecentBookName;
    @BindView(R.id.tv_book_process)
    TextView mTvRecentBookChapterName;
    @BindView(R.id.layout_recent)
    View mLayoutRecent;
    @BindView(R.id.mRvBookStore)
    RecyclerView mRvBookStore;
    @BindView(R.id.net_error_layout)
    View mNetErrorView;
    @BindView(R.id.mysmartrefreshlayout)
    MySmartRefreshLayout mySmartRefreshLayout;
    private BookStoreAdapter mBookStoreAdapter;
    private List<BookStoreMainBean> mBookLists;
    /**
     * Set true by the first showPageView; visibleLoadData then skips loading. Nothing in this
     * class sets it back to false.
     */
    private boolean isSuccessInit;
    private Banner mBanner;
    private BookStoreBannerAdapter mBannerAdapter;
    /**
     * Stays null when the fragment has no arguments or no channel entry; refreshChannel can
     * replace it later.
     */
    private String channel;

    @OnClick(R.id.tv_read)
    void bottomGoRead() {
        // Tracks the tap first, then opens the stored recent book with its stored language and
        // shelf flag.
        AppEventTrack.track("History_bottom_click", null);
        ReadNovelSdk.INSTANCE.getInstance().openBook(getActivity(), SPUtil.getRecentReadBookId(), SPUtil.getRecentReadBookLanguage(), SPUtil.isRecentBookIsAddShelf());
    }

    @OnClick(R.id.layout_close)
    void onCloseHint(){
        // Hides the bar here, posts the close event so every subscriber (this fragment's
        // onBottomEvent included) hides its bar, and records the close for today. onResume and the
        // scroll listener check that record and keep the bar hidden.
        mLayoutRecent.setVisibility(View.GONE);
        EventBus.getDefault().post(new BottomRecentReadCloseEvent());
        SPUtil.setTodayClickClose();
    }

    @Override
    protected View setNetErrorView() {
        return mNetErrorView;
    }
    @Override
    protected void visibleLoadData() {
        // Loads only until the first page has arrived, so switching back to a loaded tab does not
        // reload it.
        if (!isSuccessInit){
            loadData();
        }
    }
    @Override
    protected void initView() {
        super.initView();
        // Paired with the unregister in onDestroyView, so each created view registers once.
        EventBus.getDefault().register(this);
        // Must run before initBookStoreRv, because the adapter constructor receives the channel
        // read here.
        initBundle();
        initBookStoreRv();
    }

    private void initBundle() {
        Bundle bundle = getArguments();
        if (bundle != null) {
           channel = bundle.getString(EXT_CHANNEL);
        }
    }

    @OnClick(R.id.hint_go_setting)
    void goSetting(){
        startActivity(new Intent(Settings.ACTION_SETTINGS));
    }

    private void initBookStoreRv(){
        mBookLists = new ArrayList<>();
        mRvBookStore.setLayoutManager(new LinearLayoutManager(activity));
        mBookStoreAdapter = new BookStoreAdapter(mBookLists,channel);
        mRvBookStore.setAdapter(mBookStoreAdapter);
        mBookStoreAdapter.bindToRecyclerView(mRvBookStore);
        // The header is inflated with no parent; initHeaderView takes mBanner from it, so the
        // banner exists before any loadBannerSuccess reply.
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.adapter_book_store_header_layout,null);
        initHeaderView(headView);
        mBookStoreAdapter.addHeaderView(headView);
        mySmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Appends the next page; the reply arrives in loadMoreHightSorceBookList.
                mPresenter.loadMoreHighScoreBookList(mHighSourcesSize,channel);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh resets both presenter page counters to 1 before reloading the
                // tab data; unlike loadData and refreshChannel, it does not reload the banner.
                mPresenter.setAddRecPage(1);
                mPresenter.setRecommendPage(1);
                mPresenter.loadTabStoreData(channel);

            }
        });



        mRvBookStore.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // While the bar is allowed, it shows only when scrolling stops. For example,
                // DRAGGING or SETTLING hides it and a return to IDLE shows it again. If no cover
                // is stored or the bar was closed today, every state hides it.
                if (!SPUtil.getRecentReadBookCover().isEmpty() && !SPUtil.isTodayClickClose()){
                    if (newState == RecyclerView.SCROLL_STATE_IDLE ) {
                        mLayoutRecent.setVisibility(View.VISIBLE);
                    }else{
                        mLayoutRecent.setVisibility(View.GONE);
                    }
                }else{
                    mLayoutRecent.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

    }

    @Override
    public void showMessage(@NonNull String message) {
        super.showMessage(message);
    }
    @Override
    protected void loadData() {
        // Shows the base class's loading view until a reply arrives.
        showLoadingView();
        // From page 1, as onRefresh and refreshChannel do: this runs again on a reconnect.
        mPresenter.setAddRecPage(1);
        mPresenter.setRecommendPage(1);
        mPresenter.loadTabStoreData(channel);
        // Banner type is 1 only for the "man" channel; any other channel, including null, gives 0.
        mPresenter.loadBannerData("man".equals(channel) ? 1 : 0);
    }
    
    @Override
    public void loadBannerSuccess(List<BannerBean> data) {
        // The banner reply can arrive after the fragment has left its activity or lost its view; the
        // builder calls below need a non-null activity and the view's lifecycle.
        if (getActivity() == null || getView() == null){
            return;
        }
        // Every successful reply builds a new adapter and reapplies the indicator settings. The
        // banner watches both this fragment view's lifecycle and this fragment's.
        mBannerAdapter = new BookStoreBannerAdapter(getActivity(),data);
        mBanner.addBannerLifecycleObserver(getViewLifecycleOwner())
                .setAdapter(mBannerAdapter)
                .setIndicator(new RectangleIndicator(getActivity()))
                .setIndicatorRadius(DensityUtil.dip2px(getActivity(), 2.5f))
                .setIndicatorNormalWidth(DensityUtil.dip2px(getActivity(), 5f))
                .setIndicatorSelectedWidth(DensityUtil.dip2px(getActivity(), 10f))
                .setIndicatorHeight(DensityUtil.dip2px(getActivity(), 5f))
                .setIndicatorNormalColor(getResources().getColor(R.color.white_50op))
                .setIndicatorSelectedColor(getResources().getColor(R.color.white))
        .addBannerLifecycleObserver(this);
        // Sets a new click listener on each successful reply. Only BannerBean items react: the
        // page for the banner's URL opens, then the click is tracked with that URL and the current
        // channel.
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object o, int position) {
                if (o instanceof BannerBean){
                    BannerBean bean = (BannerBean) o;
                    SchemeUtil.jumpToAppPage(getActivity(),bean.getApiUrl());
                    Map<String,Object> map = new HashMap<>(1);
                    map.put("from","banner");
                    map.put("bookName",bean.getApiUrl());
                    map.put("sex", channel);
                    AppEventTrack.track("Recommend_discover",map);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses the same condition as the scroll listener, and also fills the cover, book name and
        // chapter text each time the screen resumes. The chapter name goes through the
        // tv_last_read format string.
        if (!SPUtil.getRecentReadBookCover().isEmpty() && !SPUtil.isTodayClickClose()) {
            mLayoutRecent.setVisibility(View.VISIBLE);
            ImageLoader.load(getActivity(), SPUtil.getRecentReadBookCover(), mIvCover);
            mTvRecentBookName.setText(StringUtil.change(SPUtil.getRecentReadBookName()));
            mTvRecentBookChapterName.setText(StringUtil.change(String.format(getResources().getString(R.string.tv_last_read), SPUtil.getRecentReadBookChapterName())));
        } else {
            mLayoutRecent.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the base class tears the view down, so no bus event is delivered
        // during teardown.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
    @Override
    protected TabBookStorePresenter createPresenter() {
        return new TabBookStorePresenter();
    }
    @Override
    public void showPageView(List<BookStoreMainBean> data) {
        // The empty layout is set only when data arrives, so an empty reply shows it.
        mBookStoreAdapter.setEmptyView(R.layout.layout_default_empty_match);
        isSuccessInit = true;
        // Replaces the whole list, header kept, with the first page.
        mBookStoreAdapter.setNewData(data);
        // Passes whether the reply was empty as the last argument; load-more uses 1 as the first
        // argument where this uses 0.
        mySmartRefreshLayout.finish(0, true, data.isEmpty());
    }
    @Override
    public void loadMoreHightSorceBookList(List<BookStoreMainBean> list) {
        // A null reply is treated as empty, so addData gets a list. For example, null leads to
        // finish(1, true, true), the same as an empty page.
        if (list == null) {
            list = new ArrayList<>();
        }
        mBookStoreAdapter.addData(list);
        if (list.isEmpty()) {
            mySmartRefreshLayout.finish(1,true,true);
        } else {
            mySmartRefreshLayout.finish(1, true, false);
        }
    }
    
    @Override
    protected int getContentView() {
        return R.layout.frg_tab_bookstore;
    }
    @Override
    public boolean isAddStatusBarHeightPaddingToRootView() {
        return false;
    }

    private void initHeaderView(View headView) {
        mBanner = headView.findViewById(R.id.mBanner);
    }

    /**
     * Stores the new channel in the field and in the arguments, so a recreated view reads it again
     * in initBundle. It reloads at once only when the presenter and the list exist. Otherwise a
     * later loadData picks up the new channel. Unlike onRefresh, it also reloads the banner.
     */
    public void refreshChannel(String channel) {
        this.channel = channel;
        if (getArguments() != null) {
            getArguments().putString(EXT_CHANNEL, channel);
        }
        if (mPresenter != null && mRvBookStore != null){
            mPresenter.setAddRecPage(1);
            mPresenter.setRecommendPage(1);
            mPresenter.loadTabStoreData(channel);
            mPresenter.loadBannerData("man".equals(channel) ? 1 : 0);
        }
    }

    /**
     * Builds the fragment with its channel in the arguments, which is where initBundle looks for
     * it.
     */
    public static TabBookStoreFragment getInstance(String channel) {
        TabBookStoreFragment tabFragment = new TabBookStoreFragment();
        Bundle args = new Bundle();
        args.putString(EXT_CHANNEL, channel);
        tabFragment.setArguments(args);
        return tabFragment;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabStoreClickEvent(TabStoreClickEvent event) {
        // Skipped when the view is not bound. Otherwise it starts a refresh through the layout and
        // jumps the list to the top.
        if (mySmartRefreshLayout != null) {
            mySmartRefreshLayout.autoRefresh();
            mRvBookStore.scrollToPosition(0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBottomEvent(BottomRecentReadCloseEvent event) {
        // Runs for close events from any sender, this fragment included; the null check covers
        // events after the views are unbound.
        if (mLayoutRecent != null) {
            mLayoutRecent.setVisibility(View.GONE);
        }
    }

    /** The chapter the reader closed on, known after this screen resumed. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChapterProgressNameEvent(ChapterProgressNameEvent event) {
        // Unbinding sets this field to null, so the check skips events that arrive with no view.
        if (mTvRecentBookChapterName != null) {
            mTvRecentBookChapterName.setText(StringUtil.change(String.format(getResources().getString(R.string.tv_last_read), event.getChapterName())));
        }
    }
}
