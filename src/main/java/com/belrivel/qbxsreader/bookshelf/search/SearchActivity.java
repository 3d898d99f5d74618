/*
 * Runs the search screen, which has an input box, a suggestion list and one container that holds
 * either the history fragment or the result fragment. A user search, made by a suggestion click or
 * the keyboard's search action, goes through doSearch: it stores the keyword in
 * LocalSearchHistoryRepository and loads results into the result fragment. A
 * SearchKeywordUpdateEvent follows the same path. Programmatic setText calls run the text watcher
 * at once, inside the call, so isQuicklySearch and mUpdateSearchKeywordNotByInput are set just
 * before them. Those flags tell the watcher to skip suggestions or to switch to results. The
 * EventBus registration made in initView is paired with the unregister call in onDestroy.
 */
package com.belrivel.qbxsreader.bookshelf.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qmin.novel.R;

import com.dalletia.base.utils.DisplayUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belrivel.qbxsreader.bookshelf.data.SearchThink;
import com.belrivel.qbxsreader.bookshelf.data.bean.SearchHistoryEntity;
import com.belrivel.qbxsreader.bookshelf.data.bean.local.LocalSearchHistoryRepository;
import com.belrivel.qbxsreader.bookshelf.search.searchhistory.SearchHistoryFragment;
import com.belrivel.qbxsreader.bookshelf.search.searchresult_v2.SearchResultFragmentV2;
import com.belrivel.qbxsreader.support.event.SearchEditCancelEvent;
import com.belrivel.qbxsreader.support.event.SearchKeywordUpdateEvent;
import com.belrivel.qbxsreader.support.event.SearchShowHistoryEvent;
import com.belrivel.qbxsreader.support.net.BookApi;
import com.brisafen.base.AbstractActivity;
import com.brisafen.support.adapter.SimpleTextWatcher;
import com.brisafen.support.net.RetrofitApi;
import com.brisafen.support.rxjava.RxHelper;
import com.brisafen.support.rxjava.RxObserver;
import com.brisafen.support.track.AppEventTrack;
import com.brisafen.support.track.TrackHelper;
import com.brisafen.support.utils.KeyboardUtils;
import com.brisafen.support.widget.FragmentUtils;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchActivity extends AbstractActivity {

    /**
     * The string stored under this extra becomes the input hint, and doSearch searches for it when
     * the input is empty.
     */
    public static final String EXTRA_KEY_SEARCH_DEFAULT_WORD = "extra_search_default_word";
    private static final String TAG = "SearchActivity";

    public static void start(Context context, String searchDefaultWord) {
        Intent intent = new Intent(context, SearchActivity.class);
        // Needed when the given context is not an Activity, since starting an activity from any
        // other context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_KEY_SEARCH_DEFAULT_WORD, searchDefaultWord);
        context.startActivity(intent);
    }

    @BindView(R.id.mItvSearch)
    EditText mEtSearch;
    @BindView(R.id.mIvClear)
    ImageView mIvClear;
    @BindView(R.id.rvSearchHint)
    RecyclerView rvSearchHint;
    private SearchHistoryFragment mSearchHistoryFragment;
    private SearchResultFragmentV2 mSearchResultFragment;
    /**
     * Created when the field is initialised, so the DAO is fetched as soon as the activity object
     * is constructed, before initView runs.
     */
    private LocalSearchHistoryRepository mLocalSearchRepository = new LocalSearchHistoryRepository();
    /**
     * One-shot flag: the next non-empty text change switches to the result fragment and then
     * clears this flag.
     */
    private boolean mUpdateSearchKeywordNotByInput;
    private String mKeyword;
    /**
     * Holds the current suggestion request, so a newer keystroke or onDestroy can cancel it before
     * it fills the adapter.
     */
    private Disposable searchThinkDisposable;

    @Override
    protected int getContentViewId() {
        return R.layout.act_search;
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
        // Pushes the content below the status bar, because isTransparentStatusBar returns true.
        findViewById(R.id.rlContent).setPadding(0, DisplayUtils.getStatusBarHeight(), 0, 0);
        // Without extras, mDefaultWord stays null and the hint is empty.
        if (this.getIntent().getExtras() != null) {
            mDefaultWord = this.getIntent().getExtras().getString(EXTRA_KEY_SEARCH_DEFAULT_WORD);
        }

        mEtSearch.setHint(mDefaultWord);

        EventBus.getDefault().register(this);
        mSearchHistoryFragment = new SearchHistoryFragment();
        mSearchResultFragment = new SearchResultFragmentV2();
        initEditText();
        showFunctionFragment(mSearchHistoryFragment);
        rvSearchHint.setLayoutManager(new LinearLayoutManager(this));
        // isQuicklySearch is set before setText, so the watcher triggered by setText hides the
        // list and sends no new suggestion request for the chosen name.
        searchHintAdapter.setOnItemClickListener((adapter, view, position) -> {
            SearchThink item = searchHintAdapter.getItem(position);
            if (item != null) {
                isQuicklySearch = true;
                mEtSearch.setText(item.getBookName());
                mEtSearch.setSelection(item.getBookName().length());
                doSearch(item.getBookName());
            }
        });
        rvSearchHint.setAdapter(searchHintAdapter);
        AppEventTrack.track("af_search_in", null);
        TrackHelper.track(this, "event_open_search");
    }

    @OnClick(R.id.mIvClear)
    void onClearInput() {
        // The empty text makes the watcher show history, post SearchEditCancelEvent and hide the
        // suggestion list.
        mEtSearch.setText("");
    }

    @OnClick(R.id.iv_back)
    void onFinish() {
        finish();
        TrackHelper.track(this, "event_search_back_click");
    }

    @OnClick(R.id.mTvSearch)
    void onSearch() {
        Map<String, Object> map = new HashMap<>(1);
        map.put("af_content_type", isSearch ? "search_out" : "no_search_out");
        AppEventTrack.track("af_search_novel_out", map);
        finish();
    }

    @Override
    public void onBackPressed() {
        Map<String, Object> map = new HashMap<>(1);
        map.put("af_content_type", isSearch ? "search_out" : "no_search_out");
        AppEventTrack.track("af_search_novel_out", map);
        super.onBackPressed();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        // Cancelling the pending suggestion request keeps its callback from filling the adapter
        // after the screen is gone.
        mEtSearch.setOnEditorActionListener(null);
        EventBus.getDefault().unregister(this);
        releaseSearchThinkDisposable();
        super.onDestroy();
    }

    /**
     * Disposes only a live subscription and then nulls the field, so calling this again does
     * nothing.
     */
    private void releaseSearchThinkDisposable() {
        if (searchThinkDisposable != null) {
            if (!searchThinkDisposable.isDisposed()) {
                searchThinkDisposable.dispose();
            }
            searchThinkDisposable = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateSearchKeywords(SearchKeywordUpdateEvent searchKeywordUpdateEvent) {
        isQuicklySearch = true;
        mUpdateSearchKeywordNotByInput = true;
        mKeyword = searchKeywordUpdateEvent.getKeyword();
        mEtSearch.setText(mKeyword);
        mEtSearch.setSelection(mKeyword.length());
        mSearchResultFragment.loadSearchResult(mKeyword);
        KeyboardUtils.hiddenKeyboard(mEtSearch);
        SearchHistoryEntity entity = new SearchHistoryEntity();
        entity.setKeyWord(mKeyword);
        mLocalSearchRepository.addSearchHistoryEntity(entity);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchShowHistoryEvent(SearchShowHistoryEvent searchShowHistoryEvent) {
        // This check stops the handler from touching the view after its bindings have been
        // cleared.
        if (mEtSearch != null) {
            showFunctionFragment(mSearchHistoryFragment);
            // Posting the focus request makes it run after the view finishes its current work,
            // before the keyboard is shown.
            mEtSearch.post(() -> {
                if (mEtSearch != null) {
                    mEtSearch.requestFocus();
                }
            });
            KeyboardUtils.showKeyboard(mEtSearch);
            EventBus.getDefault().post(new SearchEditCancelEvent());
        }
    }

    /**
     * For example, with the hint "abc" and an empty input, the search runs for "abc" and "abc" is
     * stored, while mDefaultWord becomes "". Input of only spaces is not treated as empty, so it
     * is searched and stored as typed.
     */
    private void doSearch(String defaultSearchWord) {
        // Sets isSearch, which both exit paths report.
        rvSearchHint.setVisibility(View.GONE);
        isSearch = true;
        AppEventTrack.track("af_search_keyword", null);

        SearchHistoryEntity entity = new SearchHistoryEntity();
        mDefaultWord = defaultSearchWord;
        // An empty input searches for the hint word
        if (defaultSearchWord == null || defaultSearchWord.equals("")) {
            defaultSearchWord = mEtSearch.getHint() == null ? "" : mEtSearch.getHint().toString();
        }

        // With an empty input and no hint, an empty search is still loaded, but nothing is added
        // to history.
        if (!TextUtils.isEmpty(defaultSearchWord)) {
            entity.setKeyWord(defaultSearchWord);
            mLocalSearchRepository.addSearchHistoryEntity(entity);
        }

        showFunctionFragment(mSearchResultFragment);
        mSearchResultFragment.loadSearchResult(defaultSearchWord);
        KeyboardUtils.hiddenKeyboard(mEtSearch);
        TrackHelper.track(this, "event_search_click");
    }

    private void requestSearchThinkList(String text) {
        // Cancelling the previous request means only the latest text's response can replace the
        // list; onSubscribe then stores the new subscription.
        releaseSearchThinkDisposable();
        RetrofitApi.getServiceApi(BookApi.class).getSearchThinkList("20", text)
                .compose(RxHelper.handleResult(null))
                .subscribe(new RxObserver<List<SearchThink>>() {
                    @Override
                    protected void onSuccess(List<SearchThink> data) {
                        searchHintAdapter.setNewData(data);
                    }

                    @Override
                    public void onError(String message) {
                        Log.d(TAG, "requestSearchThinkList onError: " + message);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        searchThinkDisposable = d;
                    }
                });
    }

    /**
     * Read once in initView as the hint, and overwritten by each doSearch.
     */
    private String mDefaultWord;
    private boolean isSearch;

    private void initEditText() {
        // The focus request is posted so it runs once the view is ready.
        mEtSearch.post(() -> {
            if (mEtSearch != null) {
                mEtSearch.requestFocus();
            }
        });

        mEtSearch.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                boolean isEmpty = TextUtils.isEmpty(text);
                mIvClear.setVisibility(isEmpty ? View.GONE : View.VISIBLE);

                // Typing by the user leaves the shown fragment as it is; only a programmatic
                // keyword update switches to results here.
                if (!isEmpty) {
                    if (mUpdateSearchKeywordNotByInput) {
                        showFunctionFragment(mSearchResultFragment);
                        mUpdateSearchKeywordNotByInput = false;
                    }
                } else {
                    // Clearing the input always returns to history and tells other subscribers
                    // that the search was cancelled.
                    showFunctionFragment(mSearchHistoryFragment);
                    EventBus.getDefault().post(new SearchEditCancelEvent());
                }

                // isQuicklySearch covers exactly one text change and is reset here.
                if (isQuicklySearch) {
                    // 快捷搜索不显示联想
                    isQuicklySearch = false;
                    rvSearchHint.setVisibility(View.GONE);
                } else {
                    if (isEmpty) {
                        // 当输入框为空时，隐藏联想
                        rvSearchHint.setVisibility(View.GONE);
                    } else {
                        // 显示联想
                        rvSearchHint.setVisibility(View.VISIBLE);
                        // 请求联想列表
                        requestSearchThinkList(text);
                    }
                }
            }
        });

        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Other editor actions return false, so they get default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                doSearch(mEtSearch.getText().toString());
                return true;
            }
            return false;
        });
    }

    private void showFunctionFragment(Fragment fragment) {
        // Both fragments share the flContent container, and every fragment switch in this class
        // goes through this method.
        FragmentUtils.showHideFragment(getSupportFragmentManager(), R.id.flContent, fragment);
    }


    private boolean isQuicklySearch;
    /**
     * Highlights the first occurrence of the trimmed input, read when each row is bound, inside
     * the book name. For example, "ABCABC" with the input " BC " becomes "BC" at index 1 and is
     * coloured from 1 to 3. An empty input matches at 0 and colours nothing. Any failure falls
     * back to the plain name.
     */
    private final BaseQuickAdapter<SearchThink, BaseViewHolder> searchHintAdapter =
            new BaseQuickAdapter<SearchThink, BaseViewHolder>(R.layout.item_search_think) {
                @Override
                protected void convert(BaseViewHolder helper, SearchThink item) {
                    TextView tvText = helper.getView(R.id.tvText);
                    String bookName = item.getBookName() == null ? "" : item.getBookName();
                    String searchEt = mEtSearch.getText().toString().trim();
                    if (bookName.contains(searchEt)) {
                        try {
                            int indexOf = bookName.indexOf(searchEt);
                            Log.e(TAG, "index : " + indexOf);
                            SpannableString spannableString = new SpannableString(bookName);
                            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFEBB32")), indexOf, indexOf + searchEt.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            tvText.setText(spannableString);
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                            tvText.setText(bookName);
                        }
                    } else {
                        tvText.setText(bookName);
                    }
                }
            };
}
