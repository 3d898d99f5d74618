/*
 * Shows one book's detail screen. initView prepares the title bar, the recommendation list and its
 * header; then initData reads the book id from the launch intent and asks the presenter for the
 * details, the recommended books and an open report. The presenter answers through the contract's
 * View methods, which fill the header, the list, the shelf state and the rating. A null detail
 * shows the empty layout, and a click on it repeats the same three requests. Fields such as
 * details, bookCaseStatus, mReadChapterId and bookRate are set by those callbacks and by bus
 * events, and the click handlers read them.
 */
package com.belrivel.qbxsreader.bookshelf.bookdetail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dalletia.read.sdk.ReadNovelSdk;
import cn.qmin.novel.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belrivel.pxreader.activity.BookRateActivity;
import com.belrivel.pxreader.activity.viewmodel.BookRateTempUtil;
import com.belrivel.pxreader.bean.BookRate;
import com.belrivel.qbxsreader.bookshelf.chapterlist.BookChapterListActivity;
import com.belrivel.qbxsreader.bookshelf.data.bean.BookDetailInfo;
import com.belrivel.qbxsreader.bookshelf.data.bean.ChapterUpdateEvent;
import com.belrivel.qbxsreader.bookshelf.data.bean.HotRecommendBean;
import com.belrivel.qbxsreader.support.NoFastClickListener;
import com.belrivel.qbxsreader.support.PaletteHelper;
import com.belrivel.qbxsreader.support.event.BookAddShelfStateChangeEvent;
import com.belrivel.qbxsreader.support.event.BookRateSubmitEvent;
import com.belrivel.qbxsreader.support.widget.SingleLineTagLayout;
import com.belrivel.qbxsreader.tag.BookListWithTagActivity;
import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.brisafen.support.mvp.AbstractBaseActivity;
import com.brisafen.support.track.AppEventTrack;
import com.brisafen.support.utils.DensityUtil;
import com.brisafen.support.utils.ImageLoader;
import com.brisafen.support.utils.ImmersionUtils;
import com.brisafen.support.utils.SPUtil;
import com.brisafen.support.utils.Store;
import com.brisafen.support.utils.ThemeUtil;
import com.brisafen.support.widget.ImageTextView;
import com.brisafen.support.widget.MySmartRefreshLayout;
import com.brisafen.support.widget.TitleBar;
import com.brisafen.support.widget.tag.FlowLayout;
import com.brisafen.support.widget.tag.TagAdapter;
import com.brisafen.support.widget.tag.TagFlowLayout;
import com.willy.ratingbar.ScaleRatingBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 书籍详情
 */
public class BookDetailActivity extends AbstractBaseActivity<BookDetailContract.View, BookDetailPresenter> implements BookDetailContract.View {

    @BindView(R.id.mSmartRefreshLayout)
    MySmartRefreshLayout mSmartRefreshLayout;

    @BindView(R.id.titleBarBg)
    View titleBarBg;
    @BindView(R.id.mTitleBar)
    TitleBar mTitleBar;
    @BindView(R.id.mIvTopBg)
    ImageView mIvTopBg;
    @BindView(R.id.iv_book_cover)
    ImageView mIvBookCover;
    @BindView(R.id.tv_book_name)
    TextView mTvBookName;
    @BindView(R.id.tv_book_author)
    TextView mTvBookAuthor;
    @BindView(R.id.tv_book_type)
    TextView mTvBookType;

    @BindView(R.id.mRvBookList)
    RecyclerView mRvBookList;

    @BindView(R.id.layoutEmpty)
    View layoutEmpty;

    @BindView(R.id.mTvAddToBookShelf)
    ImageTextView mItvAddShelfState;

    /**
     * Adapter for the recommended books, with the inflated header (tags, description, chapter
     * count, rating) attached as its header view.
     */
    private BaseQuickAdapter<HotRecommendBean, BaseViewHolder> mAdapter;

    /**
     * Starts empty and is handed to the adapter in initRecyclerView.
     */
    private List<HotRecommendBean> mBookLists;

    private String mBookId; //书籍id

    /**
     * Chapter count from the last successful detail response, used in analytics names such as
     * "source-name-120章".
     */
    private int chapterTotal = 0;

    /**
     * Set from the detail response and overwritten by each ChapterUpdateEvent, so the latest known
     * chapter goes with addToShelf.
     */
    private String mReadChapterId;  //阅读进度章节 加入书架传值的时候用
    //头部tag，简介，章节数

    TagFlowLayout mBookTagLayout;

    /**
     * These header views are not bound by annotation; initHeaderView looks them up in the inflated
     * header, so they are null until initRecyclerView has run.
     */
    ExpandableTextView mTvBookDesc;

    TextView mTvChapterNums;
    private ScaleRatingBar ratingBar;

    /**
     * Colors the top background from the cover in showBookInfo; released and nulled in onDestroy,
     * which is why showBookInfo checks it first.
     */
    private PaletteHelper paletteHelper;

    /**
     * Null until showBookInfo gets a response with book details; every handler that needs book
     * data checks it and does nothing while it is null.
     */
    private BookDetailInfo.BookDetailsBean details;

    /**
     * 1 means the book is on the shelf. showBookInShelfState sets it to 1 or 0 to match the shelf
     * state.
     */
    private int bookCaseStatus;

    /**
     * Pixel distance over which the title bar fades in, set to 135dp in initRecyclerView.
     */
    private int MAX_SCROLL_Y; //滑动的最大Y

    public static final String EXTRA_KEY_BOOK_ID = "extra_key_book_id";
    public static final String EXTRA_KEY_FROM = "extra_key_from";

    /**
     * The user's own rating from refreshMyBookRate, possibly null; it is stored in
     * BookRateTempUtil before the rating screen starts.
     */
    private BookRate bookRate;

    /**
     * 启动书籍详情
     *
     * @param context  上下文
     * @param bookId   书籍id
     * @param fromType book_detail_from
     */
    public static void start(Context context, String bookId, String fromType) {
        Intent intent = new Intent(context, BookDetailActivity.class);
        // NEW_TASK lets callers start this screen from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_KEY_BOOK_ID, bookId);
        intent.putExtra(EXTRA_KEY_FROM, fromType);
        context.startActivity(intent);
    }

    /**
     * Same as start with the fixed source "branch", plus an analytics event recording that source.
     */
    public static void startDeepLink(Context context, String bookId) {
        BookDetailActivity.start(context, bookId, "branch");
        Map<String, Object> eventProperties = new HashMap<>(1);
        eventProperties.put("book_detail_from", "branch");
        AppEventTrack.track("book_detail_from", eventProperties);
    }


    @Override
    protected boolean isCancelable() {
        return false;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.act_book_detail_new;
    }


    @Override
    protected boolean isSetHalfTransparentStatusBar() {
        return false;
    }

    @Override
    protected boolean isTransparentStatusBar() {
        return true;
    }

    @Override
    protected void initView() {
        paletteHelper = new PaletteHelper(this);
        ThemeUtil.setStatusBarTransparent(this, true, false);
        EventBus.getDefault().register(this);
        // The status bar is transparent and content draws under it, so the title bar is pushed
        // down by the status bar's height.
        int statusHeight = ImmersionUtils.getStatusBarHeight(this);
        ViewGroup.MarginLayoutParams lps = (ViewGroup.MarginLayoutParams) mTitleBar.getLayoutParams();
        lps.topMargin = statusHeight;
        mTitleBar.setBackgroundColor(Color.TRANSPARENT);
        mTitleBar.setLayoutParams(lps);
        TextView tvTitle = mTitleBar.getTvTitle();
        // Changes the title's centering from both axes to vertical only, so its horizontal place
        // follows the layout's other rules.
        if (tvTitle != null) {
            ViewGroup.LayoutParams titleLps = tvTitle.getLayoutParams();
            if (titleLps instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams relativeLps = (RelativeLayout.LayoutParams) titleLps;
                relativeLps.removeRule(RelativeLayout.CENTER_IN_PARENT);
                relativeLps.addRule(RelativeLayout.CENTER_VERTICAL);
            }
        }
        // initRecyclerView creates mAdapter and the header views that showBookInfo later fills, so
        // it must run here before any data arrives.
        initSmartRefreshLayout();
        initRecyclerView();
        SPUtil.setGoDetail(true);
    }

    @Override
    protected void initData() {
        mBookId = getIntent().getStringExtra(EXTRA_KEY_BOOK_ID);
        // Each request answers through its own View callback; nothing here waits for one before
        // sending the next, which is why handlers guard against details still being null.
        mPresenter.getBookDetail(mBookId);
        mPresenter.getUserOtherReadBooks(mBookId);
        //上报书籍详情打开
        mPresenter.reportOpenBookDetail(mBookId);
        SPUtil.setFirstDetailBookId(mBookId);
    }

    @OnClick(R.id.ivEmptyBack)
    void onEmptyClose() {
        finish();
    }

    /**
     * Hides the empty layout and repeats initData's three requests; showBookInfo shows it again if
     * the detail comes back null.
     */
    @OnClick(R.id.layoutEmpty)
    void onEmptyClick() {
        layoutEmpty.setVisibility(View.GONE);
        mPresenter.getBookDetail(mBookId);
        mPresenter.getUserOtherReadBooks(mBookId);
        mPresenter.reportOpenBookDetail(mBookId);
    }

    @OnClick(R.id.btnReadBook)
    void onReadBook() {
        // Saves the book as the most recent read (id, shelf state, cover, name, language) before
        // opening the reader; the language is derived from the book's sources.
        if (details != null) {
            SPUtil.setRecentReadBookId(mBookId);
            SPUtil.setRecentBookIsAddShelf(bookCaseStatus == 1);
            SPUtil.setRecentReadBookCover(details.getCover());
            SPUtil.setRecentReadBookName(details.getName());
            int language = Store.instance().getLanguageBySources(details.getSources());
            SPUtil.setRecentReadBookLanguage(language);
            ReadNovelSdk.INSTANCE.getInstance().openBook(this, mBookId, language, bookCaseStatus == 1);
        }
    }

    //加入书架
    @OnClick(R.id.mTvAddToBookShelf)
    void onAddToShelf() {
        // The shelf request is sent even before details arrive, with whatever chapter id is known;
        // only the analytics event needs details and is skipped without them.
        mPresenter.addToShelf(mBookId, mReadChapterId);
        if (details != null) {
            Map<String, Object> eventProperties = new HashMap<>(1);
            eventProperties.put("from", "detail");
            eventProperties.put("name", details.getSources() + "-" + details.getName() + "-" + chapterTotal + "章");
            AppEventTrack.track("Library_addlibrary", eventProperties);
        }
    }

    private void initSmartRefreshLayout() {
        // Pull-to-refresh and load-more are both off; the layout only receives the finish call in
        // refreshUserOtherReadBookLists.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setEnableLoadMore(false);
    }

    private void initRecyclerView() {
        mBookLists = new ArrayList<>();
        mRvBookList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseQuickAdapter<HotRecommendBean, BaseViewHolder>(R.layout.adpter_detail_rec_itme, mBookLists) {
            @Override
            protected void convert(BaseViewHolder helper, HotRecommendBean itemDate) {
                //设置封面
                ImageView mIvBookCover = helper.getView(R.id.iv_book_cover);
                ImageLoader.load(mContext, itemDate.getCover(), mIvBookCover);

                //设置书名
                helper.setText(R.id.tv_book_name, itemDate.getName());

                // 设置简介
                helper.setText(R.id.tv_book_desc, itemDate.getDescription());

                // 设置tag
                SingleLineTagLayout singleLineTagLayout = helper.getView(R.id.mSingleLineTagLayout);
                // Tags are added in a post so the layout has been measured and getWidth returns
                // its real width, which is passed in as the layout width.
                singleLineTagLayout.post(() -> {
                    singleLineTagLayout.setLayoutWidth(singleLineTagLayout.getWidth())
                            .setTagBackgroundDrawableRes(R.drawable.shape_green_21995b_border_8dp)
                            .setTagTextColor("#21995B")
                            .addTags(itemDate.getTags(true));
                });
            }
        };
        // Inflated without a parent, so the root's XML layout params are not applied; its views
        // are wired in initHeaderView before it is attached.
        View header = LayoutInflater.from(this).inflate(R.layout.header_book_detail, null);
        initHeaderView(header);
        mAdapter.addHeaderView(header);
        mRvBookList.setAdapter(mAdapter);
        // Opens another detail screen for the tapped recommendation and logs two events: the entry
        // source and the book as "source-name-count章".
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            HotRecommendBean bean = mAdapter.getItem(position);
            if (bean != null) {
                BookDetailActivity.start(this, String.valueOf(bean.getId()), "书籍详情页");
                Map<String, Object> eventProperties = new HashMap<>(1);
                eventProperties.put("book_detail_from", "推荐");
                AppEventTrack.track("book_detail_from", eventProperties);
                Map<String, Object> eventProperties2 = new HashMap<>(1);
                eventProperties2.put("name", bean.getSources() + "-" +bean.getName() + "-" + bean.getChapterCount() + "章");
                AppEventTrack.track("Bookdetail_youmayalsolike", eventProperties2);
            }
        });
        // Alpha is the running sum of scroll dy divided by MAX_SCROLL_Y, capped at 1. At density 2
        // this is 270px, so 135px scrolled gives 0.5, which still shows the white back icon
        // because black needs more than 0.5.
        MAX_SCROLL_Y = DensityUtil.dip2px(this, 135);
        mRvBookList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            int scrollY = 0;

            int preBackRes;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                scrollY += dy;
                float alpha = scrollY * 1f / MAX_SCROLL_Y;
                if (alpha > 1) {
                    alpha = 1;
                }
                mTitleBar.setTitleViewAlpha(alpha);
                titleBarBg.setAlpha(alpha);
                int backRes = alpha > 0.5f ? R.mipmap.icon_back_black : R.mipmap.icon_back_white;
                // The icon is set only when it flips, not on every scroll; preBackRes starts at 0,
                // so the first scroll always sets it.
                if (preBackRes != backRes) {
                    preBackRes = backRes;
                    mTitleBar.setLeftBackRes(backRes);
                }
            }
        });
    }

    /**
     * The rating listener acts only on user changes, so setRating calls from refreshMyBookRate or
     * the submit event do not reopen the rating screen.
     */
    void initHeaderView(View header) {
        mBookTagLayout = header.findViewById(R.id.mBookTagLayout);
        mTvBookDesc = header.findViewById(R.id.book_des_layout);
        mTvChapterNums = header.findViewById(R.id.tv_chapter_sums);
        ratingBar = header.findViewById(R.id.ratingBar);
        ratingBar.setOnRatingChangeListener((baseRatingBar, rating, fromUser) -> {
            if (fromUser && details != null) {
                BookRateTempUtil.Companion.setTempBookRate(bookRate);
                BookRateActivity.Companion.start(baseRatingBar.getContext(), details.getId() + "", baseRatingBar.getRating());
            }
        });
        // Opens the same rating screen with the bar's current rating, through
        // NoFastClickListener's onSimpleClick.
        header.findViewById(R.id.iv_bg_review_rate).setOnClickListener(new NoFastClickListener() {
            @Override
            public void onSimpleClick(View v) {
                if (v != null && v.getContext() != null && details != null) {
                    BookRateTempUtil.Companion.setTempBookRate(bookRate);
                    BookRateActivity.Companion.start(v.getContext(), details.getId() + "", ratingBar.getRating());
                }
            }
        });

        // The chapter list needs the third-party id, name and sources from details, so a tap does
        // nothing before they load.
        header.findViewById(R.id.layout_chapter).setOnClickListener((v) -> {
            if (details != null) {
                BookChapterListActivity.start(this,mBookId, details.getThirdPartyBookId(), details.getName(), details.getSources(), bookCaseStatus == 1);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Unregistering balances the register in initView; without it the bus would keep reaching
        // this finished activity.
        if (paletteHelper != null) {
            paletteHelper.release();
            paletteHelper = null;
        }
        EventBus.getDefault().unregister(this);
        mRvBookList.setOnScrollListener(null);
        super.onDestroy();
    }

    @Override
    protected BookDetailPresenter createPresenter() {
        return new BookDetailPresenter();
    }

    @Override
    public void showBookInfo(BookDetailInfo detailInfo) {
        // A null response and a null inner detail both show the empty layout; in the second case
        // details is left null, so the handlers stay inactive.
        if (detailInfo == null) {
            layoutEmpty.setVisibility(View.VISIBLE);
            return;
        }
        details = detailInfo.getBookDetails();
        if (details == null) {
            layoutEmpty.setVisibility(View.VISIBLE);
            return;
        }
        chapterTotal = detailInfo.getChapterTotal();
        mReadChapterId = details.getChapterId();
        mTvBookName.setText(details.getName());
        mTitleBar.setTitle(details.getName());
        mTvBookAuthor.setText(details.getPenName());
        // IsFinish "Y" gives the completed label and any other value, null included, the ongoing
        // label; the chapter line joins that label and the formatted total with "·".
        String bookStatus = TextUtils.equals(details.getIsFinish(), "Y") ?
                getString(R.string.completed) : getString(R.string.novel_loading);
        mTvBookType.setText(bookStatus);
        mTvBookDesc.setText(details.getDescription());
        mTvChapterNums.setText(bookStatus + "·" + String.format(getString(R.string.total_chapter_format), detailInfo.getChapterTotal()));

        // Shelf state from the server; showBookInShelfState rewrites it as 1 or 0, so any value
        // other than 1 becomes 0.
        bookCaseStatus = details.getBookCaseStatus();
        showBookInShelfState(bookCaseStatus == 1);

        //tag
        final List<String> tags = details.getTags(false, 100);
        mBookTagLayout.setAdapter(new TagAdapter<String>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, String tag) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_detail_tag, null);
                TextView tvTag = view.findViewById(R.id.tvTag);
                tvTag.setText(tag);
                ViewGroup.MarginLayoutParams lps = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Margins are dp times density: at density 3 this gives 15px right and 24px
                // bottom.
                lps.rightMargin = (int) (parent.getContext().getResources().getDisplayMetrics().density * 5);
                lps.bottomMargin = (int) (parent.getContext().getResources().getDisplayMetrics().density * 8);
                view.setLayoutParams(lps);
                return view;
            }
        });
        mBookTagLayout.setOnTagClickListener((view, position, parent) -> {
            if (details != null && position >= 0 && position < tags.size()) {
                String tag = tags.get(position);
                BookListWithTagActivity.start(BookDetailActivity.this, "" + details.getId(), tag);
                Map<String, Object> eventProperties = new HashMap<>(1);
                eventProperties.put("tag", tag);
                AppEventTrack.track("Bookdetail_label", eventProperties);
            }
            return false;
        });
        // Skipped once onDestroy has released the helper, so a late response does not use it.
        if (paletteHelper != null) {
            paletteHelper.generateWithGlide(details.getCover(), mIvBookCover, mIvTopBg);
        }
        // Sent on each successful detail load, retries included, with the launch source or "" when
        // the extra is absent.
        String from = getIntent().getStringExtra(EXTRA_KEY_FROM);
        Map<String, Object> eventProperties = new HashMap<>(1);
        eventProperties.put("from", from == null ? "" : from);
        eventProperties.put("name",details.getSources() + "-" + details.getName() + "-" + chapterTotal + "章");
        AppEventTrack.track("Bookdetail_view", eventProperties);
    }

    @Override
    public void refreshUserOtherReadBookLists(List<HotRecommendBean> bookLists) {
        // A null or empty list leaves the current list and the refresh layout unchanged.
        if (bookLists == null || bookLists.size() == 0) {
            return;
        }
        mAdapter.setNewData(bookLists);
        mSmartRefreshLayout.finish(0, true, bookLists.isEmpty());
    }

    @Override
    public void showBookInShelfState(boolean isInShelf) {
        // Updates both the icon and bookCaseStatus.
        bookCaseStatus = isInShelf ? 1 : 0;
        // Called by the presenter, by showBookInfo and by the shelf change event; later read and
        // chapter-list taps pass bookCaseStatus == 1 on.
        mItvAddShelfState.setCheck(isInShelf);
    }

    @Override
    public void refreshMyBookRate(BookRate bookRate) {
        // Stored even when null; the bar shows score / 2, so a score of 7 shows 3.5 stars.
        this.bookRate = bookRate;
        if (bookRate != null && ratingBar != null) {
            ratingBar.setRating(bookRate.getScore() / 2f);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBookAddShelfStateChangeEvent(BookAddShelfStateChangeEvent event) {
        // Only events for this screen's book id change the icon.
        if (TextUtils.equals(event.getBookId(), mBookId)) {
            showBookInShelfState(event.isAddToShelf());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBookRateSubmitEvent(BookRateSubmitEvent event) {
        // If a rating object exists it is patched in place; otherwise the presenter is asked for
        // it, so the next rating screen gets current data.
        if (TextUtils.equals(event.getBookId(), mBookId) && ratingBar != null) {
            ratingBar.setRating(event.getScore() / 2f);
            if (this.bookRate != null) {
                this.bookRate.setScore(event.getScore());
                this.bookRate.setContent(event.getContent());
            } else {
                if (mPresenter != null) {
                    mPresenter.getMyBookRate(event.getBookId());
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateChapterUpdateEvent(ChapterUpdateEvent event) {
        // The mAdapter check skips events that arrive before initRecyclerView; after that the
        // event's chapter id replaces mReadChapterId for the next addToShelf.
        if (mAdapter == null) return;
        mReadChapterId = event.getChapterIdOrUrl();
    }

}
