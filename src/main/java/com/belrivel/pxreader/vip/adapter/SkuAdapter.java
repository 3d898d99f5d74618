/*
 * Renders store product rows for a purchase list. Each ItemSkuData wraps billing SkuDetails, and
 * convert reads the product's raw JSON for its name and id. It shows a badge for two specific
 * product ids, then takes the highlight from the item and the price from SkuDetails. setSelect
 * flags one row and redraws the list.
 */
package com.belrivel.pxreader.vip.adapter;

import com.android.billingclient.api.SkuDetails;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belrivel.pxreader.R;
import com.belrivel.pxreader.bean.ItemSkuData;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuAdapter extends BaseQuickAdapter<ItemSkuData, BaseViewHolder> {

    public SkuAdapter() {
        super(R.layout.item_google_sku_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemSkuData item) {
        SkuDetails details = item.getDetails();
        // Rows without SkuDetails return here, before any of their views are set.
        if (details == null) return;
        String originalJson = details.getOriginalJson();
        // If the JSON fails to parse, the name and badge are skipped, but the selection state and
        // price below are still applied.
        try {
            JSONObject jsonObject = new JSONObject(originalJson);
            helper.setText(R.id.tv_name,jsonObject.optString("name"));
            String productId = jsonObject.optString("productId");
            if ("com.qudu.reader_oneweek".equals(productId)){
                helper.setText(R.id.tv_tag, "限購1次");
                helper.setVisible(R.id.tv_tag, true);
            }else if ("com.qudu.reader_one_month_repeat_subs".equals(productId)){
                helper.setText(R.id.tv_tag, "自動續費");
                helper.setVisible(R.id.tv_tag, true);
            }else{
                helper.setVisible(R.id.tv_tag, false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        helper.getView(R.id.root_layout).setSelected(item.isSelect());
        helper.setText(R.id.tv_price,details.getPrice());
    }

    /**
     * Only sets the flag to true. A position at or beyond the list size is ignored.
     */
    public void setSelect(int position){
        if (position < mData.size()) {
            mData.get(position).setSelect(true);
            notifyDataSetChanged();
        }
    }
}
