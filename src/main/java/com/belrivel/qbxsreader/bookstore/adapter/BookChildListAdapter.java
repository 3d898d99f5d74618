/*
 * Binds each HotRecommendBean to a search-result style row, loading the cover image and filling
 * author, name, description and category text.
 */
package com.belrivel.qbxsreader.bookstore.adapter;

import android.widget.ImageView;

import androidx.annotation.LayoutRes;

import cn.qmin.novel.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belrivel.qbxsreader.bookshelf.data.bean.HotRecommendBean;
import com.brisafen.support.utils.ImageLoader;

import java.util.List;

public class BookChildListAdapter extends BaseQuickAdapter<HotRecommendBean, BaseViewHolder> {

    /**
     * Uses the search result item layout by default; the second constructor lets a caller supply
     * any layout that has the same view ids.
     */
    public BookChildListAdapter(List<HotRecommendBean> bookHistoryList) {
        super(R.layout.adapter_search_result_item, bookHistoryList);
    }

    public BookChildListAdapter(List<HotRecommendBean> data, @LayoutRes int layoutResId) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, HotRecommendBean item) {

        // The cover is loaded through ImageLoader on every bind, so a recycled row gets the new
        // book's cover.
        ImageView iv_book_cover = holder.getView(R.id.iv_book_cover);
        ImageLoader.load(mContext, item.getCover(), iv_book_cover);

        holder.setText(R.id.tv_book_author, item.getPenName())
                .setText(R.id.tv_book_name, item.getName())
                .setText(R.id.tv_book_desc, item.getDescription())
                .setText(R.id.tv_book_category, item.getEnCategoryName());

    }
}
