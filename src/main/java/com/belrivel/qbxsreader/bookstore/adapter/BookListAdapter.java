/*
 * Shows the new-user recommended books, each as a cover, a title and the book's first keyword. The
 * default layout is item_new_user_recommend, and BookStoreAdapter uses it as the four-column grid
 * in its recommend section.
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

/**
 * 新人入站推荐
 */

public class BookListAdapter extends BaseQuickAdapter<HotRecommendBean, BaseViewHolder> {

    public BookListAdapter(List<HotRecommendBean> bookHistoryList) {
        super(R.layout.item_new_user_recommend, bookHistoryList);
    }

    /**
     * Any layout passed here must contain ivCover, tvTitle and mSingleLineTagLayout, because
     * convert looks up those ids.
     */
    public BookListAdapter(List<HotRecommendBean> data, @LayoutRes int layoutResId) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, HotRecommendBean item) {

        ImageView cover = holder.getView(R.id.ivCover);
        ImageLoader.load(mContext, item.getCover(), cover);

        holder.setText(R.id.tvTitle, item.getName());

        // Only the first keyword is shown, given as plain text to the view with this id.
        holder.setText(R.id.mSingleLineTagLayout, item.getFirstKeyword(true));

    }
}
