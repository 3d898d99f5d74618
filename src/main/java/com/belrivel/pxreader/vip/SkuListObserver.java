/*
 * Fills the activity's SKU list from a map of product details, sorts it, hands it to the adapter
 * and preselects the first entry as the SKU to buy.
 */
package com.belrivel.pxreader.vip;

import androidx.lifecycle.Observer;

import com.android.billingclient.api.SkuDetails;
import com.belrivel.pxreader.bean.ItemSkuData;

import java.util.Collections;
import java.util.Map;

class SkuListObserver implements Observer<Map<String, SkuDetails>> {
    final VipActivity vipActivity;

    SkuListObserver(VipActivity vipActivity) {
        this.vipActivity = vipActivity;
    }

    @Override
    public void onChanged(@androidx.annotation.Nullable Map<String, SkuDetails> result) {
        // A null map leaves the list and selection unchanged.
        if (result == null) {
            return;
        }
        for (Map.Entry<String, SkuDetails> map : result.entrySet()) {
            vipActivity.mSkuList.add(new ItemSkuData(map.getValue()));
        }
        // Order comes from ItemSkuData's natural ordering, so index 0 after sorting becomes the
        // default choice.
        Collections.sort(vipActivity.mSkuList);
        vipActivity.mAdapter.setNewData(vipActivity.mSkuList);
        // With an empty map nothing is selected and mDetails keeps its previous value, so
        // onJoinVip does nothing while it is null.
        if (vipActivity.mSkuList.size() > 0) {
            vipActivity.mDetails = vipActivity.mSkuList.get(0).getDetails();
            vipActivity.mAdapter.setSelect(0);
        }
    }
}
