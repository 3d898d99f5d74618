/*
 * Wraps a billing SkuDetails with a selection flag, and orders items by the rank that
 * Constants.PREMIUM_SORT gives each item's SKU string.
 */
package com.belrivel.pxreader.bean;

import com.android.billingclient.api.SkuDetails;
import com.belrivel.pxreader.google.Constants;

public class ItemSkuData implements Comparable<com.belrivel.pxreader.bean.ItemSkuData> {

    private SkuDetails details;
    private boolean isSelect;

    public ItemSkuData(SkuDetails details) {
        this.details = details;
    }

    public SkuDetails getDetails() {
        return details;
    }

    public void setDetails(SkuDetails details) {
        this.details = details;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    @Override
    public int compareTo(com.belrivel.pxreader.bean.ItemSkuData data) {
        // Compares the two ranks looked up by SKU; any exception from the lookup or the comparison
        // is printed, and the pair then counts as equal (0).
        try {
            return Constants.PREMIUM_SORT.get(getDetails().getSku())
                    .compareTo(Constants.PREMIUM_SORT.get(data.getDetails().getSku()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
}
