/*
 * Data binding adapters that let layout attributes drive SmartRefreshLayout listeners and state,
 * ScaleRatingBar listeners and values, ImageView resources, view selection and EditText watchers.
 * Every adapter uses requireAll = false, so a layout may set any subset of an adapter's
 * attributes; unset Boolean attributes arrive as false and unset object attributes as null. The
 * two bindSmartRefreshLayout overloads are told apart by their attribute sets, one for triggering
 * loads and one for reporting load state.
 */
package com.belrivel.qbxsreader.binding

import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.willy.ratingbar.BaseRatingBar
import com.willy.ratingbar.ScaleRatingBar

class CommonBinding {

    companion object {

        /**
         * Both setters run whenever either attribute is bound, so the omitted listener receives
         * null.
         */
        @BindingAdapter(value = ["onRefreshListener", "onLoadMoreListener"], requireAll = false)
        @JvmStatic
        fun bindListener(
            smartLayout: SmartRefreshLayout,
            onRefreshListener: OnRefreshListener?,
            onLoadMoreListener: OnLoadMoreListener?
        ) {
            smartLayout.setOnRefreshListener(onRefreshListener)
            smartLayout.setOnLoadMoreListener(onLoadMoreListener)
        }

        /**
         * An automatic refresh or load-more starts only for a true value; false does nothing.
         */
        @BindingAdapter(value = ["autoRefresh", "autoLoadMore"], requireAll = false)
        @JvmStatic
        fun bindSmartRefreshLayout(
            smartLayout: SmartRefreshLayout,
            autoRefresh: Boolean,
            autoLoadMore: Boolean
        ) {
            if (autoRefresh) smartLayout.autoRefresh()
            if (autoLoadMore) smartLayout.autoLoadMore()
        }

        /**
         * Because unset attributes arrive as false, setting only refreshing also disables refresh
         * and marks no more data.
         */
        @BindingAdapter(
            value = ["refreshing", "moreLoading", "canRefreshing", "canLoadMore"],
            requireAll = false
        )
        @JvmStatic
        fun bindSmartRefreshLayout(
            smartLayout: SmartRefreshLayout,
            refreshing: Boolean,
            moreLoading: Boolean,
            canRefreshing: Boolean,
            canLoadMore: Boolean
        ) {
            // For example, refreshing=false, moreLoading=true, canRefreshing=true and
            // canLoadMore=false finishes the refresh, leaves load-more running, keeps refresh
            // enabled and calls setNoMoreData(true).
            if (!refreshing) smartLayout.finishRefresh()
            if (!moreLoading) smartLayout.finishLoadMore()
            smartLayout.setEnableRefresh(canRefreshing)
            smartLayout.setNoMoreData(!canLoadMore)
        }

        @BindingAdapter(value = ["ratingChangeListener"], requireAll = false)
        @JvmStatic
        fun bindingRatingListener(
            ratingBar: ScaleRatingBar,
            ratingChangeListener: BaseRatingBar.OnRatingChangeListener?
        ) {
            ratingBar.setOnRatingChangeListener(ratingChangeListener)
        }

        /**
         * A null resource leaves the current image in place.
         */
        @BindingAdapter(value = ["imageRes"], requireAll = false)
        @JvmStatic
        fun bindingRatingNum(imageView: ImageView, imageRes: Int?) {
            if (imageRes != null) {
                imageView.setImageResource(imageRes)
            }
        }

        @BindingAdapter(value = ["ratingNum"], requireAll = false)
        @JvmStatic
        fun bindingRatingNum(ratingBar: ScaleRatingBar, ratingNum: Float?) {
            // The write is skipped when the bar already shows this value, so a change that came
            // from the bar itself is not written back.
            if (ratingNum != null && ratingNum != ratingBar.rating) {
                ratingBar.rating = ratingNum
            }
        }

        @BindingAdapter(value = ["isSelected"], requireAll = false)
        @JvmStatic
        fun bindingSelected(view: View, isSelected: Boolean?) {
            // A null value leaves the view's current selection state unchanged.
            if (isSelected != null) {
                view.isSelected = isSelected
            }
        }

        @BindingAdapter(value = ["textWatcher"], requireAll = false)
        @JvmStatic
        fun bindingTextWatcher(editText: EditText, textWatcher: TextWatcher?) {
            if (textWatcher != null) {
                // The watcher is added rather than replaced, so binding a watcher again adds it
                // alongside any earlier ones.
                editText.addTextChangedListener(textWatcher)
            }
        }

    }

}
