/*
 * Opens the daily picks screen through its static start() from a bare activity, then builds the
 * screen from the intent that start() issued. The test fetches the same picks directly from
 * BookRepositoryFactory to learn the names the rows must show. The tall screen qualifier on the
 * class gives the list room to lay out a child view for every pick.
 */
package com.belrivel.qbxsreader.bookstore.dailyrecommend;

import static com.belrivel.qbxsreader.bookstore.StoreScreens.next;
import static com.belrivel.qbxsreader.bookstore.StoreScreens.texts;
import static com.belrivel.qbxsreader.bookstore.StoreScreens.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrivel.qbxsreader.bookshelf.bookdetail.BookDetailActivity;
import com.belrivel.qbxsreader.bookstore.StoreScreens;
import com.belrivel.qbxsreader.bookstore.data.bean.BookItemBean;
import com.belrivel.qbxsreader.bookstore.data.factory.BookRepositoryFactory;

import cn.qmin.novel.R;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The daily picks, opened by the screen's own start(), against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class DailyRecommendBookListActivityTest {

    @Test
    public void showsTheDaysBooksUnderThisWeeksMonday() throws Exception {
        StoreScreens.useStandIn();
        // Under Robolectric, start() only records the intent; next() picks it up so the screen can
        // be built from it.
        DailyRecommendBookListActivity.start(Robolectric.buildActivity(Activity.class).setup().get());
        DailyRecommendBookListActivity daily = Robolectric.buildActivity(DailyRecommendBookListActivity.class, next(DailyRecommendBookListActivity.class)).setup().get();
        List<BookItemBean> today = new ArrayList<>();
        // Subscribed apart from the screen, so the expected names come from the same server
        // answer.
        BookRepositoryFactory.newInstance().getDailyRecommendBooks().subscribe(today::addAll);
        waitFor("the day's picks from the server", () -> !today.isEmpty());

        RecyclerView list = daily.findViewById(R.id.mRvBookList);
        // getChildCount counts only the rows that are laid out, which is why the 1600dp height
        // matters.
        waitFor("the day's books", () -> list.getChildCount() == today.size());
        for (int i = 0; i < today.size(); i++) {
            assertEquals(today.get(i).getName(), ((TextView) list.getChildAt(i).findViewById(R.id.tvTitle)).getText().toString());
        }
        // The day label is the day of the month of this week's Monday; for example, on Wednesday
        // the 17th it reads "15".
        assertEquals(String.valueOf(LocalDate.now().with(DayOfWeek.MONDAY).getDayOfMonth()), ((TextView) daily.findViewById(R.id.mTvDay)).getText().toString());

        list.getChildAt(0).performClick();
        // Tapping the first row starts the detail screen with that book's id as a string extra.
        assertEquals(String.valueOf(today.get(0).getId()), next(BookDetailActivity.class).getStringExtra(BookDetailActivity.EXTRA_KEY_BOOK_ID));
    }
}
