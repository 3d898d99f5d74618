/*
 * Binds hot-recommendation rows on the search-result row layout. Each row shows a loaded cover
 * with pen name, title, description and English category name. Only item type 0 is registered and
 * bound.
 */
package com.belrivel.qbxsreader.bookshelf.adapter;

import android.widget.ImageView;

import cn.qmin.novel.R;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belrivel.qbxsreader.bookshelf.data.bean.HotRecommendBean;
import com.brisafen.support.utils.ImageLoader;

public class RecommendHotAdapter extends BaseMultiItemQuickAdapter<HotRecommendBean, BaseViewHolder> {

    public RecommendHotAdapter() {
        super(null);
        addItemType(0, R.layout.adapter_search_result_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotRecommendBean item) {
        // This method leaves rows of any other type unbound.
        if (helper.getItemViewType() == 0) {
            bindNormalBook(helper, item);
        }
    }


    private void bindNormalBook(BaseViewHolder helper, HotRecommendBean item) {
        ImageView selectImg = helper.getView(R.id.iv_book_cover);
        // The cover image is loaded by ImageLoader from the item's cover value.
        ImageLoader.load(mContext, item.getCover(), selectImg);
        helper.setText(R.id.tv_book_author, item.getPenName())
                .setText(R.id.tv_book_name, item.getName())
                .setText(R.id.tv_book_desc, item.getDescription())
                .setText(R.id.tv_book_category, item.getEnCategoryName());
    }
}
