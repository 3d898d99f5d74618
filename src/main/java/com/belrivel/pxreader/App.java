package com.belrivel.pxreader;

import android.app.Application;
import android.content.Context;

import com.belrivel.pxreader.google.splash.GoogleSplashAdManager;
import com.belrivel.pxreader.manager.QbxsBookCacheManager;
import com.belrivel.qbxsreader.bookstore.data.factory.BookRepositoryFactory;
import com.belrivel.qbxsreader.support.manager.DataCacheManager;
import com.belrivel.qbxsreader.support.manager.UserManager;
import com.brisafen.base.BaseApplication;
import com.brisafen.support.net.RetrofitApi;
import com.brisafen.support.rxjava.RxObserver;
import com.dalletia.base.utils.ContextKeep;

import io.branch.referral.Branch;

/**
 * The app's Application. On create it opens the local storage and the signed-in user every screen
 * reads, and the Branch session the screens' deep links come through; {@link #init(Context)}, called by the splash once the user agreed to the privacy terms,
 * starts what talks to the servers.
 */
public class App extends BaseApplication {

    /** The push token, once the push service has given one ("" until then). */
    public static String pushToken = "";

    @Override
    public void onCreate() {
        super.onCreate();
        ContextKeep.init(this);
        DataCacheManager.getInstance().init(this);
        RetrofitApi.setUserManager(UserManager.getInstance());
        Branch.getAutoInstance(this);
    }

    private static boolean sInitialized;

    /** Starts the remote settings (A/B values, region) and the app-open ads, once per process. */
    public static void init(Context context) {
        if (sInitialized) return;
        sInitialized = true;
        QbxsBookCacheManager.getInstance().init(context);
        GoogleSplashAdManager.Companion.get().init((Application) context.getApplicationContext());
    }

    /** Reports that a Branch link opened the detail of book {@code bookId}. */
    public static void reportDetail(String bookId) {
        BookRepositoryFactory.newInstance().reportBranch(bookId, new RxObserver<>());
    }
}
