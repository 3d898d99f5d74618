/*
 * Screen for editing the user's nickname. It prefills the field from an intent extra, checks the
 * trimmed text when the title bar's action is tapped, and asks EditNickNamePresenter to save it.
 * On success the presenter calls modifyNickNameSuccess, which sets RESULT_OK for the caller,
 * stores the new name in UserManager and closes the screen.
 */
package com.belrivel.qbxsreader.mine.editnickname;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qmin.novel.R;

import com.belrivel.qbxsreader.support.manager.UserManager;
import com.brisafen.support.mvp.AbstractBaseActivity;
import com.brisafen.support.widget.TitleBar;

public class EditNickNameActivity extends AbstractBaseActivity<EditNickNameContract.View, EditNickNamePresenter> implements EditNickNameContract.View {

    @BindView(R.id.mTitleBar)
    TitleBar mTitleBar;
    @BindView(R.id.mEtNickName)
    EditText mEtNickName;
    @BindView(R.id.mIvClear)
    ImageView mIvClear;

    /**
     * Callers put the current nickname under this key; a missing or empty value leaves the field
     * blank.
     */
    public static final String EXTRA_KEY_NICKNAME = "extra_key_nickname";

    @Override
    protected void initData() {
        String nickName = getIntent().getStringExtra(EXTRA_KEY_NICKNAME);
        if (!TextUtils.isEmpty(nickName)) {
            mEtNickName.setText(nickName);
            // Puts the cursor after the prefilled text so typing appends to it.
            mEtNickName.setSelection(nickName.length());
        }
    }

    @Override
    protected void initView() {
        // Posting runs the focus request after the view has been laid out.
        mEtNickName.post(() -> mEtNickName.requestFocus());
        mTitleBar.setOnChildClickListener(() -> {
            // Trimming makes whitespace-only input count as empty, so it shows the tip instead of
            // reaching the presenter.
            String text = mEtNickName.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                showMessage(getString(R.string.modify_nickname_tip));
                return;
            }
            mPresenter.modifyNickName(text);
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.act_edit_nickname;
    }

    @OnClick(R.id.mIvClear)
    void onInputClear() {
        mEtNickName.setText("");
    }

    @Override
    protected EditNickNamePresenter createPresenter() {
        return new EditNickNamePresenter();
    }

    @Override
    public void modifyNickNameSuccess(String nickName) {
        setResult(Activity.RESULT_OK);
        UserManager.getInstance().updateNickName(nickName);
        finish();
    }
}
