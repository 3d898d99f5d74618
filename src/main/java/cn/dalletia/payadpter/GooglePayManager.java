package cn.dalletia.payadpter;

import android.app.Activity;
import android.util.Log;

import cn.dalletia.payadpter.support.PurchasesResponse;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

/**
 * Google Play billing for one activity, over the billing client: connects on the first purchase,
 * launches the purchase flow and logs the purchases it returns. Where the Play store is missing
 * (as under Robolectric) the connection fails and the purchase ends unpaid: BILLING_UNAVAILABLE,
 * no purchases.
 */
public class GooglePayManager implements PurchasesUpdatedListener {

    private static final String TAG = "GooglePayManager";

    private final Activity activity;
    private BillingClient billingClient;

    /** May be called before the activity is attached: nothing touches it until a purchase. */
    public GooglePayManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * Buys details. The app's order number and name travel with the purchase as its obfuscated
     * profile and account ids, so the server can match the order.
     */
    void purchase(Activity from, String orderNum, String appName, SkuDetails details) {
        BillingFlowParams params = BillingFlowParams.newBuilder()
                .setSkuDetails(details)
                .setObfuscatedProfileId(orderNum)
                .setObfuscatedAccountId(appName)
                .build();
        if (billingClient == null) {
            billingClient = BillingClient.newBuilder(activity.getApplicationContext())
                    .setListener(this).enablePendingPurchases().build();
        }
        if (billingClient.isReady()) {
            launch(from, params);
            return;
        }
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    launch(from, params);
                } else {
                    onPurchasesUpdated(result, null);
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                Log.d(TAG, "billing service disconnected");
            }
        });
    }

    private void launch(Activity from, BillingFlowParams params) {
        BillingResult result = billingClient.launchBillingFlow(from, params);
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            onPurchasesUpdated(result, null);
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        Log.d(TAG, "purchase result: " + new PurchasesResponse(result, purchases));
    }

    public void logAcknowledgementStatus(List<Purchase> purchases) {
        for (Purchase purchase : purchases) {
            Log.d(TAG, "purchase " + purchase.getOrderId() + " " + purchase.getSkus()
                    + " acknowledged: " + purchase.isAcknowledged());
        }
    }
}
