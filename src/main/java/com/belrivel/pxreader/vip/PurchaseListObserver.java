/*
 * Watches a purchase list and sends each completed but not yet acknowledged purchase to the
 * activity's presenter for server verification.
 */
package com.belrivel.pxreader.vip;

import androidx.lifecycle.Observer;

import com.android.billingclient.api.Purchase;

import java.util.List;

class PurchaseListObserver implements Observer<List<Purchase>> {
    final VipActivity vipActivity;

    PurchaseListObserver(VipActivity vipActivity) {
        this.vipActivity = vipActivity;
    }

    @Override
    public void onChanged(@androidx.annotation.Nullable List<Purchase> result) {
        for (Purchase purchase : result) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                // Already acknowledged purchases are skipped so they are not verified again, and
                // purchases in any other state are never sent.
                if (!purchase.isAcknowledged()) {
                    vipActivity.mPresenter.verifyGooglePay(purchase);
                }
            }
        }
    }
}
