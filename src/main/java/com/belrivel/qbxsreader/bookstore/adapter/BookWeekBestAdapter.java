/*
 * Shows ranked week-best books with cover, title, first keyword and a rank badge. The rank number
 * and badge come from the item's adapter position. BookStoreAdapter lays these items out in a
 * three-row horizontal grid.
 */
package com.belrivel.qbxsreader.bookstore.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import cn.qmin.novel.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belrivel.qbxsreader.bookshelf.data.bean.HotRecommendBean;
import com.brisafen.support.utils.ImageLoader;

import java.util.List;

public class BookWeekBestAdapter extends BaseQuickAdapter<HotRecommendBean, BaseViewHolder> {

    public BookWeekBestAdapter(List<HotRecommendBean> bookHistoryList) {
        super(R.layout.item_week_best, bookHistoryList);
    }

    /**
     * A custom layout must contain ivCover, tv_rank, tvTitle and mSingleLineTagLayout, because
     * convert looks up those ids.
     */
    public BookWeekBestAdapter(List<HotRecommendBean> data, @LayoutRes int layoutResId) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, HotRecommendBean item) {

        ImageView cover = holder.getView(R.id.ivCover);
        TextView tv_rank = holder.getView(R.id.tv_rank);

        ImageLoader.load(mContext, item.getCover(), cover);

        holder.setText(R.id.tvTitle, item.getName());

        holder.setText(R.id.mSingleLineTagLayout, item.getFirstKeyword(true));

        // The rank shown is the position plus one. For example, position 0 shows "1" with the
        // first-place badge, and position 5 shows "6" with the normal badge.
        tv_rank.setText(String.valueOf(holder.getAdapterPosition() + 1));
        // Positions 0, 1 and 2 get distinct top-three backgrounds; every other position falls to
        // the default badge.
        switch (holder.getAdapterPosition()) {
            case 0:
                tv_rank.setBackground(mContext.getDrawable(R.mipmap.ic_tag_first));
                break;
            case 1:

                tv_rank.setBackground(mContext.getDrawable(R.mipmap.ic_tag_sec));
                break;
            case 2:

                tv_rank.setBackground(mContext.getDrawable(R.mipmap.ic_tag_thrird));
                break;
            default:
                tv_rank.setBackground(mContext.getDrawable(R.mipmap.ic_tag_normal));
                break;

        }

    }
}
