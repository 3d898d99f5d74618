package cn.qmin.novel;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;

import com.belrivel.pxreader.App;
import com.belrivel.pxreader.genderinterest.GenderInterestUtil;
import com.belrivel.qbxsreader.SplashActivity;
import com.brisafen.support.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.AppApiRoutes;
import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric as a device would: the stand-in server for its hosts, then the
 * launcher activity of the manifest (SplashActivity), following each screen it opens. On the first
 * start it reaches the gender and interest choice, which it makes as a user would; then it starts the
 * app again. It prints each activity and saves a PNG of the window each start reaches to
 * target/screenshots/. Not a test (Surefire runs *Test classes only): run it with the README's start
 * command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    public static void main(String[] args) {
        // Set before the app is created, so App points its hosts at the stand-in when it starts.
        System.setProperty(App.STAND_IN_SERVER, StandInServer.start().url());
        System.out.println("Stand-in server: " + System.getProperty(App.STAND_IN_SERVER));
        Result r = new JUnitCore().run(AppLauncher.class);
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.out.println("AppLauncher: " + (r.wasSuccessful() ? "ok" : "FAILED"));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    /**
     * Starts the stand-in server with its own data set and names it in the app's setting
     * ({@link App#STAND_IN_SERVER}); a test's app was created before, so it is told to read the
     * setting again. Starts the manifest's providers (App Startup), as Android does with the app.
     */
    public static void useStandInServer(Application app) {
        System.setProperty(App.STAND_IN_SERVER, StandInServer.start().url());
        AppApiRoutes.reset();
        App.useHosts(app);
        Robolectric.setupContentProvider(InitializationProvider.class);
    }

    /**
     * Lets the app run for {@code millis} of its clock: the main looper's tasks, with time for the
     * requests on other threads to come back. A full-screen ad that shows is closed, as a user
     * would.
     */
    public static void run(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
            Dialog dialog = ShadowDialog.getLatestDialog();
            View close = dialog != null && dialog.isShowing() ? findClose(dialog.getWindow().getDecorView()) : null;
            if (close != null) {
                System.out.println("Closing a full-screen ad");
                close.performClick();
            }
        }
    }

    /** Runs the app (as {@link #run}) until {@code condition} holds, for at most 10 s of its clock; whether it holds. */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) run(100);
        return condition.getAsBoolean();
    }

    /** The Close button of a full-screen ad (standin.AdScreen) in {@code view}, or null. */
    private static View findClose(View view) {
        if (view instanceof Button && "Close".contentEquals(((Button) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View close = findClose(((ViewGroup) view).getChildAt(i));
                if (close != null) return close;
            }
        }
        return null;
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Android starts the manifest's providers (App Startup) with the app; Robolectric doesn't.
        Robolectric.setupContentProvider(InitializationProvider.class);
        System.out.println("First start");
        Activity activity = startApp(app);
        save(activity, new File("target/screenshots/" + activity.getClass().getSimpleName() + ".png"));
        // The user picks a gender, then two interests, and saves them.
        activity.findViewById(R.id.rlBoy).performClick();
        run(600);
        activity.findViewById(R.id.tvNext).performClick();
        run(3000);
        RecyclerView kinds = find((View) activity.findViewById(R.id.tvSave).getParent(), RecyclerView.class);
        kinds.getChildAt(0).performClick();
        kinds.getChildAt(1).performClick();
        run(600);
        activity.findViewById(R.id.tvSave).performClick();
        run(3000);
        activity = follow(app, activity);
        // The next start: the app's screens are closed, then the launcher opens it again.
        closeApp();
        System.out.println("Next start");
        activity = startApp(app);
        save(activity, new File("target/screenshots/" + activity.getClass().getSimpleName() + ".png"));
    }

    /** The activities started by {@link #startApp} and {@link #follow}, in order. */
    public static final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    /** Starts the launcher activity of the manifest and follows the screens it opens. */
    public static Activity startApp(Application app) throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        started.add(Robolectric.buildActivity(SplashActivity.class, launch).setup());
        System.out.println("Started " + SplashActivity.class.getName());
        run(3000);
        return follow(app, started.get(started.size() - 1).get());
    }

    /** As after an earlier start: the gender and interests were chosen and the main screen shown. */
    public static void startedBefore() {
        GenderInterestUtil.Companion.refreshInterest("1");
        SPUtil.setFistShowClassTab(true);
    }

    /** Closes (destroys) every screen {@link #startApp} and {@link #follow} started. */
    public static void closeApp() {
        for (ActivityController<? extends Activity> controller : started) {
            if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
        }
        started.clear();
    }

    /** Starts each screen the showing one opens in turn, until none opens another. */
    public static Activity follow(Application app, Activity activity) throws Exception {
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, next).setup();
            // As Android does, a screen that finished is destroyed once the next one shows.
            for (ActivityController<? extends Activity> previous : started) {
                if (previous.get().isFinishing() && !previous.get().isDestroyed()) previous.pause().stop().destroy();
            }
            started.add(controller);
            activity = controller.get();
            System.out.println("Started " + cls.getName());
            run(3000);
        }
        System.out.println("Showing: " + activity.getClass().getName());
        return activity;
    }

    /** The first view of class {@code cls} in {@code view}, or null. */
    public static <T extends View> T find(View view, Class<T> cls) {
        if (cls.isInstance(view)) return cls.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), cls);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Whether a TextView in {@code view} shows {@code text}. */
    public static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** A PNG of the activity's window. */
    static void save(Activity activity, File png) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png);
    }
}
