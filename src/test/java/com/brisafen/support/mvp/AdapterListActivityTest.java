/*
 * Checks that a BaseQuickAdapter list inside an AbstractBaseActivity subclass shows its rows and
 * reports clicks. ChapterListActivity creates its RecyclerView in initView and binds a three-item
 * adapter to it in initData. The test builds the activity through Robolectric and relies on
 * setup() having run both methods. It then lays the list out at a fixed size so rows exist, reads
 * one row's text, clicks another and checks the position the click listener stored.
 */
package com.brisafen.support.mvp;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A BaseQuickAdapter list in an AbstractBaseActivity, set up the way the app's screens do. */
@RunWith(RobolectricTestRunner.class)
public class AdapterListActivityTest {

    public static class ChapterListActivity extends AbstractBaseActivity<BaseView, AbstractBasePresenter<BaseView>> {
        RecyclerView list;
        int clicked = -1;

        @Override
        protected AbstractBasePresenter<BaseView> createPresenter() {
            return new AbstractBasePresenter<BaseView>() {
            };
        }

        @Override
        protected int getContentViewId() {
            // No layout resource is given here; initView makes the RecyclerView itself the content
            // view.
            return 0;
        }

        @Override
        protected void initView() {
            list = new RecyclerView(this);
            list.setLayoutManager(new LinearLayoutManager(this));
            setContentView(list);
        }

        @Override
        protected void initData() {
            BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(
                    android.R.layout.simple_list_item_1, Arrays.asList("Chapter 1", "Chapter 2", "Chapter 3")) {
                @Override
                protected void convert(BaseViewHolder helper, String item) {
                    helper.setText(android.R.id.text1, item);
                }
            };
            // Stores the clicked adapter position in clicked. Because clicked starts at -1, a
            // click that never arrives makes the later assertion fail.
            adapter.setOnItemClickListener((a, view, position) -> clicked = position);
            // bindToRecyclerView needs list, so initView must run before initData; otherwise list
            // would still be null here.
            adapter.bindToRecyclerView(list);
        }
    }

    @Test
    public void listShowsItsItems() {
        ChapterListActivity activity = Robolectric.buildActivity(ChapterListActivity.class).setup().get();
        RecyclerView list = activity.list;
        // A RecyclerView adds its row views during layout, so the test forces a measure and layout
        // pass at exactly 1080 by 1920 pixels, which is tall enough for all three rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        assertEquals(3, list.getChildCount());
        // Child index 1 is the second row, whose text1 view convert filled with its item.
        assertEquals("Chapter 2", ((TextView) list.getChildAt(1).findViewById(android.R.id.text1)).getText().toString());
        // Clicking the row at index 2 goes to the adapter's item click listener, which writes 2
        // into clicked.
        list.getChildAt(2).performClick();
        assertEquals(2, activity.clicked);
    }
}
