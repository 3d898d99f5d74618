/*
 * Binds HotRecommendBean items to RecyclerView rows: BaseQuickAdapter inflates the layout for each
 * row and calls convert, which loads the item's cover into ivCover and writes its name into
 * tvTitle.
 */
package com.belrivel.qbxsreader.bookstore.adapter;

import android.widget.ImageView;

import cn.qmin.novel.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belrivel.qbxsreader.bookshelf.data.bean.HotRecommendBean;
import com.brisafen.support.utils.ImageLoader;

import java.util.List;

public class BookYouLikeAdapter extends BaseQuickAdapter<HotRecommendBean, BaseViewHolder> {

    public BookYouLikeAdapter(List<HotRecommendBean> data) {
        super(R.layout.item_you_like, data);
    }

    /**
     * Lets a screen reuse this binding with its own row layout; that layout must still contain
     * views with the ids ivCover and tvTitle, because convert fills both.
     */
    public BookYouLikeAdapter(List<HotRecommendBean> data, int layoutResId) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotRecommendBean item) {
        ImageView imageView = helper.getView(R.id.ivCover);
        ImageLoader.load(mContext, item.getCover(), imageView);
        helper.setText(R.id.tvTitle, item.getName());
    }
}
