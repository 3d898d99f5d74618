package com.belrivel.qbxsreader.bookstore;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrivel.pxreader.App;
import com.belrivel.pxreader.activity.MainActivity;
import com.belrivel.pxreader.genderinterest.GenderInterestUtil;
import com.belrivel.qbxsreader.support.manager.UserManager;
import com.brisafen.support.net.cache.lru.LruCacheManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import cn.qmin.novel.AppLauncher;
import cn.qmin.novel.R;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.AppApiRoutes;

/**
 * What the tests of the store's screens share: the app on the stand-in server, and what a user
 * does on a screen (reads its texts, taps, pulls a list up) and sees start.
 */
public final class StoreScreens {
    public static final List<String> MEN = Arrays.asList("The Ember Crown", "Starlane Drifters", "Iron Valley Blades", "The Clockwork Detective");
    public static final List<String> WOMEN = Arrays.asList("Letters to the Lighthouse", "The Silk Merchant's Daughter", "Coffee at Midnight", "Moonlit Orchard");

    private StoreScreens() {
    }

    /**
     * The app on the stand-in server with the men's channel chosen on the gender screen, its main
     * screen open at the bottom tab {@code tab}.
     */
    public static ActivityController<MainActivity> openMain(int tab) throws ReflectiveOperationException {
        useStandIn();
        GenderInterestUtil.Companion.refreshGender(false);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ((ViewGroup) main.get().findViewById(R.id.mBottomTabLayout)).getChildAt(tab).performClick();
        return main;
    }

    /** The app started on the stand-in server, in a new process: with no answers stored yet. */
    public static void useStandIn() throws ReflectiveOperationException {
        Field answers = LruCacheManager.class.getDeclaredField("sInstance");
        answers.setAccessible(true);
        answers.set(null, null);
        Application app = RuntimeEnvironment.getApplication();
        AppLauncher.useStandInServer(app);
        App.init(app);
        UserManager.getInstance().resetUser();
    }

    /**
     * The stand-in's data set with more copies of each book, named "<name> (Book 2..last)"; copy k
     * has 1/k of the original's reads.
     */
    public static void useManyBooks(int last) throws Exception {
        JsonObject lib = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/standin/data/library.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray books = lib.getAsJsonArray("books");
        for (JsonElement original : books.deepCopy()) {
            for (int k = 2; k <= last; k++) {
                JsonObject copy = original.deepCopy().getAsJsonObject();
                copy.addProperty("id", copy.get("id").getAsString() + "0" + k);
                copy.addProperty("name", copy.get("name").getAsString() + " (Book " + k + ")");
                copy.addProperty("reads", copy.get("reads").getAsInt() / k);
                books.add(copy);
            }
        }
        File file = File.createTempFile("library", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), lib.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("standin.app.data", file.getPath());
        AppApiRoutes.reset();
    }

    /** Back to the stand-in's own data set. */
    public static void useBooksOfTheDataSet() {
        System.clearProperty("standin.app.data");
        AppApiRoutes.reset();
    }

    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            if (condition.getAsBoolean()) return;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** The texts of the shown text views under {@code view}. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return texts;
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /** The first shown view under {@code view} with this id (0: any) and text (null: any). */
    public static View find(View view, int id, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if ((id == 0 || view.getId() == id) && (text == null || view instanceof TextView && text.contentEquals(((TextView) view).getText()))) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), id, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The row of a list that holds {@code view}. */
    public static View row(View view) {
        return view.getParent() instanceof RecyclerView ? view : row((View) view.getParent());
    }

    /** Pulls a list up past its end, as a finger does, to load more. */
    public static void pullUp(SmartRefreshLayout layout, RecyclerView list) {
        for (int i = 0; i < 100 && list.canScrollVertically(1); i++) list.scrollBy(0, list.getHeight());
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f, y = layout.getHeight() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y - 30 * i, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y - 300, 0));
    }

    /** The screen of class {@code cls} that the app was last asked to start. */
    public static Intent next(Class<? extends Activity> cls) {
        Application app = RuntimeEnvironment.getApplication();
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (cls.getName().equals(intent.getComponent().getClassName())) return intent;
        }
        throw new AssertionError(cls.getSimpleName() + " not started");
    }
}
