/*
 * Starts each screen of the app under Robolectric from a bare host activity, using the start
 * helpers and extras its callers use, and checks that it shows its layout. opens runs a start
 * lambda and takes the intent the app recorded. It builds that activity through setup, lets the
 * app run for 500 ms, then applies a check built by view, binding or text.
 */
package cn.qmin.novel;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belrivel.pxreader.activity.BookRateActivity;
import com.belrivel.pxreader.activity.MainActivity;
import com.belrivel.pxreader.genderinterest.GenderInterestSelectActivity;
import com.belrivel.pxreader.databinding.ActivityGenderInterestSelectBinding;
import com.belrivel.pxreader.databinding.ActMainBinding;
import com.belrivel.pxreader.databinding.ActivitySchemeBinding;
import com.belrivel.pxreader.databinding.ActivityGoogleRateUsBinding;
import com.belrivel.pxreader.databinding.ActivityBookRateBinding;
import com.belrivel.pxreader.databinding.ActivityBookListWithTagBinding;
import com.belrivel.pxreader.databinding.ActReadHistoryBinding;
import com.belrivel.pxreader.rateus.GoogleRateUsActivity;
import com.belrivel.pxreader.scheme.SchemeActivity;
import com.belrivel.pxreader.vip.VipActivity;
import com.belrivel.qbxsreader.SplashActivity;
import com.belrivel.qbxsreader.bookshelf.bookdetail.BookDetailActivity;
import com.belrivel.qbxsreader.bookshelf.chapterlist.BookChapterListActivity;
import com.belrivel.qbxsreader.bookshelf.readhistory.ReadHistoryActivity;
import com.belrivel.qbxsreader.bookshelf.search.SearchActivity;
import com.belrivel.qbxsreader.bookstore.dailyrecommend.DailyRecommendBookListActivity;
import com.belrivel.qbxsreader.bookstore.tab.child.TabStoreChildActivity;
import com.belrivel.qbxsreader.mine.about.AboutActivity;
import com.belrivel.qbxsreader.mine.bindphone.BindPhoneActivity;
import com.belrivel.qbxsreader.mine.editnickname.EditNickNameActivity;
import com.belrivel.qbxsreader.mine.login.google.GoogleLoginActivity;
import com.belrivel.qbxsreader.mine.personalinformation.PersonalInformationActivity;
import com.belrivel.qbxsreader.support.manager.UserManager;
import com.belrivel.qbxsreader.tag.BookListWithTagActivity;
import com.belrivel.qbxsreader.web.normal.NormalWebViewActivity;
import com.brisafen.base.WebViewActivity;
import com.dalletia.baseurlreplace.BaseUrlReplaceSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.Consumer;
import java.util.function.Predicate;

import standin.StandInServer;

/**
 * Each activity of the manifest, started the way its callers start it (their start methods and
 * extras), shows its layout.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivitiesTest {

    /**
     * The application whose shadow records the activity starts made from the host.
     */
    private Application app;
    /**
     * A bare activity built through setup, used only as the context each start lambda is given.
     */
    private Activity host;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Besides pointing the app's hosts at the server, this starts the App Startup providers
        // ahead of the host activity built next.
        AppLauncher.useStandInServer(app);
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Runs {@code start} from a screen, opens the activity it starts, and checks what it shows. */
    private void opens(Class<? extends Activity> cls, Consumer<Activity> start, Predicate<Activity> shows) throws Exception {
        start.accept(host);
        // Takes the oldest recorded start and removes it from the queue.
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Fails when nothing was started or when the intent names another class; the message names
        // the expected class.
        assertTrue(cls.getSimpleName() + " started", intent != null && cls.getName().equals(intent.getComponent().getClassName()));
        // Built from the very intent the start made, so its extras and data reach the screen;
        // setup runs create, start and resume and makes the screen visible.
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // Gives the screen 500 ms of looper time for its requests to come back, closing any
        // full-screen ad that shows.
        AppLauncher.run(500);
        assertTrue(cls.getSimpleName() + " shows its layout", shows.test(activity));
    }

    private static Predicate<Activity> view(int id) {
        return a -> a.findViewById(id) != null;
    }

    /** A data-binding layout, bound by its binding class. */
    private static Predicate<Activity> binding(Class<? extends ViewDataBinding> cls) {
        // The content frame's first child is the inflated layout. The check passes only when the
        // binding attached to that root is of the given class; getBinding gives null for a root
        // that DataBindingUtil did not bind.
        return a -> cls.isInstance(DataBindingUtil.getBinding(((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0)));
    }

    private static Predicate<Activity> text(int resId) {
        // Passes when some TextView under the content frame shows the resource's string exactly.
        return a -> AppLauncher.shows(a.findViewById(android.R.id.content), a.getString(resId));
    }

    private static Consumer<Activity> plain(Class<? extends Activity> cls) {
        // An explicit start with no extras or data.
        return c -> c.startActivity(new Intent(c, cls));
    }

    @Test
    public void startAndShellScreens() throws Exception {
        // Splash is started through the package manager's launch intent, as a device's launcher
        // does, and must show the app name.
        opens(SplashActivity.class, c -> c.startActivity(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())), text(R.string.app_name));
        opens(GenderInterestSelectActivity.class, c -> GenderInterestSelectActivity.Companion.start(c, null), binding(ActivityGenderInterestSelectBinding.class));
        opens(MainActivity.class, plain(MainActivity.class), binding(ActMainBinding.class));
        // SchemeActivity is reached through a URI carrying an id query, as an outside link would
        // open it.
        opens(SchemeActivity.class, c -> c.startActivity(new Intent(c, SchemeActivity.class).setData(Uri.parse("hyyd://detail?id=1"))), binding(ActivitySchemeBinding.class));
        opens(GoogleRateUsActivity.class, plain(GoogleRateUsActivity.class), binding(ActivityGoogleRateUsBinding.class));
        // Both web screens are given the server's URL, so their page loads go to it.
        opens(NormalWebViewActivity.class, c -> NormalWebViewActivity.startActivity(c, StandInServer.start().url()), view(R.id.mWebViewContainer));
        opens(WebViewActivity.class, c -> WebViewActivity.start(c, StandInServer.start().url(), "Help"), view(R.id.webView));
        opens(com.dalletia.baseurlreplace.BaseUrlReplaceEditActivity.class,
                c -> BaseUrlReplaceSdk.getInstance().startBaseUrlReplaceEditActivity(c), a -> a.findViewById(android.R.id.content) != null);
    }

    @Test
    public void bookScreens() throws Exception {
        opens(BookDetailActivity.class, c -> BookDetailActivity.start(c, "1", "test"), view(R.id.mSmartRefreshLayout));
        opens(BookChapterListActivity.class, c -> BookChapterListActivity.start(c, "1", "", "The Ember Crown", "1"), view(R.id.fl));
        opens(BookRateActivity.class, c -> BookRateActivity.Companion.start(c, "1", 4f), binding(ActivityBookRateBinding.class));
        opens(BookListWithTagActivity.class, c -> BookListWithTagActivity.Companion.start(c, "1", null), binding(ActivityBookListWithTagBinding.class));
        opens(SearchActivity.class, c -> SearchActivity.start(c, ""), view(R.id.mItvSearch));
        opens(ReadHistoryActivity.class, plain(ReadHistoryActivity.class), binding(ActReadHistoryBinding.class));
        opens(TabStoreChildActivity.class, c -> TabStoreChildActivity.start(c, "man", "type_store_hot"), view(R.id.mRvBookList));
        // A method reference fits Consumer<Activity> here, since start takes only the calling
        // context.
        opens(DailyRecommendBookListActivity.class, DailyRecommendBookListActivity::start, view(R.id.mTvMonth));
    }

    @Test
    public void mineScreens() throws Exception {
        // Login is reached through UserManager.jump2Login rather than a direct intent; the check
        // is that it lands on GoogleLoginActivity.
        opens(GoogleLoginActivity.class, c -> UserManager.getInstance().jump2Login(c, false, -1, false), view(R.id.ll_google_login));
        opens(PersonalInformationActivity.class, plain(PersonalInformationActivity.class), view(R.id.tv_log_out));
        opens(EditNickNameActivity.class, c -> c.startActivity(new Intent(c, EditNickNameActivity.class)
                .putExtra(EditNickNameActivity.EXTRA_KEY_NICKNAME, "Reader")), view(R.id.mEtNickName));
        opens(BindPhoneActivity.class, c -> c.startActivity(new Intent(c, BindPhoneActivity.class)
                .putExtra(BindPhoneActivity.EXTRA_LOGIN_TYPE, "google")), view(R.id.etCaptcha));
        opens(AboutActivity.class, plain(AboutActivity.class), view(R.id.iv_logo));
        opens(VipActivity.class, plain(VipActivity.class), view(R.id.rv_vip));
    }
}
