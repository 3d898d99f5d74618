package com.belrivel.mcabtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belrivel.mcabtest.support.net.okhttp.OkHttpCallback;
import com.belrivel.mcabtest.support.net.okhttp.OkHttpDisposable;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.AbTestRoutes;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MCABTestManagerTest {

    @Before
    public void setUp() {
        MCABTestManager.init(StandInServer.start().url());
    }

    @Test
    public void fetchesTheValueOfAKeyForAMachine() throws Exception {
        // Overrides the value only for machine-2, so machine-1 still gets the route's own value,
        // which the next line expects to be "open".
        AbTestRoutes.VALUES.put("quan_ads_display@machine-2", "close");
        try {
            assertEquals("open", new JSONObject(fetch("quan_ads_display", "machine-1")).getString("experiment_variable"));
            assertEquals("close", new JSONObject(fetch("quan_ads_display", "machine-2")).getString("experiment_variable"));
        } finally {
            // The map is static and shared, so the override is removed even when an assertion
            // fails; otherwise it would leak into later tests.
            AbTestRoutes.VALUES.remove("quan_ads_display@machine-2");
        }
    }

    @Test
    public void anUnknownKeyIsAnError() throws Exception {
        assertTrue(fetch("no_such_key", "machine-1").startsWith("error 404"));
    }

    /** Runs one request as the app does (answer on the main thread) and returns its result. */
    private static String fetch(String key, String machine) throws InterruptedException {
        String[] result = new String[1];
        MCABTestManager.getOkHttpAbTestConfig(key, machine, true, new OkHttpCallback() {
            public void onStart(OkHttpDisposable disposable) { }
            public void onSuccess(String s) { result[0] = s; }
            // The prefix keeps an error apart from any success string, which is what the
            // startsWith("error 404") check depends on.
            public void onError(String s) { result[0] = "error " + s; }
        });
        // At most 200 rounds of 25 ms, so about five seconds; if nothing arrives, fetch returns
        // null and the caller's assertion fails.
        for (int i = 0; i < 200 && result[0] == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result[0];
    }
}
