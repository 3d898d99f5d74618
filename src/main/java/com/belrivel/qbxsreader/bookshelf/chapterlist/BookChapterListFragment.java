/*
 * Fragment that shows a book's chapter list and opens the reader at a tapped chapter. newInstance
 * stores the arguments, obtainIntentExtra copies them into fields, and loadData starts the refresh
 * layout, whose listener asks the presenter to load. The presenter answers through
 * refreshChapterLists, showChapterCounts and changeChapterSortSuccess. mChapterId marks the
 * current chapter: the row with that id is drawn red, and it changes on a tap or a
 * ChapterUpdateEvent, after which the whole list is redrawn. The EventBus register in initView and
 * the unregister in onDestroyView must stay paired.
 */
package com.belrivel.qbxsreader.bookshelf.chapterlist;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dalletia.read.sdk.ReadNovelSdk;
import cn.qmin.novel.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belrivel.qbxsreader.bookshelf.data.bean.BookListBean;
import com.belrivel.qbxsreader.bookshelf.data.bean.ChapterBean;
import com.belrivel.qbxsreader.bookshelf.data.bean.ChapterUpdateEvent;
import com.brisafen.support.mvp.AbstractBaseFragment;
import com.brisafen.support.track.TrackHelper;
import com.brisafen.support.utils.Store;
import com.brisafen.support.widget.ImageTextView;
import com.brisafen.support.widget.MySmartRefreshLayout;
import com.brisafen.support.widget.TitleBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 目录列表页
 */
public class BookChapterListFragment extends AbstractBaseFragment<BookChapterListContract.View, BookChapterListContract.Presenter> implements BookChapterListContract.View {

    /**
     * 书籍ID
     */
    public static final String EXTRA_KEY_BOOK_ID = "extra_key_book_id";
    /**
     * 第三方书籍ID
     */
    public static final String EXTRA_KEY_THIRD_PARTY_BOOK_ID = "extra_key_third_party_book_id";
    /**
     * 当前章节ID
     */
    public static final String EXTRA_KEY_CHAPTER_ID = "extra_key_chapter_id";
    /**
     * 是否启用返回键
     */
    public static final String EXTRA_KEY_ENABLE_BACK = "extra_key_enable_back";
    /**
     * 书籍名称
     */
    public static final String EXTRA_KEY_BOOK_NAME = "extra_key_book_name";
    /**
     * 区分阅读入口来源
     */
    public static final String EXTRA_KEY_SOURCE = "extra_key_source";
    /**
     * 是否加入书架
     */
    public static final String EXTRA_KEY_IS_ADD_SHELF = "extra_key_is_add_shelf";

    /**
     * All values go into the arguments Bundle so they survive fragment recreation; the two flags
     * are stored as booleans and the rest as possibly-null strings.
     */
    public static Fragment newInstance(String bookId, String thirdPartyBookId, String chapterId, String bookName, String source, boolean enableBack, boolean isAddShelf) {
        Fragment fragment = new BookChapterListFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_KEY_BOOK_ID, bookId);
        args.putString(EXTRA_KEY_THIRD_PARTY_BOOK_ID, thirdPartyBookId);
        args.putString(EXTRA_KEY_CHAPTER_ID, chapterId);
        args.putString(EXTRA_KEY_BOOK_NAME, bookName);
        args.putString(EXTRA_KEY_SOURCE, source);
        args.putBoolean(EXTRA_KEY_ENABLE_BACK, enableBack);
        args.putBoolean(EXTRA_KEY_IS_ADD_SHELF, isAddShelf);
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick(R.id.mItvChapterSort)
    void onChangeChapterSort() {
        // The presenter reverses its list in place and calls back changeChapterSortSuccess; the
        // click is tracked after that.
        mPresenter.onChangeChapterSort();
        TrackHelper.track(getActivity(), "event_catalog_change_sort");
    }

    @Override
    protected void obtainIntentExtra(Bundle bundle) {
        mBookId = bundle.getString(EXTRA_KEY_BOOK_ID);
        mThirdPartyBookId = bundle.getString(EXTRA_KEY_THIRD_PARTY_BOOK_ID);
        mChapterId = bundle.getString(EXTRA_KEY_CHAPTER_ID);
        source = bundle.getString(EXTRA_KEY_SOURCE);
        // Missing flags default to false, so a fragment built without them calls enableBack(false)
        // and passes false to the reader.
        enableBack = bundle.getBoolean(EXTRA_KEY_ENABLE_BACK, false);
        isAddShelf = bundle.getBoolean(EXTRA_KEY_IS_ADD_SHELF, false);
    }

    @Override
    protected void initView() {
        // EventBus refuses a second registration of the same subscriber, so this must stay matched
        // with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        initRecyclerView();
        initSmartRefreshLayout();
        mTitleBar.enableBack(enableBack);
    }

    @Override
    protected void loadData() {
        // Loading goes through autoRefresh, so the refresh indicator shows and the
        // OnRefreshListener below sends the actual request.
        mSmartRefreshLayout.autoRefresh();
    }

    private void initSmartRefreshLayout() {
        // Load-more is off, so each refresh reloads the list and nothing is paged here.
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Each refresh repeats the load with the current fields; mChapterId may by now be
                // a tapped or event-supplied chapter, and the scroll target follows it.
                mPresenter.loadChapterLists(mThirdPartyBookId, mBookId, mChapterId, source);
            }
        });
    }

    private void initRecyclerView() {
        mRvChapterList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new BaseQuickAdapter<BookListBean, BaseViewHolder>(R.layout.adapter_book_chapters_item) {
            @Override
            protected void convert(BaseViewHolder helper, BookListBean item) {
                TextView tvTitle = helper.getView(R.id.tv_title);
                // The current row is found by id against mChapterId, and a match overrides the
                // status color with red.
                boolean isThisChapter = TextUtils.equals(mChapterId, item.getBean().getId());
                tvTitle.setText(item.getBean().getCname());
                // isStatus true gives the fully opaque color and false the variant whose alpha
                // byte is 0x99.
                tvTitle.setTextColor(Color.parseColor(item.isStatus() ? "#FF333333" : "#99333333"));
                if (isThisChapter) {
                    tvTitle.setTextColor(0xFFF13B3B);
                }
            }
        };
        mRvChapterList.setAdapter(mAdapter);
        // A tap is ignored if the row, the activity or the chapter bean is missing; otherwise the
        // tapped id becomes current, the reader opens, and the list redraws to move the highlight.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            BookListBean bean = mAdapter.getItem(position);
            if (bean == null) {
                return;
            }
            if (getActivity() == null) {
                return;
            }
            ChapterBean.ListChapterBean chapterBean = bean.getBean();
            if (chapterBean == null) {
                return;
            }
            mChapterId = chapterBean.getId();
            // The reader's language is chosen from the entry source string.
            int language = Store.instance().getLanguageBySources(source);
            ReadNovelSdk.INSTANCE.getInstance().openBook(getActivity(), mBookId, mChapterId, language, isAddShelf);
            mAdapter.notifyDataSetChanged();
        });
    }

    @Override
    protected BookChapterListContract.Presenter createPresenter() {
        return new BookChapterListPresenter();
    }

    @Override
    public void refreshChapterLists(List<BookListBean> list, int chapterPos) {
        // This guards results that arrive after the binding has cleared the view fields.
        if (mAdapter == null || mRvChapterList == null) {
            return;
        }
        mAdapter.setNewData(list);
        // The scroll is posted to run after the new data is set rather than inline, and the field
        // is checked again because the bindings may be cleared before it runs.
        mRvChapterList.post(new Runnable() {
            @Override
            public void run() {
                if (mRvChapterList != null) {
                    mRvChapterList.scrollToPosition(chapterPos);
                }
            }
        });
        if (mSmartRefreshLayout != null) {
            // Finishes the refresh at once as a success, passing list.isEmpty() as the third
            // argument; the presenter never passes a null list here.
            mSmartRefreshLayout.finish(0, true, list.isEmpty());
        }
    }

    @Override
    public void showChapterCounts(boolean isFinish, int chapterCounts) {
        // Example: a finished book with 120 chapters shows the completed label, a space, and then
        // the total-chapter format filled in with 120.
        String state = getString(isFinish ? R.string.completed : R.string.novel_loading);
        if (mTvBookState != null) {
            mTvBookState.setText(String.format("%s " + getString(R.string.total_chapter_format), state, chapterCounts));
        }
    }

    @Override
    public void changeChapterSortSuccess(boolean isPositive) {
        // No new data is passed; the adapter is redrawn after the presenter reversed its list. The
        // sort icon is checked while the order is reversed, and the view jumps to the top.
        mAdapter.notifyDataSetChanged();
        mItvChapterSort.setCheck(!isPositive);
        mRvChapterList.scrollToPosition(0);
    }

    @Override
    protected int getContentView() {
        return R.layout.frg_book_chapter_list;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Returns the current chapter's row index divided by the row count, e.g. row 25 of 100 gives
     * 0.25, and also scrolls to that row. Returns 0 when there is no adapter or no row matches.
     * The index follows the displayed order, so after a sort toggle it counts from the other end.
     */
    public double getReadProgress() {
        if (mAdapter == null)
            return 0;
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            // The comparison is id.equals(mChapterId), so a null mChapterId never matches.
            if (mAdapter.getData().get(i).getBean().getId().equals(mChapterId)) {
                mRvChapterList.scrollToPosition(i);
                return i / (double) mAdapter.getData().size();
            }
        }
        return 0;
    }

    @BindView(R.id.mSmartRefreshLayout)
    MySmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.mTitleBar)
    TitleBar mTitleBar;
    @BindView(R.id.tv_book_state)
    TextView mTvBookState;
    @BindView(R.id.mItvChapterSort)
    ImageTextView mItvChapterSort;
    @BindView(R.id.mRvChapterList)
    RecyclerView mRvChapterList;
    private BaseQuickAdapter<BookListBean, BaseViewHolder> mAdapter;
    private String mBookId;
    private String mThirdPartyBookId;
    /**
     * Seeded from the arguments, then replaced by taps and by ChapterUpdateEvent; used for the
     * highlight and as the scroll target on reload.
     */
    private String mChapterId;
    /**
     * Entry source, forwarded to the presenter and used to pick the reader language.
     */
    private String source;
    /**
     * 是否允许返回功能
     */
    private boolean enableBack;
    private boolean isRefresh;
    /**
     * Passed to the reader each time a chapter is opened.
     */
    private boolean isAddShelf;

    /**
     * Delivered on the main thread, so the adapter can be touched directly; the new current id
     * comes from getChapterIdOrUrl.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateChapterUpdateEvent(ChapterUpdateEvent event) {
        if (mAdapter == null) return;
        mChapterId = event.getChapterIdOrUrl();
        mAdapter.notifyDataSetChanged();
    }
}
