/*
 * Shows the user's bookshelf as a three-column grid fed by TabBookShelfPresenter, with
 * pull-to-refresh, load-more, an edit mode for selecting and deleting books, and a "recent read"
 * banner filled from values stored in SPUtil. A tap on a book either toggles its selection in edit
 * mode or opens it: locally imported books open in the local reader, recommended books open a
 * detail screen, and other books open through ReadNovelSdk after their details are saved as the
 * recent read. EventBus is registered in initView and unregistered in onDestroyView, and in
 * between login, logout, list-update, rate-prompt, tab and chapter-progress events either reload
 * the list or change the banner. Opening a shelf book sets isGoRead, so the next onResume may load
 * an interstitial ad, which renders only if the host activity is still alive. isSuccessInit and
 * isNeedReadFirst link the first successful list load to a pending request to open the first book.
 */
package com.belrivel.qbxsreader.bookshelf.tab;

import android.content.Intent;
import android.graphics.Rect;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dalletia.read.sdk.ReadNovelSdk;
import cn.brisafen.adadapter_controller.interstitial.BaseInterstitialAdStrategy;
import cn.brisafen.adadapter_controller.support.AdManger;
import cn.qmin.novel.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belrivel.adsdk.support.base.IEcokInterstitialAd;
import com.belrivel.pxreader.bean.BookGuideBean;
import com.belrivel.pxreader.bean.BottomRecentReadCloseEvent;
import com.belrivel.pxreader.manager.QbxsBookCacheManager;
import com.belrivel.pxreader.rateus.GoogleRateUsActivity;
import com.belrivel.pxreader.widget.dialog.BookGuideDialog;
import com.belrivel.pxreader.widget.dialog.BookShelfMoreDialog;
import com.belrivel.qbxsreader.bookshelf.adapter.BookShelfAdapter;
import com.belrivel.qbxsreader.bookshelf.bookdetail.BookDetailActivity;
import com.belrivel.qbxsreader.bookshelf.data.ChapterProgressNameEvent;
import com.belrivel.qbxsreader.bookshelf.data.bean.BookShelfItem;
import com.belrivel.qbxsreader.bookshelf.readhistory.ReadHistoryActivity;
import com.belrivel.qbxsreader.bookshelf.search.SearchActivity;
import com.belrivel.qbxsreader.bookstore.data.bean.TransCodeBookShelfEntity;
import com.belrivel.qbxsreader.bookstore.tab.NewTabBookStoreFragment;
import com.belrivel.qbxsreader.support.event.BottomTabLayoutShowHideEvent;
import com.belrivel.qbxsreader.support.event.BottomTabSelectedEvent;
import com.belrivel.qbxsreader.support.event.EventLocalImport;
import com.belrivel.qbxsreader.support.event.LoginSuccessEvent;
import com.belrivel.qbxsreader.support.event.LogoutEvent;
import com.belrivel.qbxsreader.support.event.ShowAppRateEvent;
import com.belrivel.qbxsreader.support.event.TabBookShelfEvent;
import com.belrivel.qbxsreader.support.event.UpdateBookShelfListEvent;
import com.brisafen.base.BaseTabFragment;
import com.brisafen.support.track.AppEventTrack;
import com.brisafen.support.track.TrackHelper;
import com.brisafen.support.utils.ImageLoader;
import com.brisafen.support.utils.ImmersionUtils;
import com.brisafen.support.utils.SPUtil;
import com.brisafen.support.utils.Store;
import com.brisafen.support.utils.StringUtil;
import com.brisafen.support.widget.MySmartRefreshLayout;
import com.brisafen.support.widget.TitleBar;
import com.brisafen.support.widget.dialog.PromptDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TabBookShelfFragment extends BaseTabFragment<TabBookShelfContract.View, TabBookShelfPresenter> implements TabBookShelfContract.View {

    @BindView(R.id.mIvMore)
    View mIvMore;

    @BindView(R.id.net_error_layout)
    View mNetError;

    @BindView(R.id.ll_bottom)
    ViewGroup mLlBottom;

    @BindView(R.id.tbFinish)
    TitleBar tbFinish;

    @BindView(R.id.mNormalTitleGroup)
    Group mNormalTitleGroup;

    @BindView(R.id.btnDelete)
    TextView btnDelete;

    @BindView(R.id.cbAllSelect)
    CheckBox cbAllSelect;

    @BindView(R.id.mRvBookList)
    RecyclerView mRvBookList;

    @BindView(R.id.mSmartRefreshLayout)
    MySmartRefreshLayout mSmartRefreshLayout;

    @BindView(R.id.mTitleGuideline)
    Guideline mTitleGuideline;

    @BindView(R.id.top_view)
    View mTopView;

    @BindView(R.id.ivHistory)
    View ivHistory;

    /**
     * Created in initRecyclerView, so it is null before initView runs; onEventTabBookShelf checks
     * for that.
     */
    private BookShelfAdapter mAdapter;

    /**
     * Becomes true on the first refreshBookLists delivery and is never reset here; visibleLoadData
     * reloads only while it is still false.
     */
    private boolean isSuccessInit;

    /**
     * Preference key for whether the rate prompt may still be shown; initView reads it with a
     * default of true.
     */
    private static final String SP_IS_NEED_APP_RATE = "isNeedAppRate";

    @BindView(R.id.layout_recent)
    View mLayoutRecent;

    @BindView(R.id.iv_cover)
    ImageView mIvCover;

    @BindView(R.id.tv_book_name)
    TextView mTvRecentBookName;

    @BindView(R.id.tv_book_process)
    TextView mTvRecentBookChapterName;

    /**
     * Mirrors the mode last passed to showEditState and decides whether a tap selects a book or
     * opens it.
     */
    private boolean mIsEditing;

    /**
     * Set in onItemClick when a shelf book is opened for reading; the next onResume reads it and
     * clears it.
     */
    private boolean isGoRead;

    /**
     * Pending request to open the first book once a list arrives; set when TabBookShelfEvent comes
     * before any successful load.
     */
    private boolean isNeedReadFirst = false;

    /**
     * Loaded from preferences in initView and cleared together with the stored value, so the
     * prompt opens at most once while that value persists.
     */
    private boolean isNeedAppRate;

    /**
     * Built only if ads are needed when initView runs; otherwise it stays null, which onResume
     * checks before loading.
     */
    private BaseInterstitialAdStrategy mIntersAd;

    /**
     * Kept so that a new More dialog replaces the open one and onDestroyView can dismiss it.
     */
    private BookShelfMoreDialog bookShelfMoreDialog;

    @OnClick(R.id.iv_setting)
    void goSetting() {
        // Opens the system settings screen, not an in-app page.
        startActivity(new Intent(Settings.ACTION_SETTINGS));
    }

    @OnClick(R.id.ivHistory)
    void onShowReadHistory() {
        startActivity(activity, ReadHistoryActivity.class);
        TrackHelper.track(activity, "event_book_shelf_read_history_click");
    }

    @OnClick(R.id.tvManage)
    void onEditBook() {
        showEditState(!mIsEditing);
        TrackHelper.track(activity, "event_book_shelf_delete_book_click");
    }

    @OnClick(R.id.mIvMore)
    void onMore() {
        // Closes any earlier dialog first, so at most one is open and this field refers to the one
        // shown.
        dismissBookShelfMoreDialog();
        // Editor toggles edit mode just like the Manage button; local import only posts
        // EventLocalImport for some other subscriber to handle.
        bookShelfMoreDialog = new BookShelfMoreDialog(activity) {
            @Override
            public void onEditor() {
                showEditState(!mIsEditing);
                TrackHelper.track(TabBookShelfFragment.this.activity, "event_book_shelf_delete_book_click");
            }

            @Override
            public void onImportLocal() {
                EventBus.getDefault().post(new EventLocalImport());
            }
        };
        bookShelfMoreDialog.show();
    }

    @OnClick(R.id.iv_search)
    void onSearch() {
        Map<String, Object> map = new HashMap<>(1);
        map.put("from", "library");
        AppEventTrack.track("Search_view", map);
        SearchActivity.start(activity, getString(R.string.input_book_name));
        TrackHelper.track(activity, "event_book_shelf_search_click");
    }

    @OnClick(R.id.btnDelete)
    void onDelete() {
        // No confirmation dialog when nothing is selected; the count comes from the presenter's
        // selection state.
        if (mPresenter.getDeleteNum() <= 0)
            return;

        PromptDialog dialog = new PromptDialog(activity);
        dialog.setContent(getString(R.string.are_you_sure_to_delete_books));
        dialog.setNegativeText(getString(R.string.cancel));
        dialog.setNegativeTextColor(0xff909194);
        dialog.setPositiveText(getString(R.string.confirm));
        dialog.setPositiveTextColor(0xff222329);
        dialog.setOnResultCallback(new PromptDialog.OnResultCallback() {
            @Override
            public void onConfirm() {
                // The presenter deletes the selected books and reports back through
                // deleteBookSuccess.
                mPresenter.onDeleteSelect();
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show();
    }

    // 跳往阅读历史界面
    @OnClick(R.id.iv_history)
    void onGoReadedHistory() {
        Map<String, Object> map = new HashMap<>(1);
        map.put("from", "shelf");
        AppEventTrack.track("History_view", map);
        startActivity(activity, ReadHistoryActivity.class);
        TrackHelper.track(activity, "event_book_shelf_read_history_click");
    }

    @OnClick(R.id.layout_recent)
    void bottomGoRead() {
        // 首页底部跳转埋点
        AppEventTrack.track("History_bottom_click", null);
        // Reopens the book from the id, language and shelf flag that onItemClick last stored, not
        // from the banner views.
        ReadNovelSdk.INSTANCE.getInstance().openBook(getActivity(), SPUtil.getRecentReadBookId(), SPUtil.getRecentReadBookLanguage(), SPUtil.isRecentBookIsAddShelf());
    }

    @OnClick(R.id.iv_hide_recent_book)
    void onCloseHint() {
        // Hides the banner, tells other subscribers (this fragment's onBottomEvent among them),
        // and records the close, which onResume and the scroll listener check through
        // isTodayClickClose.
        mLayoutRecent.setVisibility(View.GONE);
        EventBus.getDefault().post(new BottomRecentReadCloseEvent());
        SPUtil.setTodayClickClose();
    }

    /**
     * The single switch between normal and edit mode. The checkbox is unchecked and the
     * presenter's selection cleared before the adapter redraws, so no checkmarks carry over into
     * either mode. The bottom tab bar is hidden through an event while editing, and the delete bar
     * is shown instead.
     */
    private void showEditState(boolean isEditing) {
        cbAllSelect.setChecked(false);
        tbFinish.setVisibility(isEditing ? View.VISIBLE : View.GONE);
        mPresenter.clearSelectState();
        mAdapter.setEditing(isEditing);
        mAdapter.notifyDataSetChanged();
        mNormalTitleGroup.setVisibility(isEditing ? View.GONE : View.VISIBLE);
        mIsEditing = isEditing;
        EventBus.getDefault().post(new BottomTabLayoutShowHideEvent(!isEditing));
        mLlBottom.setVisibility(isEditing ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showDeleteNum(int num) {
        // Guards against the view being unbound, because UpdateBookShelfListEvent can call this
        // outside a click.
        if (btnDelete == null)
            return;

        String text = StringUtil.format(R.string.format_history_delete_num, num);
        btnDelete.setText(text);
    }

    @Override
    public void deleteBookSuccess() {
        // Leaves edit mode, then asks the presenter for a fresh list, which comes back through
        // refreshBookLists.
        showEditState(false);
        mAdapter.notifyDataSetChanged();
        mPresenter.refreshBookLists();
    }

    @Override
    public void showBookGuideDialog(BookGuideBean bookGuide) {
        if (null == bookGuide)
            return;

        // A null guide is ignored, and each non-null guide opens a new dialog.
        new BookGuideDialog(activity).showBookGuide(bookGuide);
    }

    @Override
    protected void initView() {
        super.initView();
        // Registered here and unregistered in onDestroyView, so the subscribers below only run
        // while the view exists.
        EventBus.getDefault().register(this);

        // The title guideline and the top spacer both begin at the status bar height, so the title
        // starts below the status bar.
        int statusBarHeight = ImmersionUtils.getStatusBarHeight(activity);
        mTitleGuideline.setGuidelineBegin(statusBarHeight);
        mTopView.getLayoutParams().height = statusBarHeight;

        tbFinish.setOnBackClickListener(new TitleBar.OnBackClickListener() {
            @Override
            public void onClickBack() {
                showEditState(false);
            }
        });

        tbFinish.setOnChildClickListener(new TitleBar.OnChildClickListener() {
            @Override
            public void onRightViewClick() {
                showEditState(false);
            }
        });

        cbAllSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Both branches set every item's selection in the presenter and then redraw the
                // grid. Because showEditState unchecks this box, entering or leaving edit mode
                // with the box checked also runs the false branch.
                if (isChecked) {
                    mPresenter.onAllSelect(true);
                    mAdapter.notifyDataSetChanged();
                } else {
                    mPresenter.onAllSelect(false);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });

        mRvBookList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The banner shows only while the list is idle, a recent cover is stored and no
                // close is recorded; any drag or fling hides it. An empty cover string means there
                // is no recent book.
                if (SPUtil.getRecentReadBookCover().isEmpty() || SPUtil.isTodayClickClose() || newState != RecyclerView.SCROLL_STATE_IDLE) {
                    mLayoutRecent.setVisibility(View.GONE);
                } else {
                    mLayoutRecent.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });

        initInterAd();
        initRecyclerView();
        initSmartRefreshLayout();

        isNeedAppRate = SPUtil.getBoolean(SP_IS_NEED_APP_RATE, true);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilt on every resume, so the banner shows the book most recently saved by
        // onItemClick.
        if (SPUtil.getRecentReadBookCover().isEmpty() || SPUtil.isTodayClickClose()) {
            mLayoutRecent.setVisibility(View.GONE);
        } else {
            mLayoutRecent.setVisibility(View.VISIBLE);
            ImageLoader.load(getActivity(), SPUtil.getRecentReadBookCover(), mIvCover);
            mTvRecentBookName.setText(StringUtil.change(SPUtil.getRecentReadBookName()));
            // The chapter line uses the stored chapter name; a later ChapterProgressNameEvent
            // overwrites it.
            mTvRecentBookChapterName.setText(StringUtil.change(String.format(getResources().getString(R.string.tv_last_read), SPUtil.getRecentReadBookChapterName())));
        }
        // An ad is tried only on return from opening a book, and only when the cache manager
        // reports ads needed and within the ad time window. The flag is cleared in either case, so
        // an ordinary resume never loads one.
        if (isGoRead) {
            if (QbxsBookCacheManager.getInstance().isNeedAd() && QbxsBookCacheManager.getInstance().isInInterAdTime() && mIntersAd != null) {
                mIntersAd.loadAd();
            }
            isGoRead = false;
        }
    }

    private void initSmartRefreshLayout() {
        // Pull-to-refresh calls presenter.refresh and load-more calls presenter.loadMore; the
        // layout is finished in refreshBookLists and showMoreBookLists.
        mSmartRefreshLayout.setEnableRefresh(true);

        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPresenter.loadMore();
            }
        });
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.refresh();
            }
        });
    }

    private void initRecyclerView() {
        // 第一行书籍顶部留出12dp间距
        final int dp12 = (int) ((getResources().getDisplayMetrics().density * 12f));

        mRvBookList.setLayoutManager(new GridLayoutManager(activity, 3));
        mRvBookList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // In a three-column grid, positions 0 to 2 form the first row and get the top gap;
                // every other item gets none.
                outRect.top = parent.getChildAdapterPosition(view) <= 2 ? dp12 : 0;
            }
        });
        // With change animations off, notifyItemChanged after a selection toggle rebinds the cell
        // in place without a cross-fade.
        if (mRvBookList.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) mRvBookList.getItemAnimator()).setSupportsChangeAnimations(false);
        }

        mAdapter = new BookShelfAdapter();
        mAdapter.bindToRecyclerView(mRvBookList);
        mAdapter.setEmptyView(R.layout.empty_shelf);
        // The empty view's button leaves edit mode and posts an event that selects the book store
        // tab.
        mAdapter.getEmptyView().findViewById(R.id.tv_go_to_shelf).setOnClickListener(v -> {
            showEditState(false);
            EventBus.getDefault().post(new BottomTabSelectedEvent(NewTabBookStoreFragment.class));
        });
        mRvBookList.setAdapter(mAdapter);

        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // A long press always enters edit mode, even when already editing, which clears
                // the current selection through showEditState.
                showEditState(true);
                return true;
            }
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(position));
    }

    /**
     * Returns whether a file or directory exists at the path.
     */
    public static boolean isHas(String path) {
        File file = new File(path);
        if (file.exists()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void loadData() {
        mPresenter.refresh();
    }

    @Override
    protected TabBookShelfPresenter createPresenter() {
        return new TabBookShelfPresenter();
    }

    @Override
    protected int getContentView() {
        return R.layout.frg_book_shelf;
    }

    @Override
    public void refreshBookLists(List<BookShelfItem.ListBean> data) {
        // The first delivery marks the list as initialized. finish gets 0 here and 1 in
        // showMoreBookLists, with whether the delivered list is empty as its last argument.
        isSuccessInit = true;

        mAdapter.setNewData(data);
        mSmartRefreshLayout.finish(0, true, data.isEmpty());

        // Serves a pending open-first request once; if the list is empty, onItemClick finds no
        // item at position 0 and returns.
        if (isNeedReadFirst) {
            isNeedReadFirst = false;
            onItemClick(0);
        }
    }

    public void initInterAd() {
        // Without a current need for ads, no ad object is built and mIntersAd stays null.
        if (!QbxsBookCacheManager.getInstance().isNeedAd())
            return;

        if (mIntersAd == null) {
            mIntersAd = AdManger.getInterstitialAd(getActivity());
            mIntersAd.setAdLoadResultCallback(new BaseInterstitialAdStrategy.OnAdLoadResultCallback() {
                @Override
                public void onAdReceive(IEcokInterstitialAd ecokInterstitialAd) {

                }

                @Override
                public void onAdReady(IEcokInterstitialAd ecokInterstitialAd) {
                    // The ready callback can arrive after the fragment has left its activity, so
                    // it renders only on a live activity and then records the show time that
                    // isInInterAdTime relies on.
                    FragmentActivity hostActivity = getActivity();
                    if (hostActivity != null && !hostActivity.isDestroyed()) {// Activity已销毁时不展示广告
                        ecokInterstitialAd.render();
                        QbxsBookCacheManager.getInstance().updateShowInterAdTime();
                    }
                }

                @Override
                public void onAdExpose(IEcokInterstitialAd ecokInterstitialAd) {

                }

                @Override
                public void onAdClick(IEcokInterstitialAd ecokInterstitialAd) {

                }

                @Override
                public void onAdClose(IEcokInterstitialAd ecokInterstitialAd) {

                }

                @Override
                public void onAdLoadFailed(String s) {

                }
            });
        }
    }

    @Override
    public void showMoreBookLists(List<BookShelfItem.ListBean> data) {
        // Redraws the whole grid; data is the page just loaded, and whether it is empty is passed
        // to finish.
        mAdapter.notifyDataSetChanged();
        mSmartRefreshLayout.finish(1, true, data.isEmpty());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateBookShelfListEvent(UpdateBookShelfListEvent event) {
        // Resets the delete-count label to zero before reloading.
        showDeleteNum(0);
        refreshBookList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        refreshBookList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginSuccessEvent event) {
        refreshBookList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowAppRateEvent(ShowAppRateEvent event) {
        // Needs the stored flag, a live activity and the remote rate switch; the flag is saved as
        // false before the prompt starts, so a second event does nothing.
        if (isNeedAppRate && null != activity && !activity.isFinishing() && QbxsBookCacheManager.getInstance().isAppRateSwitch()) {
            isNeedAppRate = false;
            SPUtil.putBoolean(SP_IS_NEED_APP_RATE, false);
            startActivity(new Intent(activity, GoogleRateUsActivity.class));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventTabBookShelf(TabBookShelfEvent event) {
        // Opens the first book right away if the list already has items. With no items, it only
        // defers the request while no load has succeeded yet; after a successful empty load the
        // event is dropped.
        if (null != mAdapter && event.isNeedReadingFirst()) {
            if (mAdapter.getData().size() > 0) {
                onItemClick(0);
            } else {
                isNeedReadFirst = !isSuccessInit;
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters and dismisses the More dialog before the view is torn down, so neither
        // outlives it.
        EventBus.getDefault().unregister(this);
        dismissBookShelfMoreDialog();
        super.onDestroyView();
    }

    @Override
    protected View setNetErrorView() {
        return mNetError;
    }

    @Override
    protected void visibleLoadData() {
        if (!isSuccessInit) {// 仅未初始化成功时，才重新加载数据
            loadData();
        }
    }

    private void dismissBookShelfMoreDialog() {
        if (bookShelfMoreDialog != null) {
            bookShelfMoreDialog.dismiss();
            bookShelfMoreDialog = null;
        }
    }

    private void refreshBookList() {
        mPresenter.refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBottomEvent(BottomRecentReadCloseEvent event) {
        // Hides the banner whether the close happened here or elsewhere; the null check covers an
        // event that arrives while views are unbound.
        if (mLayoutRecent != null) {
            mLayoutRecent.setVisibility(View.GONE);
        }
    }

    /** The chapter the reader closed on, known after this screen resumed. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChapterProgressNameEvent(ChapterProgressNameEvent event) {
        // Uses the same tv_last_read format as onResume.
        mTvRecentBookChapterName.setText(StringUtil.change(String.format(getResources().getString(R.string.tv_last_read), event.getChapterName())));
    }

    /**
     * Shared by taps, the open-first requests and refreshBookLists. It returns early when the
     * position has no item or the fragment has no activity.
     */
    private void onItemClick(int position) {
        BookShelfItem.ListBean item = mAdapter.getItem(position);
        FragmentActivity activity = getActivity();
        if (item == null || activity == null)
            return;

        if (mIsEditing) {
            // Flips the item's own flag, then reads the count back from the presenter for the
            // delete button.
            item.setSelected(!item.isSelected());
            mAdapter.notifyItemChanged(position);
            showDeleteNum(mPresenter.getDeleteNum());
        } else {
            TransCodeBookShelfEntity entity = item.getEntity();

            // A non-null local type marks a locally imported book, which opens from its catalog
            // URL at position 0.
            if (null != entity && null != entity.getLocalType()) {
                ReadNovelSdk.INSTANCE.getInstance().openLocalImportBook(activity, entity.getCatalogUrl(), 0);
            } else {
                // A recommended book is tracked, its id saved as clicked, its detail screen
                // opened, and the shelf reloaded right away.
                if (item.isRecommend()) {
                    if (item.isRecommend()) {
                        Map<String, Object> map = new HashMap<>(1);
                        map.put("name", item.getName());
                        AppEventTrack.track("Recommend_library_click", map);
                    }
                    SPUtil.setRecommendClickIds(item.getId());
                    BookDetailActivity.start(activity, item.getId(), "书架");
                    refreshBookList();
                } else {
                    // A shelf book without an id does nothing. Otherwise its id, cover, name and
                    // source-derived language are saved for the banner and bottomGoRead, and
                    // isGoRead arms the ad check for the next resume.
                    if (item.getId() != null) {
                        SPUtil.putBoolean("CLICK_TO_READ", true);
                        isGoRead = true;
                        SPUtil.setRecentReadBookId(item.getId());
                        SPUtil.setRecentBookIsAddShelf(true);
                        SPUtil.setRecentReadBookCover(item.getCover());
                        SPUtil.setRecentReadBookName(item.getName());
                        int language = Store.instance().getLanguageBySources(item.getSources());
                        SPUtil.setRecentReadBookLanguage(language);
                        ReadNovelSdk.INSTANCE.getInstance().openBook(activity, item.getId(), language, true);
                    }
                }

            }
        }
    }
}
