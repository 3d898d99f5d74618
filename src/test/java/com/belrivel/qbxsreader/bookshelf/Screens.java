package com.belrivel.qbxsreader.bookshelf;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.dalletia.read.sdk.data.AppDbKt;
import cn.dalletia.read.sdk.ui.ReadBookActivity;
import cn.dalletia.read.sdk.ui.ReadBookManager;
import cn.qmin.novel.AppLauncher;

import com.belrivel.pxreader.App;
import com.belrivel.pxreader.activity.MainActivity;
import com.belrivel.qbxsreader.bookstore.data.factory.BookRepositoryFactory;
import com.belrivel.qbxsreader.bookshelf.tab.TabBookShelfFragment;
import com.belrivel.qbxsreader.support.manager.DataCacheManager;
import com.brisafen.support.rxjava.RxObserver;
import com.brisafen.support.utils.SPUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;


/** The app as a reader uses it, for the tests of the bookshelf area: screens opened as the app opens them. */
public class Screens {
    private final List<ActivityController<?>> opened = new ArrayList<>();
    public final Application app = RuntimeEnvironment.getApplication();

    /** The stand-in server with its data set, empty local stores, the splash's start done (App.init). */
    public Screens() {
        AppLauncher.useStandInServer(app);
        AppDbKt.getAppDb().clearAllTables();
        DataCacheManager.getInstance().getDaoSession().getTransCodeBookShelfEntityDao().deleteAll();
        ReadBookManager.INSTANCE.release();
        App.init(app);
        // the first launch's Classify tab was seen: MainActivity opens on the Bookshelf tab
        SPUtil.setFistShowClassTab(true);
    }

    public MainActivity main() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        opened.add(main);
        AppLauncher.run(1500);
        return main.get();
    }

    /** Brings {@code activity} back to the front, as after the screen it started is closed. */
    public void resume(Activity activity) throws Exception {
        for (ActivityController<?> c : opened) {
            if (c.get() == activity) c.pause().stop().restart().start().resume();
        }
        AppLauncher.run(300);
    }

    /** Puts the books on the server shelf together, as the new-user dialog adds them. */
    public static void shelve(String... bookIds) throws Exception {
        List<Map<String, String>> books = new ArrayList<>();
        for (String id : bookIds) books.add(Map.of("bookId", id));
        boolean[] added = {false};
        BookRepositoryFactory.newInstance().addToShelf(books, new RxObserver<Object>() {
            @Override
            protected void onSuccess(Object o) {
                added[0] = true;
            }
        });
        waitFor(() -> added[0]);
    }

    public static TabBookShelfFragment shelf(MainActivity main) {
        return (TabBookShelfFragment) main.getMTabs()[0].getData();
    }

    /** The activity the last tap started, shown once its requests came back. */
    public <A extends Activity> A next(Class<A> cls) throws Exception {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        ActivityController<A> controller = Robolectric.buildActivity(cls, intent).setup();
        opened.add(controller);
        AppLauncher.run(1000);
        return controller.get();
    }

    /** Lets the app run until {@code condition} holds (its requests run on other threads), at most some seconds. */
    public static void waitFor(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) AppLauncher.run(100);
    }

    public static void click(View root, int id) throws Exception {
        root.findViewById(id).performClick();
        AppLauncher.run(500);
    }

    public static void tapRow(RecyclerView list, int position) throws Exception {
        list.scrollToPosition(position);
        AppLauncher.run(100);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        AppLauncher.run(300);
    }

    /** The reader the last tap started, closed again: its book and the chapter it showed. */
    public String reader() throws Exception {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ReadBookActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<ReadBookActivity> reader = Robolectric.buildActivity(ReadBookActivity.class, intent).setup();
        for (int i = 0; i < 50 && ReadBookManager.INSTANCE.getCurTextChapter() == null; i++) AppLauncher.run(100);
        String shown = intent.getStringExtra("READ_BOOK_URL") + ": " + ReadBookManager.INSTANCE.getCurTextChapter().getTitle();
        reader.pause().stop().destroy();
        ReadBookManager.INSTANCE.release();
        return shown;
    }

    /** Closes what the test opened, so no screen of it answers the next test's events. */
    public void close() {
        for (ActivityController<?> c : opened) {
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
    }
}
