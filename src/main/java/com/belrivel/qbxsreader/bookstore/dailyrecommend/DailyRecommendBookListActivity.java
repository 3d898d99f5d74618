/*
 * Shows the daily recommended books. initView makes the title bar transparent, shows the month and
 * day of this week's Monday and prepares the list. initData asks the presenter to load the books,
 * which come back through showDailyBooks and are converted to HotRecommendBean rows. Tapping a row
 * opens that book's detail page.
 */
package com.belrivel.qbxsreader.bookstore.dailyrecommend;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.qmin.novel.R;

import com.belrivel.qbxsreader.bookshelf.bookdetail.BookDetailActivity;
import com.belrivel.qbxsreader.bookshelf.data.bean.HotRecommendBean;
import com.belrivel.qbxsreader.bookstore.adapter.BookListAdapter;
import com.belrivel.qbxsreader.bookstore.data.bean.BookItemBean;
import com.brisafen.support.mvp.AbstractBaseActivity;
import com.brisafen.support.utils.DateUtils;
import com.brisafen.support.utils.EmptyUtils;
import com.brisafen.support.utils.ImmersionUtils;
import com.brisafen.support.widget.TitleBar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DailyRecommendBookListActivity extends AbstractBaseActivity<DailyRecommendBookListContract.View, DailyRecommendBookListPresenter>
        implements DailyRecommendBookListContract.View {

    @BindView(R.id.mTitleBar)
    TitleBar mTitleBar;
    @BindView(R.id.mTvMonth)
    TextView mTvMonth;
    @BindView(R.id.mTvDay)
    TextView mTvDay;

    @BindView(R.id.mRvBookList)
    RecyclerView mRvBookList;

    private BookListAdapter mBookListAdapter;

    private List<Integer> positionList = new ArrayList<>();


    @Override
    protected int getContentViewId() {
        return R.layout.act_daily_recommend_book_list;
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
    protected void initData() {
        mPresenter.loadDailyRecommendBookList();
    }

    @Override
    protected void initView() {
        mTitleBar.setTitleBackgroundColor(Color.TRANSPARENT);
        mTitleBar.setVerticleDividerLineVisiable(false);

        //修改title的marginTop
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mTitleBar.getLayoutParams();
        // Pushes the title bar below the status bar; the status bar is transparent here
        // (isTransparentStatusBar returns true), so without this margin it would cover the title.
        layoutParams.topMargin = ImmersionUtils.getStatusBarHeight(this);

        showCurrentDate();


        initRecyclerView();
    }


    private void initRecyclerView() {

        //每日推荐专用adapter
        mBookListAdapter = new BookListAdapter(null, R.layout.adapter_book_daily_recommend_item);


        mRvBookList.setLayoutManager(new LinearLayoutManager(this));
        mRvBookList.setAdapter(mBookListAdapter);

        mBookListAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Rows hold HotRecommendBean objects built in showDailyBooks, so this cast matches
            // them; the id goes on as a String together with a source label.
            HotRecommendBean bookRecommend = (HotRecommendBean) adapter.getData().get(position);
            BookDetailActivity.start(view.getContext(), String.valueOf(bookRecommend.getId()), "每日推荐书籍列表");
        });
    }

    /**
     * Shows the Monday of the current week, not today. Example: on a Wednesday DAY_OF_WEEK is 4
     * and Monday is 2, so the date moves back 4 − 2 = 2 days.
     */
    private void showCurrentDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        // 计算当前日期距离本周一的天数，周日时为6
        int dayWeek = calendar.get(Calendar.DAY_OF_WEEK) - calendar.getFirstDayOfWeek();
        // Sunday is the only day numbered below Monday in Calendar, so it is the only case that
        // needs wrapping.
        if (dayWeek < 0) {
            dayWeek += 7;
        }
        // 回退到本周一
        calendar.add(Calendar.DATE, -dayWeek);
        // Read after the move back, so Calendar has already rolled into the previous month where
        // needed: a Wednesday on day 2 gives a Monday on the last day of the previous month.
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // Calendar.MONTH counts from 0, so 1 is added before DateUtils turns the 1–12 number into
        // the month label.
        String month = DateUtils.getEnMonthByNumber(calendar.get(Calendar.MONTH) + 1);

        //设置对应值
        mTvMonth.setText(month);
        mTvDay.setText(String.valueOf(day));

    }

    @Override
    public void onDestroy() {
        mRvBookList.setOnScrollListener(null);
        super.onDestroy();
    }

    @Override
    protected DailyRecommendBookListPresenter createPresenter() {
        return new DailyRecommendBookListPresenter();
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, DailyRecommendBookListActivity.class);
        context.startActivity(starter);
    }


    /**
     * When EmptyUtils rejects data, an empty list still goes to setNewData, so earlier rows are
     * replaced rather than kept.
     */
    @Override
    public void showDailyBooks(List<BookItemBean> data) {
        // The list's adapter shows HotRecommendBean rows, so each book is handed on as one.
        List<HotRecommendBean> books = new ArrayList<>();
        if (EmptyUtils.assertNotEmpty(data)) {
            for (BookItemBean bookItemBean : data) {
                HotRecommendBean book = new HotRecommendBean();
                // BookItemBean keeps the id as an int while HotRecommendBean takes a String, and
                // the click handler passes that String to the detail screen.
                book.setId(String.valueOf(bookItemBean.getId()));
                book.setName(bookItemBean.getName());
                book.setCover(bookItemBean.getCover());
                // Only id, name, cover, keyword and the three category names are copied; the other
                // BookItemBean fields are dropped.
                book.setKeyword(bookItemBean.getKeyword());
                book.setCategoryName(bookItemBean.getCategoryName());
                book.setEnCategoryName(bookItemBean.getEnCategoryName());
                book.setEsCategoryName(bookItemBean.getEsCategoryName());
                books.add(book);
            }
        }
        mBookListAdapter.setNewData(books);
    }

}
