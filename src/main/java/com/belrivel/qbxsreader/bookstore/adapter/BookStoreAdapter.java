/*
 * Builds the book store home feed from a list of typed sections, with one layout registered per
 * section type in the constructor. convert switches on the view type and calls one bind method per
 * section. The recommend, week-best and may-you-like sections each hold a nested RecyclerView. Its
 * adapter is created on the first bind of a view holder and, when the holder is reused, only
 * receives new data. "More" buttons open TabStoreChildActivity with the channel and a section key.
 * Book clicks open BookDetailActivity and send tracking events that carry the channel.
 */
package com.belrivel.qbxsreader.bookstore.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.qmin.novel.R;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belrivel.qbxsreader.bookshelf.bookdetail.BookDetailActivity;
import com.belrivel.qbxsreader.bookshelf.data.bean.HotRecommendBean;
import com.belrivel.qbxsreader.bookstore.data.bean.BaseBookStoreItem;
import com.belrivel.qbxsreader.bookstore.data.bean.BookStoreMainBean;
import com.belrivel.qbxsreader.bookstore.data.bean.BookStoreRecommend;
import com.belrivel.qbxsreader.bookstore.data.bean.BookStoreTag;
import com.belrivel.qbxsreader.bookstore.tab.child.TabStoreChildActivity;
import com.belrivel.qbxsreader.support.widget.SingleLineTagLayout;
import com.belrivel.qbxsreader.tag.BookListWithTagActivity;
import com.brisafen.support.track.AppEventTrack;
import com.brisafen.support.track.TrackHelper;
import com.brisafen.support.utils.ImageLoader;
import com.brisafen.support.widget.tag.FlowLayout;
import com.brisafen.support.widget.tag.TagAdapter;
import com.brisafen.support.widget.tag.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookStoreAdapter extends BaseMultiItemQuickAdapter<BookStoreMainBean, BaseViewHolder> {

    /**
     * Channel given at construction. It is sent as "sex" in the tracking maps and passed as the
     * channel to TabStoreChildActivity.
     */
    private String mChannel;

    /**
     * convert binds only the six types registered below; its default case leaves any other type
     * untouched.
     */
    public BookStoreAdapter(List<BookStoreMainBean> data, String channel) {
        super(data);
        this.mChannel = channel;
        addItemType(BookStoreMainBean.TYPE_RECOMMEND, R.layout.adapter_bookstore_recommend);
        addItemType(BookStoreMainBean.TYPE_BOOK_WEEK_BEST, R.layout.adapter_bookstore_book_type);
        addItemType(BookStoreMainBean.TYPE_BOOK_YOU_LIKE, R.layout.adapter_may_you_like);
        addItemType(BookStoreMainBean.TYPE_DIVIDE_TITLE, R.layout.adapter_book_rec_header);
        addItemType(BookStoreMainBean.TYPE_NETIZEN_RECOMMEND, R.layout.adapter_bookstore_netizen_recommend);
        addItemType(BookStoreMainBean.TYPE_POPULAR_TAGS, R.layout.adapter_bookstore_popular_tags);
    }

    @Override
    protected void convert(BaseViewHolder holder, BookStoreMainBean item) {

        // dataItem may be null. Each bind method tests it with instanceof, which is false for
        // null, so a null item leaves the section's content unbound and only its title and "more"
        // listener are handled here.
        BaseBookStoreItem dataItem = item.getData();
        switch (holder.getItemViewType()) {
            case BookStoreMainBean.TYPE_RECOMMEND:
                bindRecommendData(holder, dataItem);
                // The title is set only when present, so a reused holder whose new item has no
                // title keeps the text it showed before.
                if (dataItem != null && dataItem.getTitle() != null) {
                    holder.setText(R.id.tv_title, dataItem.getTitle());
                }
                // The listener is replaced on every bind and reads mChannel when clicked; it
                // records an event and then opens the hot list.
                holder.getView(R.id.layout_more).setOnClickListener(view -> {
                    Map<String, Object> map = new HashMap<>(1);
                    map.put("sex", mChannel);
                    AppEventTrack.track("Recommend_discover_top_more", map);
                    TabStoreChildActivity.start(mContext, mChannel, "type_store_hot");
                });
                break;

            case BookStoreMainBean.TYPE_BOOK_WEEK_BEST:
                bindBookTypeData(holder, dataItem);
                if (dataItem != null && dataItem.getTitle() != null) {
                    holder.setText(R.id.tv_title, dataItem.getTitle());
                }
                holder.getView(R.id.layout_more).setOnClickListener(view -> {
                    TabStoreChildActivity.start(mContext, mChannel, "type_store_week_best");
                });
                break;
            case BookStoreMainBean.TYPE_BOOK_YOU_LIKE:
                bindMayYouLike(holder, dataItem);
                if (dataItem != null && dataItem.getTitle() != null) {
                    holder.setText(R.id.tv_title, dataItem.getTitle());
                }
                holder.getView(R.id.layout_more).setOnClickListener(view -> {
                    TabStoreChildActivity.start(mContext, mChannel, "type_store_special_rec");
                });
                break;
            // Divider sections have no nested list, only a title and a "more" link to the
            // recommended list.
            case BookStoreMainBean.TYPE_DIVIDE_TITLE:
                if (dataItem != null && dataItem.getTitle() != null) {
                    holder.setText(R.id.tv_title, dataItem.getTitle());
                }

                holder.getView(R.id.layout_more).setOnClickListener(view -> {
                    TabStoreChildActivity.start(mContext, mChannel, "type_store_rec");
                });
                break;
            // A single recommended book card, bound by bindRecBook.
            case BookStoreMainBean.TYPE_NETIZEN_RECOMMEND:
                bindRecBook(holder, dataItem);
                break;

            case BookStoreMainBean.TYPE_POPULAR_TAGS:
                bindPopularTags(holder, dataItem);
                break;
            default:
                break;

        }

    }

    /**
     * Rebuilds the tag flow on every bind from a BookStoreTag. A null tag list becomes an empty
     * list, so the adapter and the click bound check both work on a non-null list.
     */
    private void bindPopularTags(BaseViewHolder holder, BaseBookStoreItem dataItem) {

        if (dataItem instanceof BookStoreTag) {
            BookStoreTag popularTags = ((BookStoreTag) dataItem);
            TagFlowLayout flowLayout = holder.getView(R.id.tagFlowLayout);

            List<BookStoreTag.StateTag> tagList;
            if (popularTags.getStateTagList() == null) {
                tagList = new ArrayList<>();
            } else {
                tagList = popularTags.getStateTagList();
            }

            // getView inflates a new view for each tag with no parent. Hot tags get a different
            // text color, the hot icon and a different rounded background.
            TagAdapter<BookStoreTag.StateTag> tagTagAdapter = new TagAdapter<BookStoreTag.StateTag>(tagList) {
                @Override
                public View getView(FlowLayout parent, int position, BookStoreTag.StateTag tag) {
                    View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_book_store_tag, null);
                    TextView tvTag = itemView.findViewById(R.id.tvTag);
                    tvTag.setText(tag.getTagName());
                    tvTag.setTextColor(tag.isHot() ? 0xFFF05353 : 0xFF222329);
                    // 热门提示
                    itemView.findViewById(R.id.ivHot).setVisibility(tag.isHot() ? View.VISIBLE : View.GONE);
                    itemView.setBackgroundResource(tag.isHot() ? R.drawable.shape_1ff05353_48 : R.drawable.shape_f2f3f7_48);
                    // The margins are 5dp right and 8dp bottom, converted to pixels by density and
                    // truncated. For example, density 2.75 gives 13px (13.75) and 22px.
                    ViewGroup.MarginLayoutParams rlp = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
                    rlp.rightMargin = (int) (5.f * parent.getContext().getResources().getDisplayMetrics().density);
                    rlp.bottomMargin = (int) (8.f * parent.getContext().getResources().getDisplayMetrics().density);
                    itemView.setLayoutParams(rlp);
                    return itemView;
                }
            };
            flowLayout.setAdapter(tagTagAdapter);
            // position is checked against tagList before lookup. A valid click opens the tag's
            // book list with a null first argument and the tag name, then records the tag name.
            flowLayout.setOnTagClickListener((view, position, parent) -> {
                if (position >= 0 && position < tagList.size()) {
                    BookStoreTag.StateTag stateTag = tagList.get(position);
                    BookListWithTagActivity.start(view.getContext(), null, stateTag.getTagName());

                    Map<String, Object> map = new HashMap<>(1);
                    map.put("tag", stateTag.getTagName());
                    AppEventTrack.track("Recommend_libel", map);
                }
                return false;
            });

        }
    }

    /**
     * Binds one recommended book taken from BookStoreRecommend.getBook. Nothing is bound when
     * dataItem is of any other type or null.
     */
    private void bindRecBook(BaseViewHolder holder, BaseBookStoreItem dataItem) {

        if (dataItem instanceof BookStoreRecommend) {
            HotRecommendBean item = ((BookStoreRecommend) dataItem).getBook();
            ImageView cover = holder.getView(R.id.iv_book_cover);
            ImageLoader.load(mContext, item.getCover(), cover);

            // In this adapter library setGone(id, false) hides the view, so the complete-book mark
            // and both chapter lines are always gone in this card.
            holder.setText(R.id.tv_book_author, item.getPenName())
                    .setText(R.id.tv_book_name, item.getName())
                    .setText(R.id.tv_book_desc, item.getDescription())
                    .setText(R.id.tv_book_category, item.getEnCategoryName())
                    .setGone(R.id.tvCompeteBook, false)
                    .setGone(R.id.tv_first_chapter, false)
                    .setGone(R.id.tv_second_chapter, false);

            List<String> tags = item.getTags(true);
            // The tag row is shown only when the book has at least one tag.
            holder.setGone(R.id.mSingleLineTagLayout, tags.size() > 0);
            if (tags.size() > 0) {
                SingleLineTagLayout tagLayout = holder.getView(R.id.mSingleLineTagLayout);
                // 重点：在post中更新数据
                tagLayout.post(() -> {
                    tagLayout.setLayoutWidth(tagLayout.getWidth())
                            .setTagBackgroundDrawableRes(R.drawable.shape_green_21995b_border_8dp)
                            .setTagTextColor("#21995B")
                            .addTags(tags);
                });
            }

            ImageLoader.load(mContext, item.getCover(), cover);

            // A card click opens the book detail with the source "发现". It then sends three events:
            // the source section "youmightlike" with the name and channel, the book id, and the
            // detail source "首页推荐".
            holder.getView(R.id.root_view).setOnClickListener(view -> {
                BookDetailActivity.start(mContext, String.valueOf(item.getId()), "发现");

                Map<String, Object> map = new HashMap<>(1);
                map.put("from", "youmightlike");
                map.put("bookName", item.getName());
                map.put("sex", mChannel);
                AppEventTrack.track("Recommend_discover", map);

                Map<String, Object> params = new HashMap<>(1);
                params.put("id", item.getId());
                AppEventTrack.track("af_click_book_id", params);

                Map<String, Object> data = new HashMap<>(1);
                data.put("book_detail_from", "首页推荐");
                AppEventTrack.track("book_detail_from", data);
            });
        }

    }

    //精选分类
    private void bindBookTypeData(BaseViewHolder holder, BaseBookStoreItem dataItem) {

        // Nested scrolling is turned off so the inner horizontal list does not take part in the
        // outer feed's nested scrolling.
        RecyclerView recyclerView = holder.getView(R.id.mRvBookList);
        recyclerView.setNestedScrollingEnabled(false);
        if (dataItem instanceof BookStoreRecommend) {

            // This runs on the first bind of this holder. A horizontal grid with 3 spans fills 3
            // rows column by column; for example, 9 books form 3 columns of 3.
            if (recyclerView.getAdapter() == null) {
                GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
                gridLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
                recyclerView.setLayoutManager(gridLayoutManager);
                BookWeekBestAdapter adapter = new BookWeekBestAdapter(((BookStoreRecommend) dataItem).getBookList());
                // The book is read from adapter1.getData() at click time, so after setNewData a
                // click resolves against the current list.
                adapter.setOnItemClickListener((adapter1, view, position) -> {
                    HotRecommendBean item = (HotRecommendBean) adapter1.getData().get(position);
                    if (item == null) {
                        return;
                    }
                    BookDetailActivity.start(view.getContext(), String.valueOf(item.getId()), "发现");
                    Map<String, Object> map = new HashMap<>(1);

                    map.put("id", item.getId());
                    AppEventTrack.track("af_click_book_id", map);

                    Map<String, Object> value = new HashMap<>(1);
                    value.put("book_detail_from", "首页大家都在读");
                    AppEventTrack.track("book_detail_from", value);

                    Map<String, Object> params = new HashMap<>(1);
                    params.put("from", "weeklybest");
                    params.put("bookName", item.getName());
                    params.put("sex", mChannel);
                    AppEventTrack.track("Recommend_discover", params);
                });
                recyclerView.setAdapter(adapter);
            } else {
                // Holders are reused only within their view type, so the adapter found here is the
                // BookWeekBestAdapter set above; only its list is swapped, and the original click
                // listener stays in place.
                BookWeekBestAdapter adapter = (BookWeekBestAdapter) recyclerView.getAdapter();
                adapter.setNewData(((BookStoreRecommend) dataItem).getBookList());

            }
        }
    }

    //你可能喜欢
    private void bindMayYouLike(BaseViewHolder holder, BaseBookStoreItem dataItem) {

        // Same create-once-then-swap-data pattern as bindBookTypeData, but shown as a single
        // horizontal row through BookYouLikeAdapter.
        RecyclerView recyclerView = holder.getView(R.id.mRvBookList);
        recyclerView.setNestedScrollingEnabled(false);
        if (dataItem instanceof BookStoreRecommend) {

            if (recyclerView.getAdapter() == null) {
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView.setLayoutManager(linearLayoutManager);
                BookYouLikeAdapter adapter = new BookYouLikeAdapter(((BookStoreRecommend) dataItem).getBookList());
                adapter.setOnItemClickListener((adapter1, view, position) -> {
                    HotRecommendBean item = (HotRecommendBean) adapter1.getData().get(position);
                    if (item == null) {
                        return;
                    }
                    BookDetailActivity.start(view.getContext(), String.valueOf(item.getId()), "发现");

                    Map<String, Object> map = new HashMap<>(1);
                    map.put("id", item.getId());
                    AppEventTrack.track("af_click_book_id", map);

                    Map<String, Object> value = new HashMap<>(1);
                    value.put("book_detail_from", "首页大家都在读");
                    AppEventTrack.track("book_detail_from", value);

                    Map<String, Object> params = new HashMap<>(1);
                    // "recommendation" marks this section as the click source; the other sections
                    // send "weeklybest" and "toppicks".
                    params.put("from", "recommendation");
                    params.put("bookName", item.getName());
                    params.put("sex", mChannel);
                    AppEventTrack.track("Recommend_discover", params);

                });
                recyclerView.setAdapter(adapter);
            } else {
                BookYouLikeAdapter adapter = (BookYouLikeAdapter) recyclerView.getAdapter();

                adapter.setNewData(((BookStoreRecommend) dataItem).getBookList());

            }
        }
    }

    //近期热门
    private void bindRecommendData(BaseViewHolder holder, BaseBookStoreItem item) {

        // Recent-hot section: a vertical grid of 4 columns with BookListAdapter; for example, 8
        // books give two rows of four.
        RecyclerView recyclerView = holder.getView(R.id.mRv);
        recyclerView.setNestedScrollingEnabled(false);

        if (item instanceof BookStoreRecommend) {
            if (recyclerView.getAdapter() == null) {
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
                List<HotRecommendBean> list = ((BookStoreRecommend) item).getBookList();
                BookListAdapter adapter = new BookListAdapter(list);
                adapter.setOnItemClickListener((adapter1, view, position) -> {
                    HotRecommendBean item1 = (HotRecommendBean) adapter1.getData().get(position);
                    if (item1 == null) {
                        return;
                    }

                    BookDetailActivity.start(view.getContext(), String.valueOf(item1.getId()), "发现");
                    // This event goes through TrackHelper with the context. The anonymous HashMap
                    // subclass fills the book name in its initializer.
                    TrackHelper.track(mContext, "event_book_store_book_click", new HashMap<String, Object>(1){{
                        put("bookName", item1.getName());
                    }});

                    Map<String, Object> params = new HashMap<>(1);
                    params.put("id", item1.getId());
                    AppEventTrack.track("af_click_book_id", params);

                    Map<String, Object> params1 = new HashMap<>(1);
                    params1.put("book_detail_from", "首页近期热门");
                    AppEventTrack.track("book_detail_from", params1);

                    Map<String, Object> data = new HashMap<>(1);
                    data.put("from", "toppicks");
                    data.put("bookName", item1.getName());
                    data.put("sex", mChannel);
                    AppEventTrack.track("Recommend_discover", data);

                });
                recyclerView.setAdapter(adapter);
            } else {

                // Reused holder: the BookListAdapter already attached gets the new list, and its
                // click listener reads that list at click time.
                List<HotRecommendBean> list = ((BookStoreRecommend) item).getBookList();
                BookListAdapter adapter = (BookListAdapter) recyclerView.getAdapter();
                adapter.setNewData(list);
            }
        }
    }

}
