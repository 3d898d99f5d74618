/*
 * Promotional dialog for new users that shows a three-column grid of recommended books. Tapping a
 * book logs two analytics events and opens its detail page. The add-to-shelf button sends every
 * listed book id to the book repository in one call; on success it shows a toast, tells the
 * reading SDK, posts a shelf refresh event and closes. Tag images switch to Spanish variants when
 * Store reports Spain. The back key and outside touches do not close it, so from inside the dialog
 * it closes through the close icon or after a successful add.
 */
package com.belrivel.pxreader.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.dalletia.read.sdk.ReadNovelSdk;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belrivel.pxreader.R;
import com.belrivel.pxreader.bean.BookAddShelfBean;
import com.belrivel.qbxsreader.bookshelf.bookdetail.BookDetailActivity;
import com.belrivel.qbxsreader.bookshelf.data.bean.HotRecommendBean;
import com.belrivel.qbxsreader.bookstore.data.factory.BookRepositoryFactory;
import com.belrivel.qbxsreader.bookstore.data.template.IBookRepository;
import com.belrivel.qbxsreader.support.event.UpdateBookShelfListEvent;
import com.brisafen.support.rxjava.RxObserver;
import com.brisafen.support.track.AppEventTrack;
import com.brisafen.support.utils.ImageLoader;
import com.brisafen.support.utils.Store;
import com.brisafen.support.utils.ToastUtil;
import com.brisafen.support.widget.dialog.BaseDialog;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 新人推荐
 */
public class NewUserRecommendDialog extends BaseDialog {
    /**
     * Supplied by the caller and shared by the grid adapter and the add-to-shelf loop, so both
     * work on the same books.
     */
    private final List<HotRecommendBean> newUserRecommendList;
    private NewUserRecommendAdapter newUserRecommendAdapter;
    private RecyclerView recyclerView;
    /**
     * Created per dialog from the factory and used only by addToShelf.
     */
    protected IBookRepository mBookRepository = BookRepositoryFactory.newInstance();
    
    public NewUserRecommendDialog(Context context, List<HotRecommendBean> newUserRecommendList) {
        super(context);
        width(0.85f);
        setView(R.layout.dialog_new_user_recommend); 
        this.newUserRecommendList = newUserRecommendList;
        // 点击返回键不消失
        setCancelable(false);
        // 触摸外部，对话框不消失
        setTouchOutSideCanceled(false);
    }

    @Override
    protected void initView() {
        findViewById(R.id.ivClose).setOnClickListener(v -> dismiss()); 
        ImageView icFree = getView(R.id.ic_free);
        ImageView icLove = getView(R.id.ic_love);
        ImageView icEveryRead = getView(R.id.ic_every_read);
        recyclerView = findViewById(R.id.recyclerView);
        // Three books per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        newUserRecommendAdapter = new NewUserRecommendAdapter(newUserRecommendList);
        recyclerView.setAdapter(newUserRecommendAdapter);
        newUserRecommendAdapter.setOnItemClickListener((adapter, view, position) -> {
            HotRecommendBean bean = newUserRecommendAdapter.getItem(position);
            if (bean != null) {
                // Two events per tap: one records that the detail page was opened from this
                // dialog, and the other records the tapped book's name.
                Map<String, Object> fromMap = new HashMap<>(1);
                fromMap.put("book_detail_from", "新人推荐弹框");
                AppEventTrack.track("book_detail_from", fromMap);
                Map<String, Object> nameMap = new HashMap<>(1);
                nameMap.put("name", bean.getName());
                AppEventTrack.track("Recommend_popupwindow", nameMap);
                // The detail page receives its own source label, which differs from the value sent
                // in the tracking event.
                BookDetailActivity.start(getContext(), bean.getId(), "推荐弹框");
            }
        });
        getView(R.id.tv_add_shelf).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All listed books go in one request, each as a bean holding only its id.
                List<BookAddShelfBean> shelfList = new ArrayList<>();
                for (HotRecommendBean bean : newUserRecommendList) {
                    shelfList.add(new BookAddShelfBean(bean.getId()));
                }
                addToShelf(shelfList);
            }
        });

        //设置标签图片
        if (Store.instance().isSpain()) {
            icFree.setImageResource(R.mipmap.iv_dialog_rec_free_spain);
            icLove.setImageResource(R.mipmap.ic_dialog_rec_tag2_spain);
            icEveryRead.setImageResource(R.mipmap.ic_dialog_rec_tag1_spain);
        }else {
            icFree.setImageResource(R.mipmap.iv_dialog_rec_free);
            icLove.setImageResource(R.mipmap.ic_dialog_rec_tag2);
            icEveryRead.setImageResource(R.mipmap.ic_dialog_rec_tag1);
        }

    }
    //添加到书架
    public void addToShelf(List<BookAddShelfBean> list) {
        mBookRepository.addToShelfs(list, new RxObserver<Object>() {
            @Override
            protected void onSuccess(Object o) {
                ToastUtil.show(mContext.getString(R.string.add_to_shelf_success));
                // 通知阅读器加入书架成功
                ReadNovelSdk.INSTANCE.getInstance().addShelfSuccess();
                //刷新书架列表
                EventBus.getDefault().post(new UpdateBookShelfListEvent());
                // The request finishes asynchronously, so the dialog is closed only if it is still
                // on screen.
                if (isShowing()) dismiss();
            }

            @Override
            public void onError(String errorMsg) {
                // On failure a toast is shown and the dialog stays open, so the user can retry or
                // close it.
                ToastUtil.show(mContext.getString(R.string.book_not_exist));
            }

            @Override
            public void onSubscribe(Disposable d) {

            }

        });
    }

    public static class NewUserRecommendAdapter extends BaseQuickAdapter<HotRecommendBean, BaseViewHolder> {
        public NewUserRecommendAdapter(List<HotRecommendBean> data) {
            super(R.layout.item_new_user_recommend, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HotRecommendBean item) {
            helper.setText(R.id.tvTitle, item.getName());
            // The first keyword is written as text into the tag view.
            helper.setText(R.id.mSingleLineTagLayout, item.getFirstKeyword(true)); 
            ImageView ivCover = helper.getView(R.id.ivCover);
            // Cover loading is skipped when the item layout has no cover view.
            if (ivCover != null) {
                ImageLoader.load(ivCover.getContext(), item.getCover(), ivCover);
            }
        } 
    }
}
