/*
 * Bottom sheet that lists selectable app languages and applies the chosen one. initView wires the
 * buttons and calls initData, which fills the adapter with a system-default entry plus four fixed
 * locales. Tapping a row makes it the only selected entry. Confirm saves that locale through Store
 * and restarts MainActivity in a fresh task, so the app is rebuilt in the new language. Cancel
 * only notifies the listener and closes.
 */
package com.belrivel.pxreader.widget.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belrivel.pxreader.R;
import com.belrivel.pxreader.activity.MainActivity;
import com.belrivel.pxreader.bean.LanguageBean;
import com.brisafen.support.utils.Store;
import com.brisafen.support.utils.StringUtil;
import com.brisafen.support.widget.dialog.BaseDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LanguageSwitchDialog extends BaseDialog {

    private RecyclerView rvList;
    /**
     * Each row shows the language name, and both its background selected state and its check icon
     * follow the bean's selected flag.
     */
    private final BaseQuickAdapter<LanguageBean, BaseViewHolder> mAdapter = new BaseQuickAdapter<LanguageBean, BaseViewHolder>(R.layout.dialog_language_switch_item_layout) {
        @Override
        protected void convert(BaseViewHolder helper, LanguageBean item) {
            helper.setText(R.id.tv_name, item.getName());
            helper.getView(R.id.rl_simple_layout).setSelected(item.isSelected());
            helper.setVisible(R.id.ic_simple,item.isSelected());
        }
    };

    public LanguageSwitchDialog(Context context) {
        super(context);
        width(0.95f);
        setView(R.layout.dialog_switch_language_layout);
        gravity(Gravity.BOTTOM);
    }

    @Override
    protected void initView() {
        View cancel = findViewById(R.id.tv_cancel);
        View confirm = findViewById(R.id.tv_confirm);
        rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The listener hears about confirm before the choice is saved and before the restart.
        confirm.setOnClickListener(view -> {
            if (mListener != null) mListener.onConfirm();
            // The first selected entry wins. With none selected, nothing is stored, yet the app
            // still restarts.
            for (LanguageBean data : mAdapter.getData()) {
                if (data.isSelected()){
                    Store.instance().setLanguageLocal(data.getLocale(),data.isSystem());
                    break;
                }
            }
            dismiss();

            // NEW_TASK plus CLEAR_TASK drops the current activity stack, so every screen is
            // recreated with the saved locale.
            Intent intent = new Intent(getContext(), MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            getContext().startActivity(intent);
        });
        cancel.setOnClickListener(view -> {
            if (mListener != null) mListener.onCancel();
            dismiss();
        });
        initData();
    }

    private void initData() {
        ArrayList<LanguageBean> data = new ArrayList<>();
        // Only this entry passes the extra true argument. For the saved choice, isSystem is handed
        // to setLanguageLocal alongside the locale.
        data.add(new LanguageBean(Store.instance().getSystemLocal(), StringUtil.change(mContext.getString(R.string.tv_system)),true));
        data.add(new LanguageBean(Locale.SIMPLIFIED_CHINESE, "简体中文"));
        data.add(new LanguageBean(Locale.TRADITIONAL_CHINESE, "繁體中文"));
        data.add(new LanguageBean(Locale.ENGLISH, "English"));
        data.add(new LanguageBean(new Locale("es"), "Español"));


        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            LanguageBean bean = mAdapter.getItem(position);
            int size = data.size();
            // Compares by reference, so only the tapped bean ends up selected; tapping English at
            // position 3 clears the other four entries.
            for (int i = 0; i < size; i++) {
                LanguageBean languageBean = data.get(i);
                languageBean.setSelected(languageBean == bean);
            }
            mAdapter.notifyDataSetChanged();
        });
        rvList.setAdapter(mAdapter);
        mAdapter.setNewData(data);
    }

    private OnClickListener mListener;

    public void setListener(OnClickListener listener) {
        mListener = listener;
    }

    public interface OnClickListener {

        void onConfirm();

        void onCancel();
    }
}
