/*
 * Modal dialog that shows one book's cover and title and offers to continue reading it. A caller
 * passes a BookGuideBean to showBookGuide, which fills the views, records in the cache manager
 * that the guide has been shown, and displays the dialog. The continue button then opens that book
 * in the reading SDK, and either button closes the dialog.
 */
package com.belrivel.pxreader.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dalletia.read.sdk.ReadNovelSdk;

import com.belrivel.pxreader.R;
import com.belrivel.pxreader.bean.BookGuideBean;
import com.belrivel.pxreader.manager.QbxsBookCacheManager;
import com.brisafen.support.utils.ImageLoader;
import com.brisafen.support.utils.Store;
import com.brisafen.support.widget.dialog.BaseDialog;

/**
 * 书籍引导页
 */
public class BookGuideDialog extends BaseDialog implements View.OnClickListener {

    private ImageView ivCover;
    private TextView tvTitle;
    private TextView tvDesc;

    private BookGuideBean bookGuideBean;

    public BookGuideDialog(Context context) {
        super(context);
        // Fixed width of 290 dp converted to pixels; for example, a density of 3.0 gives 870 px.
        width((int) (290 * context.getResources().getDisplayMetrics().density));
        // 触摸外部，对话框不消失
        setTouchOutSideCanceled(false);
        // 点击返回键不消失
        setCanceled(false);

        // The layout must be set before the getView lookups below, which read their views from it.
        setView(R.layout.dialog_book_guide);
        ivCover = getView(R.id.ivCover);
        tvTitle = getView(R.id.tvTitle);
        tvDesc = getView(R.id.tvDesc);
    }

    @Override
    protected void initView() {
        getView(R.id.ivClose).setOnClickListener(this);
        getView(R.id.btnContinueRead).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (R.id.btnContinueRead == v.getId()) {
            jumpReadingActivity();
        }
        // Runs for both buttons; when continue was pressed, it runs after the book has been
        // opened.
        dismiss();
    }

    public void showBookGuide(BookGuideBean bookGuideBean) {
        this.bookGuideBean = bookGuideBean;
        if (bookGuideBean != null) {
            ImageLoader.load(mContext, bookGuideBean.getCover(), ivCover);
            tvTitle.setText(bookGuideBean.getName());
        }
        // The guided flag is recorded even when the bean is null, just before the dialog shows.
        QbxsBookCacheManager.getInstance().updateBookGuided(true);
        show();
    }
    
    private void jumpReadingActivity() {
        if (bookGuideBean == null) {
            return;
        }
        // openBook needs an Activity, so from any other context the tap only closes the dialog.
        // The last argument is true when the book's bookcase state is 1.
        if (getContext() instanceof Activity) {
            int language = Store.instance().getLanguageBySources(bookGuideBean.getSource());
            ReadNovelSdk.INSTANCE.getInstance()
                    .openBook((Activity) getContext(), bookGuideBean.getId(), language, bookGuideBean.getBookCaseState() == 1);
        }
    }
}
