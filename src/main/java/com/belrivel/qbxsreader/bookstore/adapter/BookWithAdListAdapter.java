/*
 * Lists books wrapped in BookWithAdBean in the adapter_book_item layout. convert unwraps each
 * entry with getItem and fills author, description, name, cover and tags. The constructor takes no
 * list, so data must be supplied afterwards through the adapter's data methods.
 */
package com.belrivel.qbxsreader.bookstore.adapter;

import android.view.View;
import android.widget.ImageView;

import cn.qmin.novel.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belrivel.qbxsreader.bookstore.data.bean.BookItemBean;
import com.belrivel.qbxsreader.classify.bean.BookWithAdBean;
import com.belrivel.qbxsreader.support.widget.SingleLineTagLayout;
import com.brisafen.support.utils.ImageLoader;

import java.util.List;

public class BookWithAdListAdapter extends BaseQuickAdapter<BookWithAdBean, BaseViewHolder> {
	public BookWithAdListAdapter() {
		super(R.layout.adapter_book_item);
	}

	@Override
	protected void convert(BaseViewHolder holder, BookWithAdBean item) {

		convertBook(holder, item);

	}

	private void convertBook(BaseViewHolder holder, BookWithAdBean item) {

		// getItem supplies the BookItemBean whose fields fill the row.
		BookItemBean book = item.getItem();
		holder.setText(R.id.tv_book_author, book.getPenName())
				.setText(R.id.tv_book_desc, book.getDescription())
				.setText(R.id.tv_book_name, book.getName());

		ImageView img_cover = holder.getView(R.id.iv_book_cover);
		ImageLoader.load(mContext, book.getCover(), img_cover);

		SingleLineTagLayout tagLayout = holder.getView(R.id.mSingleLineTagLayout);
		List<String> tags = book.getTags(true);
		// Tags are added after layout so the layout knows its measured width. With no tags the
		// view is INVISIBLE rather than GONE, so it still takes up its space and row heights stay
		// the same.
		if (tags.size() > 0) {
			tagLayout.setVisibility(View.VISIBLE);
			// 重点：在post中更新数据
			tagLayout.post(() -> {
				tagLayout.setLayoutWidth(tagLayout.getWidth())
						.setTagBackgroundDrawableRes(R.drawable.shape_ffb0b0b0_border_4dp)
						.addTags(tags);
			});
		} else {
			tagLayout.setVisibility(View.INVISIBLE);
		}
	}

}
