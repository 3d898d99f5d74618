package com.xa.transcode;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** Test support: the SDK set up as ReadNovel.init does, on the stand-in, and a wait on the main looper. */
public final class SdkOnStandIn {

    public static XATSCodeSDK init() {
        StandInServer.start();
        XATSCodeSDK.init((Application) RuntimeEnvironment.getApplication(), "1002", new XAExternalConfig.Builder().build());
        return XATSCodeSDK.getInstanceSdk();
    }

    /** Runs the main looper, its clock 100 ms on per turn, until done holds; fails after 20 s. */
    public static void await(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("no answer in 20 s");
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
