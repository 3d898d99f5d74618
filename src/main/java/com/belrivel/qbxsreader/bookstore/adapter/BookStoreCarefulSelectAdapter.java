/*
 * Binds each HotRecommendBean to a curated-selection cell showing name, pen name and cover, using
 * one fixed layout.
 */
package com.belrivel.qbxsreader.bookstore.adapter;

import android.widget.ImageView;

import cn.qmin.novel.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belrivel.qbxsreader.bookshelf.data.bean.HotRecommendBean;
import com.brisafen.support.utils.ImageLoader;

import java.util.List;

public class BookStoreCarefulSelectAdapter extends BaseQuickAdapter<HotRecommendBean, BaseViewHolder> {
    public BookStoreCarefulSelectAdapter(List<HotRecommendBean> data) {
        super(R.layout.adapter_bookstore_careful_select, data);
    }

    /**
     * Text is set first and the cover loaded after; both run on every bind, so recycled cells show
     * the current book.
     */
    @Override
    protected void convert(BaseViewHolder holder, HotRecommendBean item) {

        holder.setText(R.id.tv_book_name, item.getName())
                .setText(R.id.tv_book_author, item.getPenName());

        ImageView img_cover = holder.getView(R.id.iv_book_cover);
        ImageLoader.load(mContext, item.getCover(), img_cover);
    }
}
