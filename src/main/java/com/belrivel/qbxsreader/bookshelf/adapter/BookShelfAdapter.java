/*
 * Binds bookshelf list rows of two kinds. Type 0 rows show a book with cover, name, progress, a
 * recommend badge and an edit-mode selector. Type 1 rows fill a Google native ad view from the
 * item's NativeAd. The multi-item base adapter picks each row's layout from the item's type, and
 * convert sends the holder to the matching binder.
 */
package com.belrivel.qbxsreader.bookshelf.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.qmin.novel.R;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belrivel.qbxsreader.bookshelf.data.bean.BookShelfItem;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.brisafen.support.utils.ImageLoader;
import com.brisafen.support.utils.Store;
import com.brisafen.support.utils.StringUtil;

public class BookShelfAdapter extends BaseMultiItemQuickAdapter<BookShelfItem.ListBean, BaseViewHolder> {
    private boolean isEditing;

    /**
     * Starts with no data; items are supplied later through the base adapter.
     */
    public BookShelfAdapter() {
        super(null);
        // 0: normal book, 1: Google native ad
        addItemType(0, R.layout.adapter_bookshelf_normal_item);
        addItemType(1, R.layout.adapter_google_ad_unified);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookShelfItem.ListBean item) {
        // Every type other than 0 is bound as an ad, so such rows rely on their item carrying a
        // NativeAd.
        if (helper.getItemViewType() == 0) {
            bindNormalBook(helper, item);
        } else {
            bindGoogleAd(helper,item);
        }
    }

    private void bindGoogleAd(BaseViewHolder helper, BookShelfItem.ListBean bean) {
        NativeAdView adView = helper.getView(R.id.native_ad_view);
        populateUnifiedNativeAdView(bean.getNativeAd(), adView);
    }

    private void bindNormalBook(BaseViewHolder helper, BookShelfItem.ListBean item) {
        ImageView selectImg = helper.getView(R.id.iv_select);
        // The selector is visible only while editing, and its selected state mirrors
        // item.isSelected().
        selectImg.setVisibility(isEditing ? View.VISIBLE : View.GONE);
        selectImg.setSelected(item.isSelected());
        helper.setText(R.id.tv_book_name, StringUtil.change(item.getName()))
                .setText(R.id.tv_read_process, item.getPercentage())
                .setGone(R.id.ivRecommend,item.isRecommend());

        ImageView iv_book_cover = helper.getView(R.id.iv_book_cover);

        // Transcoded books use a fixed local cover instead of loading item.getCover().
        if (item.isTransCodeBook()) {
            iv_book_cover.setImageResource(R.mipmap.ic_transcode_bg);
        } else {
            ImageLoader.load(mContext, item.getCover(), iv_book_cover);
        }
        ImageView ivRecommend = helper.getView(R.id.ivRecommend);
        // The badge artwork switches on the Spain store flag. Its visibility is set above from
        // isRecommend.
        if (Store.instance().isSpain()) {
            ivRecommend.setImageResource(R.mipmap.ic_recomend_spain);
        } else {
            ivRecommend.setImageResource(R.mipmap.sj_tj);
        }
    }

    /**
     * Only stores the flag. Rows already on screen change when they are next bound, for example
     * after the adapter is notified.
     */
    public void setEditing(boolean editing) {
        isEditing = editing;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * The media and headline views are registered on the NativeAdView and filled first, and
     * setNativeAd is called last so the ad attaches to the populated view. The headline and media
     * are skipped when their view or content is missing.
     */
    private void populateUnifiedNativeAdView(NativeAd nativeAd, NativeAdView adView) {

        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));

        if (adView.getHeadlineView() != null) {
            ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        }
        if (adView.getMediaView() != null && nativeAd.getMediaContent() != null) {
            adView.getMediaView().setMediaContent(nativeAd.getMediaContent());
        }

        adView.setNativeAd(nativeAd);
    }
}
