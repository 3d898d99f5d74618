/*
 * Shows a ranked book list ten rows at a time. setNowData keeps the full list and shows its first
 * page, toggleData steps to the next page and wraps back to the start, and convert draws each
 * row's rank and book name. The rank comes from the row's layout position, so ranks run from 1 on
 * every page.
 */
package com.belrivel.qbxsreader.bookshelf.search.adapter;

import cn.qmin.novel.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belrivel.qbxsreader.bookshelf.data.bean.SearchTopBean;

import java.util.ArrayList;
import java.util.List;

public class SearchTopAdapter extends BaseQuickAdapter<SearchTopBean, BaseViewHolder> {
    /**
     * Start index of the current page within sumData. It is always a multiple of 10 and is reset
     * to 0 by setNowData.
     */
    private int toggleDataCount = 0;
    private List<SearchTopBean> sumData;
    private String type = "";

    public SearchTopAdapter(String type) {
        super(R.layout.adapter_item_search_top_rank_layout, new ArrayList<>());
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchTopBean item) {
        int position = helper.getLayoutPosition();
        // The first three rows each get their own rank colour, and every later row shares one
        // colour.
        switch (position) {
            case 0:
                helper.setTextColor(R.id.rank, 0xffF05353);
                break;
            case 1:
                helper.setTextColor(R.id.rank, 0xffF58A2B);
                break;
            case 2:
                helper.setTextColor(R.id.rank, 0xffEEAF2F);
                break;
            default:
                helper.setTextColor(R.id.rank, 0xffBCBDBE);
                break;

        }
        helper.setText(R.id.rank, String.format("%d", position + 1));
        helper.setText(R.id.name, item.getBookName());
    }

    public void setNowData(List<SearchTopBean> sumData) {
        toggleDataCount = 0;
        this.sumData = sumData;
        // sumData must not be null. With more than 10 items, only indices 0 to 9 are shown, as a
        // subList view of sumData.
        if (sumData.size() > 10 + toggleDataCount) {
            setNewData(sumData.subList(toggleDataCount, toggleDataCount + 10));
        } else {
            setNewData(sumData);
        }
    }

    /**
     * Does nothing until setNowData has run. Shows the next 10 items, and the first 10 again after
     * the last page.
     */
    public void toggleData() {
        if (sumData != null) {
            toggleDataCount += 10;
            if (toggleDataCount >= sumData.size()) {
                toggleDataCount = 0;
            }
            // With 25 items the pages are 0-9, 10-19 and 20-24. Then 30 >= 25 wraps back to 0-9.
            // The min keeps the last page from running past the end.
            setNewData(sumData.subList(toggleDataCount, Math.min(toggleDataCount + 10, sumData.size())));
        }
    }

    public String getType() {
        return type;
    }
}
