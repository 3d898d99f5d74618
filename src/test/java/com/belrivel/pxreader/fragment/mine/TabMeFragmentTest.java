/*
 * Drives the main screen's Mine tab through Robolectric as a user would, tapping views and
 * following each activity the app starts, with the app pointed at the server chosen in setUp. The
 * helpers build on one another: openMineTab builds MainActivity and returns the Mine fragment's
 * view, follow pops the next started intent and builds that activity, logIn goes through
 * GoogleLoginActivity, and openProfile chains all three to reach PersonalInformationActivity.
 * Every test starts logged out because setUp resets UserManager. The two tests that change static
 * settings (the sign-in outcome, and the A/B value with the stored language) put them back in a
 * finally block. The profile tests check each change both on screen and on the server through
 * serverUser.
 */
package com.belrivel.pxreader.fragment.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.qmin.novel.AppLauncher;
import cn.qmin.novel.R;

import cn.juyu.loginadapter.support.LoginHelper;

import com.belrivel.pxreader.App;
import com.belrivel.pxreader.activity.MainActivity;
import com.belrivel.pxreader.genderinterest.GenderInterestSelectActivity;
import com.belrivel.pxreader.manager.QbxsBookCacheManager;
import com.belrivel.pxreader.vip.VipActivity;
import com.belrivel.qbxsreader.bookshelf.readhistory.ReadHistoryActivity;
import com.belrivel.qbxsreader.mine.about.AboutActivity;
import com.belrivel.qbxsreader.mine.data.bean.UserInfoBean;
import com.belrivel.qbxsreader.mine.data.remote.UserRepository;
import com.belrivel.qbxsreader.mine.editnickname.EditNickNameActivity;
import com.belrivel.qbxsreader.mine.login.google.GoogleLoginActivity;
import com.belrivel.qbxsreader.mine.personalinformation.PersonalInformationActivity;
import com.belrivel.qbxsreader.support.manager.UserManager;
import com.brisafen.base.WebViewActivity;
import com.brisafen.support.rxjava.RxObserver;
import com.brisafen.support.utils.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import standin.AbTestRoutes;
import standin.StandInServer;

/** The Mine tab of the main screen, used as a user would, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class TabMeFragmentTest {

    /**
     * The Robolectric application, read again before each test; the intents that tests follow are
     * popped from its shadow's queue of started activities.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppLauncher.useStandInServer(app);
        App.init(app); // as the splash screen does
        // UserManager is reached through getInstance, so its user outlives each test's activities;
        // resetting here gives every test a logged-out start.
        UserManager.getInstance().resetUser();
    }

    /** The main screen with its Mine tab chosen: the tab's view. */
    private View openMineTab() throws Exception {
        // setup() takes the activity through create, start, resume and visible; run(300) then
        // gives its first loads time to finish before the tab bar is used.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppLauncher.run(300);
        ViewGroup tabs = main.findViewById(R.id.mBottomTabLayout);
        // Child 3 is the fourth bottom tab, the Mine tab; the language test checks the label at
        // that same position last.
        tabs.getChildAt(3).performClick();
        AppLauncher.run(300);
        // The fragment is found by type rather than by tag or index, so the order of the manager's
        // fragments doesn't matter; if none is a TabMeFragment, the test fails with the error
        // below.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof TabMeFragment) return f.requireView();
        }
        throw new AssertionError("no Mine tab");
    }

    /** Opens the activity that was started last, as Android would. */
    private <T extends Activity> T follow(Class<T> cls) throws Exception {
        // getNextStartedActivity removes the intent it returns, so each start is followed once and
        // a later call sees the next start, or null when none is queued.
        Intent next = shadowOf(app).getNextStartedActivity();
        // Fails with the class's simple name both when nothing was started and when some other
        // activity was.
        assertTrue(cls.getSimpleName() + " started", next != null && cls.getName().equals(next.getComponent().getClassName()));
        // Built from the started intent itself, so the activity gets the extras the app put in it.
        T activity = Robolectric.buildActivity(cls, next).setup().get();
        AppLauncher.run(300);
        return activity;
    }

    /** Logs in from the tab's login button, through the sign-in stand-in's Google account. */
    private void logIn(View tab) throws Exception {
        tab.findViewById(R.id.tv_login).performClick();
        GoogleLoginActivity login = follow(GoogleLoginActivity.class);
        // The agreement box is ticked before the sign-in button; without it the button only shows
        // a toast, as loginNeedsTheAgreementAndOutlivesAFailedSignIn checks.
        login.findViewById(R.id.checkbox_xy).performClick();
        login.findViewById(R.id.ll_google_login).performClick();
        // A longer wait than elsewhere, for the sign-in and the login call to come back; the login
        // screen finishing is the sign that it succeeded.
        AppLauncher.run(1000);
        assertTrue(login.isFinishing());
    }

    /** The profile screen, opened from the tab's avatar once logged in. */
    private PersonalInformationActivity openProfile() throws Exception {
        View tab = openMineTab();
        logIn(tab);
        tab.findViewById(R.id.iv_avatar).performClick();
        PersonalInformationActivity profile = follow(PersonalInformationActivity.class);
        // The ID field fills only once the profile's data has arrived, so a non-empty ID marks the
        // screen as loaded.
        assertTrue("the profile loaded", AppLauncher.waitFor(() -> !text(profile, R.id.tv_id).isEmpty()));
        return profile;
    }

    /**
     * Casts the found view to TextView, so the id must name a TextView or one of its subclasses.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The profile as the server holds it now. */
    private static UserInfoBean serverUser() throws Exception {
        // A one-element array lets the anonymous observer hand its result out of the callback.
        UserInfoBean[] user = new UserInfoBean[1];
        new UserRepository().getUserInfo(new RxObserver<UserInfoBean>() {
            @Override
            protected void onSuccess(UserInfoBean data) {
                user[0] = data;
            }
        });
        // Polls up to 50 rounds of 100 ms, stopping as soon as the answer arrives; if none comes,
        // null is returned and the caller's next use of it fails.
        for (int i = 0; i < 50 && user[0] == null; i++) AppLauncher.run(100);
        return user[0];
    }

    /**
     * Only VISIBLE counts; INVISIBLE and GONE both read as hidden.
     */
    private static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    @Test
    public void logsInThroughSignInAndOut() throws Exception {
        View tab = openMineTab();
        // Logged out, the login button shows in place of the name row; logged in, the two swap.
        assertTrue("not logged in", shown(tab.findViewById(R.id.tv_login)));
        assertFalse(shown(tab.findViewById(R.id.layout_user_name)));

        logIn(tab);
        assertTrue(UserManager.getInstance().isLogin());
        assertTrue(shown(tab.findViewById(R.id.layout_user_name)));
        assertFalse(shown(tab.findViewById(R.id.tv_login)));
        String nickname = ((TextView) tab.findViewById(R.id.iv_user_name)).getText().toString();
        // A new account's nickname is "Reader " followed by its user ID, as the profile test
        // checks in full.
        assertTrue(nickname, nickname.startsWith("Reader "));

        tab.findViewById(R.id.iv_avatar).performClick();
        PersonalInformationActivity profile = follow(PersonalInformationActivity.class);
        // Logging out finishes the profile, and the tab, still attached and never reopened, must
        // return to its logged-out look.
        profile.findViewById(R.id.tv_log_out).performClick();
        AppLauncher.run(300);
        assertTrue(profile.isFinishing());
        assertTrue("not logged in", shown(tab.findViewById(R.id.tv_login)));
        assertFalse(shown(tab.findViewById(R.id.layout_user_name)));
    }

    @Test
    public void loginNeedsTheAgreementAndOutlivesAFailedSignIn() throws Exception {
        View tab = openMineTab();
        tab.findViewById(R.id.tv_login).performClick();
        GoogleLoginActivity login = follow(GoogleLoginActivity.class);
        // Tapped before the agreement is ticked: the only expected result is the toast, with the
        // login screen still open.
        login.findViewById(R.id.ll_google_login).performClick();
        AppLauncher.run(500);
        assertEquals(login.getString(R.string.please_check_agree_user_agreement_and_privacy_agreement), ShadowToast.getTextOfLatestToast());

        login.findViewById(R.id.checkbox_xy).performClick();
        // The outcome is set through a static call, so the finally block restores SUCCESS even if
        // the tap throws, keeping logIn in other tests on the succeeding path.
        LoginHelper.setOutcome(LoginHelper.Outcome.ERROR);
        try {
            login.findViewById(R.id.ll_google_login).performClick();
            AppLauncher.run(500);
        } finally {
            LoginHelper.setOutcome(LoginHelper.Outcome.SUCCESS);
        }
        assertFalse("the screen stays for another try", login.isFinishing());
        // A failed sign-in leaves the user logged out and the tab showing its login button.
        assertFalse(UserManager.getInstance().isLogin());
        assertTrue(shown(tab.findViewById(R.id.tv_login)));
    }

    @Test
    public void rowsOpenTheirScreens() throws Exception {
        View tab = openMineTab();
        // Each row is checked by popping the one intent its tap started; follow also builds that
        // screen.
        tab.findViewById(R.id.tv_history_item).performClick();
        follow(ReadHistoryActivity.class);
        tab.findViewById(R.id.tv_setting_item).performClick();
        follow(GenderInterestSelectActivity.class);
        assertEquals(app.getString(R.string.tv_current_join_vip), ((TextView) tab.findViewById(R.id.tv_vip)).getText().toString());
        tab.findViewById(R.id.tv_vip).performClick();
        // VipActivity is expected to finish during its own setup, so the follow still passes but
        // the screen never stays.
        assertTrue("VipActivity closes at once", follow(VipActivity.class).isFinishing());
        tab.findViewById(R.id.tv_feedback_item).performClick();
        // Feedback opens none of the app's screens but hands an ACTION_SENDTO intent, with a bare
        // mail scheme and no address, to a mail app, so the intent is read directly rather than
        // followed.
        Intent mail = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
    }

    @Test
    public void aboutShowsVersionAndOpensTheAgreementAndThePrivacyPolicy() throws Exception {
        openMineTab().findViewById(R.id.tv_about_item).performClick();
        AboutActivity about = follow(AboutActivity.class);
        assertEquals("Version 1.0.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        TextView links = about.findViewById(R.id.tvPrivacyDeclare);
        // The declaration text holds two clickable spans, the user agreement first and the privacy
        // policy second; clicking each starts its own WebViewActivity.
        ClickableSpan[] spans = ((Spanned) links.getText()).getSpans(0, links.length(), ClickableSpan.class);
        spans[0].onClick(links);
        WebViewActivity web = follow(WebViewActivity.class);
        // The WebView shadow records the last URL passed to it, so this checks which page was
        // asked for, not what it contains.
        assertEquals("http://files.example/html/app-user-agreement.html", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        spans[1].onClick(links);
        web = follow(WebViewActivity.class);
        assertEquals("http://docs.example/html/privacy.html", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void switchingLanguageRestartsTheShell() throws Exception {
        // With the English-only switch at 0, the settings read again below must turn the store's
        // multi-language flag on, which the waitFor confirms.
        AbTestRoutes.VALUES.put("quan_onlyENGLISH", "0");
        Thread.sleep(300); // the set-up's answer of the switch, which may still say "1", comes in before the one awaited
        AppLauncher.run(100);
        QbxsBookCacheManager.getInstance().init(app); // the remote settings, read again as on a fresh start
        assertTrue(AppLauncher.waitFor(() -> Store.instance().isNeedMultiLanguage()));
        try {
            // Each row holds the list position to tap, then the four bottom-tab labels expected
            // after the restart, in tab order.
            for (String[] choice : new String[][] {{"2", "書架", "發現", "分類", "我的"}, {"4", "Biblioteca", "Descubrir", "Géneros", "Yo"}}) {
                View tab = openMineTab();
                assertTrue("language row shown", shown(tab.findViewById(R.id.tv_language_item)));
                tab.findViewById(R.id.tv_language_item).performClick();
                AppLauncher.run(300);
                Dialog dialog = ShadowDialog.getLatestDialog();
                RecyclerView list = dialog.findViewById(R.id.rv_list);
                // The dialog's RecyclerView creates no item views until it is laid out, so it is
                // measured and laid out by hand, in an area tall enough for position 4 to exist as
                // a child.
                list.measure(0, 0);
                list.layout(0, 0, 1000, 2000);
                list.getChildAt(Integer.parseInt(choice[0])).performClick(); // 繁體中文, then Español
                dialog.findViewById(R.id.tv_confirm).performClick();
                // Confirming restarts MainActivity with FLAG_ACTIVITY_CLEAR_TASK; the new shell is
                // built from that intent and its tabs are checked in the chosen language.
                Intent restart = shadowOf(app).getNextStartedActivity();
                assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
                assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
                MainActivity main = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
                // Entries 1 to 4 of the row are the tab labels; entry 0 was the list position.
                for (int i = 1; i < 5; i++) assertTrue(choice[i], AppLauncher.shows(main.findViewById(R.id.mBottomTabLayout), choice[i]));
            }
        } finally {
            // Restores the English-only switch, the multi-language flag and English as the stored
            // language whichever step failed, so later tests see English labels.
            AbTestRoutes.VALUES.put("quan_onlyENGLISH", "1");
            Store.instance().setNeedMultiLanguage(false);
            Store.instance().setLanguageLocal(Locale.ENGLISH, false);
        }
    }

    @Test
    public void profileShowsServerUserAndSavesNickname() throws Exception {
        // Logged in and loaded, the profile shows the user ID and the default nickname built from
        // it.
        PersonalInformationActivity profile = openProfile();
        String id = UserManager.getInstance().getUserId();
        assertEquals(id, text(profile, R.id.tv_id));
        assertEquals("Reader " + id, text(profile, R.id.tv_nickname));

        profile.findViewById(R.id.rl_nickname).performClick();
        Intent editing = shadowOf(app).getNextStartedActivity();
        EditNickNameActivity edit = Robolectric.buildActivity(EditNickNameActivity.class, editing).setup().get();
        EditText name = edit.findViewById(R.id.mEtNickName);
        assertEquals("Reader " + id, name.getText().toString());
        // Whitespace alone counts as empty: the save is refused with the modify-nickname toast and
        // the edit screen stays open.
        name.setText("   ");
        edit.findViewById(R.id.tvTitleBarRight).performClick();
        AppLauncher.run(500);
        assertEquals(edit.getString(R.string.modify_nickname_tip), ShadowToast.getTextOfLatestToast());
        assertFalse("an empty name is refused", edit.isFinishing());

        // Padded with spaces to show that the saved name is trimmed, to "Nova", on screen, on the
        // server and in UserManager alike.
        name.setText(" Nova ");
        edit.findViewById(R.id.tvTitleBarRight).performClick();
        AppLauncher.run(1000);
        assertTrue(edit.isFinishing());
        // Robolectric doesn't route a finished activity's result back by itself, so the edit
        // screen's result code and intent are handed to the profile as the answer to the intent
        // that started it.
        shadowOf(profile).receiveResult(editing, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        AppLauncher.run(1000);
        assertEquals("Nova", text(profile, R.id.tv_nickname));
        assertEquals("Nova", serverUser().getNickname());
        assertEquals("Nova", UserManager.getInstance().getUser().getNickname());
    }

    @Test
    public void profileSavesSexAndBirthday() throws Exception {
        PersonalInformationActivity profile = openProfile();
        // Female, picked here, is stored on the server as sex 0, as the check at the end shows.
        profile.findViewById(R.id.rl_sex).performClick();
        Dialog sex = ShadowDialog.getLatestDialog();
        sex.findViewById(R.id.rb_female).performClick();
        sex.findViewById(R.id.tv_confirm).performClick();
        AppLauncher.run(1000);
        assertEquals(profile.getString(R.string.gender_female), text(profile, R.id.tv_sex));

        profile.findViewById(R.id.rl_birthday).performClick();
        // The date dialog is searched from its window's decor view, since its wheels and OK button
        // are found by type and label rather than by id.
        ViewGroup picker = (ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<NumberPicker> wheels = new ArrayList<>();
        View ok = find(picker, wheels);
        // The wheels come in layout order as year, month and day: 1990, 5 and 17 read back as
        // 1990-05-17, the month padded to two digits.
        wheels.get(0).setValue(1990);
        wheels.get(1).setValue(5);
        wheels.get(2).setValue(17);
        ok.performClick();
        AppLauncher.run(1000);
        // The birthday is shown in the view whose id is tv_phone.
        assertEquals("1990-05-17", text(profile, R.id.tv_phone));

        UserInfoBean user = serverUser();
        assertEquals(0, user.getSex());
        assertEquals("1990-05-17", user.getBirthday());
    }

    /** The date picker's wheels (into {@code wheels}) and its OK button. */
    private static View find(View view, List<NumberPicker> wheels) {
        // A NumberPicker is collected and not descended into, so its own inner views are neither
        // counted as wheels nor searched for OK.
        if (view instanceof NumberPicker) {
            wheels.add((NumberPicker) view);
            return null;
        }
        // A TextView reading exactly "OK" is a candidate; a match found deeper replaces it, and
        // among siblings the last match wins, so null comes back only when no OK exists below this
        // view.
        View ok = view instanceof TextView && "OK".contentEquals(((TextView) view).getText()) ? view : null;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), wheels);
                if (found != null) ok = found;
            }
        }
        return ok;
    }

    @Test
    public void profileUploadsAndBindsAvatar() throws Exception {
        PersonalInformationActivity profile = openProfile();
        // Granted up front so that no permission request comes between the avatar tap and the
        // album pick.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        profile.findViewById(R.id.layout_avatar).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pick_album).performClick();
        Intent pick = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // A 1600 by 1200 one-colour bitmap saved as lossless PNG serves as the picked photo; its
        // byte size is the upper bound the upload must stay under.
        Bitmap photo = Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xFF2F6690);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The content resolver's shadow serves these PNG bytes for the picked URI, which the
        // profile then receives as the album's result.
        shadowOf(app.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        // Polls up to 50 rounds until the server's avatar becomes an http URL, asking serverUser
        // afresh each round.
        for (int i = 0; i < 50 && !serverUser().getAvatar().startsWith("http"); i++) AppLauncher.run(100);

        String avatar = serverUser().getAvatar();
        assertTrue(avatar, avatar.startsWith("https://example-bucket.example/avatar/"));
        assertEquals(avatar, UserManager.getInstance().getUser().getAvatarId());
        // Only the avatar URL's path is kept, without its leading slash, and appended to the base
        // URL of the server from StandInServer.start(), so the stored bytes are fetched from that
        // server rather than from the avatar's host.
        HttpURLConnection stored = (HttpURLConnection) new URL(StandInServer.start().url() + new URL(avatar).getPath().substring(1)).openConnection();
        assertEquals(200, stored.getResponseCode());
        byte[] uploaded = stored.getInputStream().readAllBytes();
        // Non-empty yet smaller than the PNG shows the image was re-encoded or scaled before
        // upload rather than sent as picked.
        assertTrue("compressed", uploaded.length > 0 && uploaded.length < png.size());
    }
}
