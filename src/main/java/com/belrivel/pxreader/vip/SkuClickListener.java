/*
 * Handles a tap on a SKU item: marks only the tapped entry selected, makes its details the ones
 * used for purchase, and redraws the list.
 */
package com.belrivel.pxreader.vip;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belrivel.pxreader.bean.ItemSkuData;

class SkuClickListener implements BaseQuickAdapter.OnItemClickListener {
    final VipActivity vipActivity;

    SkuClickListener(VipActivity vipActivity) {
        this.vipActivity = vipActivity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        for (ItemSkuData skuData : vipActivity.mSkuList) {
            // Comparison is by reference, so with four items and position 2 the entries at 0, 1
            // and 3 are cleared and 2 is set.
            if (skuData == vipActivity.mSkuList.get(position)) {
                skuData.setSelect(true);
            } else {
                skuData.setSelect(false);
            }
        }
        // mDetails is what onJoinVip later orders, so the tap changes which SKU gets bought.
        vipActivity.mDetails = vipActivity.mSkuList.get(position).getDetails();
        vipActivity.mAdapter.notifyDataSetChanged();
    }
}
