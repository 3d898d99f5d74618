package cn.dalletia.payadpter;

import android.app.Activity;

import com.android.billingclient.api.SkuDetails;

/**
 * Starts a payment for an order of the app's server through the given pay manager.
 */
public class ThirdPayManager {

    private static final ThirdPayManager INSTANCE = new ThirdPayManager();

    public static ThirdPayManager instance() {
        return INSTANCE;
    }

    public void pay(Activity activity, GooglePayManager payManager, String orderNum, String appName, SkuDetails details) {
        payManager.purchase(activity, orderNum, appName, details);
    }
}
