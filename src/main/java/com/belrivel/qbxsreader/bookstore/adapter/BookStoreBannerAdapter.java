/*
 * Supplies pages to the banner widget: onCreateHolder inflates one image page per view and
 * onBindView loads the BannerBean's image into it without a placeholder. The Activity given at
 * construction is the context used for every image load.
 */
package com.belrivel.qbxsreader.bookstore.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.qmin.novel.R;

import com.belrivel.qbxsreader.bookstore.data.bean.BannerBean;
import com.brisafen.support.utils.ImageLoader;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class BookStoreBannerAdapter extends BannerAdapter<BannerBean, BookStoreBannerAdapter.BannerViewHolder> {

    private Activity mContext;

    public BookStoreBannerAdapter(Activity context, List<BannerBean> data) {
        super(data);
        this.mContext = context;
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_banner_item, parent, false);
        // The inflated view's layout params are replaced with MATCH_PARENT in both directions, so
        // each page fills the banner area.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindView(BannerViewHolder holder, BannerBean data, int position, int size) {

        // data and position come from the banner adapter; only the image URL of the bean is used
        // here.
        ImageLoader.loadWithNoPlaceHolder(mContext, data.getBannerImg(), holder.img_cover);

    }

    /**
     * The holder looks up the cover ImageView once at creation, so binds reuse it without a
     * further findViewById.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {

        ImageView img_cover;

        public BannerViewHolder(View view) {
            super(view);
            img_cover = view.findViewById(R.id.iv_book_cover);

        }
    }
}
