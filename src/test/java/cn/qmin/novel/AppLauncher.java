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

import androidx.startup.InitializationProvider;

import com.belrivel.mcabtest.MCABTestManager;
import com.belrivel.qbxsreader.SplashActivity;
import com.brisafen.support.net.RetrofitApi;
import com.dalletia.baseurlreplace.BaseUrlReplaceSdk;
import com.dalletia.baseurlreplace.callback.OnBaseUrlReplaceCallback;

import io.branch.referral.Branch;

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

import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric as a device would: the stand-in server for its hosts, then the
 * launcher activity of the manifest (SplashActivity), following each screen it opens; prints the
 * activity it reaches and saves a PNG of its window to target/screenshots/. Not a test (Surefire
 * runs *Test classes only): run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    public static void main(String[] args) {
        Result r = new JUnitCore().run(AppLauncher.class);
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.out.println("AppLauncher: " + (r.wasSuccessful() ? "ok" : "FAILED"));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    /** Points every host of the app at the stand-in server. */
    public static void useStandInServer(Application app) {
        String url = StandInServer.start().url();
        RetrofitApi.setBaseUrl(url);
        MCABTestManager.init(url);
        System.setProperty("tts.server", url);
        System.setProperty("oss.endpoint", "http://oss.example"); // reached through the stand-in's JVM proxy
        Branch.setAPIUrl(url);
        BaseUrlReplaceSdk.getInstance().init(app, new OnBaseUrlReplaceCallback() {
            @Override
            public String getCustomFormalBaseUrl() {
                return "https://api.books.example/";
            }

            @Override
            public void onBaseUrlReplace(String baseUrl) {
            }
        });
        BaseUrlReplaceSdk.getInstance().replace(url);
        System.out.println("Stand-in server: " + url);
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
        useStandInServer(app);
        // Android starts the manifest's providers (App Startup) with the app; Robolectric doesn't.
        Robolectric.setupContentProvider(InitializationProvider.class);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        System.out.println("Started " + activity.getClass().getName());
        run(3000);
        // Each screen the showing one opens is started in turn, until none opens another.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, next).setup();
            activity = controller.get();
            System.out.println("Started " + cls.getName());
            run(3000);
        }
        System.out.println("Showing: " + activity.getClass().getName());
        save(activity, new File("target/screenshots/" + activity.getClass().getSimpleName() + ".png"));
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
