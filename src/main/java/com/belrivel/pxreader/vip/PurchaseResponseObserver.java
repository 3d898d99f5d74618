/*
 * Watches purchase query responses and sends every purchase in a non-empty list to the activity's
 * presenter for verification, showing the loading view first.
 */
package com.belrivel.pxreader.vip;

import androidx.lifecycle.Observer;

import cn.dalletia.payadpter.support.PurchasesResponse;

import com.android.billingclient.api.Purchase;

import java.util.List;

class PurchaseResponseObserver implements Observer<PurchasesResponse> {
    final VipActivity vipActivity;

    PurchaseResponseObserver(VipActivity vipActivity) {
        this.vipActivity = vipActivity;
    }

    @Override
    public void onChanged(@androidx.annotation.Nullable PurchasesResponse result) {
        List<Purchase> purchases = result.getPurchaseList();
        if (purchases != null && purchases.size() > 0) {
            for (Purchase purchase : purchases) {
                // Loading is shown once per purchase, so two purchases give two show calls and two
                // verification requests, each dismissed by its own result; state and
                // acknowledgement are not checked here.
                vipActivity.showLoadingView();
                vipActivity.mPresenter.verifyGooglePay(purchase);
            }
        }
    }
}
