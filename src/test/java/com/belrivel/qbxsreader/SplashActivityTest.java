/*
 * Starts the app as its launcher would, through AppLauncher.startApp or a built SplashActivity,
 * and follows where the splash leads. With the gender and interest choice marked unsaved, a first
 * start must pass through GenderInterestSelectActivity and end on MainActivity with the choice
 * saved. After AppLauncher.startedBefore, a start goes straight to MainActivity and its
 * server-filled shelf. A launch intent carrying a url extra opens that link's book. tearDown
 * closes the app after each test.
 */
package com.belrivel.qbxsreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.qmin.novel.AppLauncher;
import cn.qmin.novel.R;

import com.belrivel.pxreader.activity.MainActivity;
import com.belrivel.pxreader.genderinterest.GenderInterestSelectActivity;
import com.belrivel.pxreader.genderinterest.GenderInterestUtil;
import com.belrivel.qbxsreader.bookshelf.bookdetail.BookDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** The app's start from its launcher activity, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppLauncher.useStandInServer(app);
    }

    @After
    public void tearDown() {
        AppLauncher.closeApp();
    }

    @Test
    public void theFirstStartAsksForGenderAndInterestsThenOpensMain() throws Exception {
        // The choice is kept per process; a first start has none.
        GenderInterestUtil.Companion.getGenderInterest().setSaved(false);
        // startApp returns the screen the launch lands on; for a first start that is the selection
        // screen, not MainActivity.
        Activity activity = AppLauncher.startApp(app);
        assertTrue(activity instanceof GenderInterestSelectActivity);

        // tvNext moves on to the interest page, and 3000 ms of app time lets its list of kinds
        // load before a row is picked.
        activity.findViewById(R.id.tvNext).performClick();
        AppLauncher.run(3000);
        // The kinds list is searched for under tvSave's parent, so it must sit in the same
        // container as the save button.
        RecyclerView kinds = AppLauncher.find((View) activity.findViewById(R.id.tvSave).getParent(), RecyclerView.class);
        // Exactly one kind, the first row, is chosen before saving, whatever it holds.
        kinds.getChildAt(0).performClick();
        AppLauncher.run(600);
        activity.findViewById(R.id.tvSave).performClick();
        AppLauncher.run(3000);
        // follow is given the selection screen and must arrive at MainActivity; isSaved then shows
        // the choice was stored.
        assertTrue(AppLauncher.follow(app, activity) instanceof MainActivity);
        assertTrue(GenderInterestUtil.Companion.getGenderInterest().isSaved());
    }

    @Test
    public void theNextStartOpensMainOnTheShelfTheServerFills() throws Exception {
        AppLauncher.startedBefore();
        Activity activity = AppLauncher.startApp(app);
        assertTrue(activity instanceof MainActivity);
        RecyclerView shelf = activity.findViewById(R.id.mRvBookList);
        // A returning user's shelf holds three books from the server's data, one of them Letters
        // to the Lighthouse.
        assertEquals(3, shelf.getAdapter().getItemCount());
        assertTrue(AppLauncher.shows(shelf, "Letters to the Lighthouse"));
    }

    @Test
    public void aStartWithALinkToABookOpensItsDetail() throws Exception {
        AppLauncher.startedBefore();
        // The link travels as a url extra on the launcher intent, not as intent data.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).putExtra("url", "hyyd://detail?id=3");
        // Adding the controller to AppLauncher.started makes it the last entry, which is read back
        // below.
        AppLauncher.started.add(Robolectric.buildActivity(SplashActivity.class, launch).setup());
        AppLauncher.run(3000);
        // Starting from the splash, follow must end at the detail of book 3.
        Activity activity = AppLauncher.follow(app, AppLauncher.started.get(AppLauncher.started.size() - 1).get());
        assertTrue(activity instanceof BookDetailActivity);
        assertTrue(AppLauncher.shows(activity.getWindow().getDecorView(), "Iron Valley Blades"));
    }
}
