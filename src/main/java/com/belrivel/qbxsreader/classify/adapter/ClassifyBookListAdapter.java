/*
 * Binds a mixed list of book rows and native ad rows, choosing both the layout and the binding
 * routine by each item's type number. Book rows get a cover, author, name, description and a
 * single-line tag strip. Ad rows are drawn by the ad strategy carried inside the item.
 */
package com.belrivel.qbxsreader.classify.adapter;

import android.widget.ImageView;

import cn.qmin.novel.R;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belrivel.qbxsreader.bookstore.data.bean.BookItemBean;
import com.belrivel.qbxsreader.classify.bean.BookWithAdBean;
import com.belrivel.qbxsreader.support.widget.SingleLineTagLayout;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.brisafen.support.utils.ImageLoader;

import java.util.List;

public class ClassifyBookListAdapter extends BaseMultiItemQuickAdapter<BookWithAdBean, BaseViewHolder> {
    public ClassifyBookListAdapter(List<BookWithAdBean> data) {
        super(data);
        // 1073: book item, 1074: native ad item
        addItemType(1073, R.layout.adatper_new_book_item);
        addItemType(1074, R.layout.adapter_google_ad_item);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, BookWithAdBean classifyAndBookBean) {
        // The type comes from BookWithAdBean.getItemType; a value other than 1073 or 1074 matches
        // no case here, so nothing is bound.
        int type = classifyAndBookBean.getItemType();
        switch (type) {
            case 1073:
                convertBook(baseViewHolder, classifyAndBookBean);
                break;
            case 1074:
                convertAd(baseViewHolder, classifyAndBookBean);
                break;
        }

    }

    private void convertBook(BaseViewHolder baseViewHolder, BookWithAdBean bookWithAdBean) {
        BookItemBean bookItemBean = bookWithAdBean.getItem();
        ImageView ivBookCover = baseViewHolder.getView(R.id.iv_book_cover);
        ImageLoader.load(mContext, bookItemBean.getCover(), ivBookCover);
        baseViewHolder.setText(R.id.tv_book_author, bookItemBean.getPenName())
                .setText(R.id.tv_book_name, bookItemBean.getName())
                .setText(R.id.tv_book_desc, bookItemBean.getDescription());
        final SingleLineTagLayout mSingleLineTagLayout = baseViewHolder.getView(R.id.mSingleLineTagLayout);
        // The tags are set in a posted runnable because a view reports a width of 0 until layout
        // has run. Posting lets setLayoutWidth receive the measured width rather than 0.
        mSingleLineTagLayout.post(() ->
                mSingleLineTagLayout
                        .setLayoutWidth(mSingleLineTagLayout.getWidth())
                        .setTagBackgroundDrawableRes(R.drawable.shape_green_21995b_border_8dp)
                        .setTagTextColor("#21995B")
                        .addTags(bookItemBean.getTags(true))
        );
    }

    private void convertAd(BaseViewHolder baseViewHolder, BookWithAdBean bookWithAdBean) {
        NativeAdView adView = baseViewHolder.getView(R.id.root);
        // The item carries both the ad object and the strategy that renders it into the
        // NativeAdView root of the ad layout.
        bookWithAdBean.getInformationAdStrategy().renderAdView(adView, bookWithAdBean.getAd());
    }
}
