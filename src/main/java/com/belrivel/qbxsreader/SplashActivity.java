/*
 * Shows the launch screen, optionally an app-open ad, and then routes to the next screen. initData
 * stamps the start time and requests the ad, and onStart starts a Branch session whose callback
 * may fill mBookId. Every ad outcome, and the no-ad timer, ends in jump, which holds the screen
 * until at least MIN_SPLASH_TIME has passed before calling innerJump. innerJump acts once: it
 * opens book detail if a deep-link path arrived, otherwise the main or interest screen on a cold
 * start, then finishes.
 */
package com.belrivel.qbxsreader;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;

import cn.qmin.novel.R;

import com.belrivel.pxreader.App;
import com.belrivel.pxreader.activity.MainActivity;
import com.belrivel.pxreader.genderinterest.GenderInterestSelectActivity;
import com.belrivel.pxreader.genderinterest.GenderInterestUtil;
import com.belrivel.pxreader.google.splash.GoogleSplashAdListener;
import com.belrivel.pxreader.google.splash.GoogleSplashAdManager;
import com.belrivel.pxreader.manager.QbxsBookCacheManager;
import com.belrivel.qbxsreader.bookshelf.bookdetail.BookDetailActivity;
import com.belrivel.qbxsreader.support.Config;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.brisafen.base.AbstractActivity;
import com.brisafen.support.track.AppEventTrack;
import com.brisafen.support.track.TrackHelper;
import com.brisafen.support.utils.SPUtil;
import com.brisafen.support.utils.ThemeUtil;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SplashActivity extends AbstractActivity{

    /**
     * When this intent extra is true, the splash was shown on a return from background, so Branch
     * init is skipped and innerJump opens no new screen.
     */
    public static final String IS_FROM_BACKGROUND = "IS_FROM_BACKGROUND";

    /**
     * Main-thread handler used for every delayed jump. It is cleared in jump and in onDestroy, so
     * no earlier post runs after navigation or destruction.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private static final long MIN_SPLASH_TIME = 2000;
    private boolean isFromBackground;
    /**
     * Deep-link path taken from Branch. Null or empty means there is no book to open.
     */
    private String mBookId;
    private final Branch.BranchReferralInitListener branchReferralInitListener = new Branch.BranchReferralInitListener() {

        @Override
        public void onInitFinished(JSONObject referringParams, BranchError error) {
            // optString gives an empty string when the key is absent. A null referringParams
            // throws into the catch and leaves mBookId unchanged. Either way innerJump treats it
            // as no book.
            try {
                mBookId = referringParams.optString("$deeplink_path");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private long startTime = 0;

    @Override
    protected int getContentViewId() {
        return R.layout.act_splash;
    }

    @Override
    protected boolean isTransparentStatusBar() {
        return true;
    }

    @Override
    protected boolean isSetHalfTransparentStatusBar() {
        return false;
    }

    @Override
    protected void initView() {
        ThemeUtil.setStatusBarTransparent(this, true, false);
    }

    @Override
    protected void initData() {
        // Taken first so the minimum splash time counts from here, before app init and the ad
        // request.
        startTime = System.currentTimeMillis();
        isFromBackground = getIntent().getBooleanExtra(IS_FROM_BACKGROUND, false);
        Config.setNewInstall();
        App.init(getApplicationContext());
        SPUtil.setAgreePrivacy(true);
        loadSplashAd();
        TrackHelper.track(this, "event_dialog_privacy_agree_count");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and home key events are consumed here instead of being passed to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            // 返回键和home键
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // skip Branch session init when resumed from background
        if (!isFromBackground) {
            Branch.sessionBuilder(this).withCallback(branchReferralInitListener).withData(
                    getIntent() != null ? getIntent().getData() : null).init();
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent lets later getIntent calls, such as the url extra read in
        // innerJump, see the latest launch.
        setIntent(intent);
        if (intent != null && intent.hasExtra("branch_force_new_session") && intent.getBooleanExtra("branch_force_new_session",false)) {
            Branch.sessionBuilder(this).withCallback(branchReferralInitListener).reInit();
        }
    }

    /**
     * Set by the first innerJump. Ad callbacks and timers can each reach jump, and this flag
     * limits navigation to a single run.
     */
    private boolean isJumped = false;

    private void loadSplashAd() {
        // With no ad, a 1200 ms post calls jump, which then waits roughly 800 ms more to reach the
        // 2000 ms minimum.
        if (QbxsBookCacheManager.getInstance().isNeedAd()) {
            GoogleSplashAdManager.Companion.get().fetchSplashAd("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",isFromBackground,new GoogleSplashAdListener(getLifecycle(),5000) {
                @Override
                public void onAdLoaded(AppOpenAd appOpenAd, boolean isCache) {
                    super.onAdLoaded(appOpenAd,isCache);
                    appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdImpression() {
                            Map<String, Object> pb = new HashMap<>();
                            pb.put("start_type", GoogleSplashAdManager.Companion.get().getHotCold(isFromBackground));
                            pb.put("request_type", GoogleSplashAdManager.Companion.get().getReqCache(isCache));
                            AppEventTrack.track("Ad_kaiping_show", pb);
                        }
                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // A failed show and a dismissed ad both wait 200 ms before jump.
                            handler.postDelayed(() -> jump(), 200);
                        }
                        @Override
                        public void onAdClicked() {
                            Map<String, Object> pb1 = new HashMap<>();
                            pb1.put("start_type", GoogleSplashAdManager.Companion.get().getHotCold(isFromBackground));
                            pb1.put("request_type", GoogleSplashAdManager.Companion.get().getReqCache(isCache));
                            AppEventTrack.track("Ad_kaiping_click", pb1);
                        }
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            handler.postDelayed(() -> jump(), 200);
                            Map<String, Object> pb = new HashMap<>();
                            pb.put("start_type", GoogleSplashAdManager.Companion.get().getHotCold(isFromBackground));
                            pb.put("request_type", GoogleSplashAdManager.Companion.get().getReqCache(isCache));
                            AppEventTrack.track("Ad_kaiping_close", pb);
                        }
                    });
                    appOpenAd.show(SplashActivity.this);
                }

                @Override
                public void onAdLoadedFailed(String message) {
                    // A load failure skips the ad and goes straight to jump, which still enforces
                    // the minimum time.
                    jump();
                }
            });
        } else {
            handler.postDelayed(() -> jump(), 1200);
        }
    }

    private void jump() {
        // Cancels pending posts, such as the no-ad timer, so only the scheduling made by this call
        // remains.
        handler.removeCallbacksAndMessages(null);

        long duringTime = System.currentTimeMillis() - startTime;
        // Example: jump called at 1500 ms schedules innerJump after 500 ms, while at 2300 ms it
        // runs at once.
        if (duringTime >= MIN_SPLASH_TIME) {
            innerJump();
        } else {
            handler.postDelayed(() -> {
                innerJump();
            }, MIN_SPLASH_TIME - duringTime);
        }
    }

    private void innerJump() {
        if (isJumped) {
            return;
        }
        isJumped = true;
        // A Branch path that arrives after this point is ignored, because isJumped blocks any
        // later run.
        if (!TextUtils.isEmpty(mBookId)) {
            jumpBookDetail();
        } else {
            if (!isFromBackground) {
                Bundle bundle = getIntent().getExtras();
                checkJumpMainOrGenderInterestSelect(bundle != null ? bundle.getString("url") : null);
            }
            finish();
        }
    }

    private void jumpBookDetail() {
        // The main or interest screen starts first, with no URL, and the detail screen is then
        // opened on top of it.
        checkJumpMainOrGenderInterestSelect(null);
        BookDetailActivity.startDeepLink(SplashActivity.this, mBookId);
        App.reportDetail(mBookId);
        AppEventTrack.track("book_detail_from_branch_splash", null);
        finish();
    }

    private void checkJumpMainOrGenderInterestSelect(String url) {
        if (GenderInterestUtil.Companion.getGenderInterest().isSaved()) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("EXTRA_SCHEME_URL",url);
            startActivity(intent);
        } else {
            GenderInterestSelectActivity.Companion.start(this, url);
        }
    }
}
