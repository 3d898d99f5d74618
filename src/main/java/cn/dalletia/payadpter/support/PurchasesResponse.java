package cn.dalletia.payadpter.support;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;

/**
 * The outcome of a purchase flow: the billing result and the purchases it returned (none when it
 * failed or was cancelled).
 */
public class PurchasesResponse {

    private final BillingResult billingResult;
    private final List<Purchase> purchaseList;

    public PurchasesResponse(BillingResult billingResult, List<Purchase> purchaseList) {
        this.billingResult = billingResult;
        this.purchaseList = purchaseList != null ? purchaseList : new ArrayList<>();
    }

    public List<Purchase> getPurchaseList() {
        return purchaseList;
    }

    @Override
    public String toString() {
        return "code " + billingResult.getResponseCode() + " (" + billingResult.getDebugMessage() + "), "
                + purchaseList.size() + " purchase(s)";
    }
}
