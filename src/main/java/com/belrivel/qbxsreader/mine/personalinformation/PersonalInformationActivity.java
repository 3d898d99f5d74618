/*
 * Shows and edits the signed-in user's profile: avatar, nickname, gender, birthday and id.
 * initData asks the presenter for user info, which comes back through showUserInfo. Each editor
 * (time picker, gender dialog, picture picker, nickname screen) sends its choice to the presenter,
 * and each success callback updates only the affected view. Screens opened for a result go through
 * AvoidResultManager, and a RESULT_OK reloads the whole profile. Log-out resets UserManager and
 * closes the screen.
 */
package com.belrivel.qbxsreader.mine.personalinformation;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.StringRes;

import butterknife.OnClick;

import cn.qmin.novel.R;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.belrivel.qbxsreader.mine.bindphone.BindPhoneActivity;
import com.belrivel.qbxsreader.mine.data.bean.UserInfoBean;
import com.belrivel.qbxsreader.mine.editnickname.EditNickNameActivity;
import com.belrivel.qbxsreader.support.Config;
import com.belrivel.qbxsreader.support.manager.UserManager;
import com.belrivel.qbxsreader.support.widget.dialog.GenderSelectionDialog;
import com.brisafen.support.mvp.AbstractBaseActivity;
import com.brisafen.support.utils.AvoidResultManager;
import com.brisafen.support.utils.DateUtils;
import com.brisafen.support.utils.ImageLoader;
import com.brisafen.support.utils.PermissionManager;
import com.brisafen.support.widget.imgpick.PicturePickDialog;

import java.util.Date;

/**
 * @desc 用户信息界面
 */
public class PersonalInformationActivity extends AbstractBaseActivity<PersonalInformationContract.View, PersonalInformationPresenter>
        implements PersonalInformationContract.View {

    /**
     * The picture picker is built in initView. Its callback receives a local image path, which may
     * be empty.
     */
    private PicturePickDialog mPicturePickDialog;
    private PermissionManager mPermissionManager;
    private GenderSelectionDialog mGenderSelectionDialog;
    private ImageView mIvAvatar;
    private TextView mTvNickname;
    private TextView mTvSex;
    private TextView mTvBirthday;
    private TextView mTvId;
    /**
     * The birthday picker is built once and reused by both the tv_phone view and the rl_birthday
     * row.
     */
    private TimePickerView pvTime;
    private AvoidResultManager mAvoidResultManager;

    @Override
    protected PersonalInformationPresenter createPresenter() {
        return new PersonalInformationPresenter();
    }

    @Override
    protected void initData() {
        getUserInfo();
    }

    private void getUserInfo() {
        mPresenter.getUserInfo();
    }

    @Override
    protected void initView() {

        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The chosen Date is formatted by DateUtils before it is sent. The label changes
                // only when modifyBirthdaySuccess comes back.
                mPresenter.modifyBirthday(DateUtils.parseTimeToString(date));
            }
        }).setTitleBgColor(Color.WHITE)
                .setCancelColor(getResources().getColor(R.color.colorFF222329))
                .setSubmitColor(getResources().getColor(R.color.colorFF222329))
                .setSubCalSize(14)
                .build();
        // These managers are created before the dialogs and click listeners that rely on them.
        mAvoidResultManager = new AvoidResultManager(this);
        mPermissionManager = new PermissionManager(this);

        initPicturePickDialog();
        initGenderSelectionDialog();

        mIvAvatar = findViewById(R.id.iv_avatar);
        mTvNickname = findViewById(R.id.tv_nickname);
        mTvSex = findViewById(R.id.tv_sex);
        mTvBirthday = findViewById(R.id.tv_phone);
        mTvId = findViewById(R.id.tv_id);

        // Clicking this view opens the same birthday picker as the rl_birthday row.
        findViewById(R.id.tv_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pvTime.show();
            }
        });

        // The picker opens only from the permission result callback, after camera and storage
        // permission are requested with the given title and message.
        findViewById(R.id.layout_avatar).setOnClickListener(view -> mPermissionManager
                .setIsShowSettingDialog(true)
                .setDialogTitle(getString(R.string.dialog_permission_pick_user_avatar_title))
                .setDialogMessage(getString(R.string.dialog_permission_pick_user_avatar_content))
                .setResultCallback(() -> mPicturePickDialog.show())
                .requestPermission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE));
        findViewById(R.id.rl_nickname).setOnClickListener(view -> mPresenter.clickModifyNickName());
        findViewById(R.id.rl_sex).setOnClickListener(view -> mGenderSelectionDialog.show());
    }

    private void initPicturePickDialog() {
        mPicturePickDialog = new PicturePickDialog(this);
        mPicturePickDialog.setOnGetPictureCallback(path -> {
            // An empty or null path shows the upload-failure toast and sends nothing.
            if (TextUtils.isEmpty(path)) {
                showMessage(getString(R.string.toast_upload_img_failed));
                return;
            }
            // The presenter compresses and uploads the image, and the new image arrives through
            // modifyAvatarSuccess.
            mPresenter.compressAndUploadImage(path);
        });
    }

    private void initGenderSelectionDialog() {
        mGenderSelectionDialog = new GenderSelectionDialog(this);
        // The dialog's gender string goes straight to the presenter, and the view updates in
        // modifyGenderSuccess.
        mGenderSelectionDialog.setGenderSelectConfirmListener(gender -> mPresenter.modifyGender(gender));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the permission manager after the base class tears down.
        mPermissionManager.destroy();
    }

    @Override
    public void showUserInfo(UserInfoBean userInfoBean) {
        // A sex of 0 shows female and any other number shows male. The dialog gets the same value
        // as a string, for example 1 becomes "1", which matches the "0" rule in
        // modifyGenderSuccess.
        mTvSex.setText(getText(userInfoBean.getSex() == 0 ? R.string.gender_female : R.string.gender_male));
        mGenderSelectionDialog.setCheck(String.valueOf(userInfoBean.getSex()));
        mTvNickname.setText(userInfoBean.getNickname());
        ImageLoader.loadWithPlaceHolder(this,
                userInfoBean.getAvatar(),
                R.mipmap.default_new_user_avatar,
                R.mipmap.default_new_user_avatar,
                mIvAvatar);
        mTvBirthday.setText(userInfoBean.getBirthday());
        // The id shown comes from UserManager, not from the fetched bean.
        mTvId.setText(UserManager.getInstance().getUserId());
    }

    @Override
    public void modifyGenderSuccess(String gender) {
        mTvSex.setText(getText(TextUtils.equals(gender, "0") ? R.string.gender_female : R.string.gender_male));
        mGenderSelectionDialog.setCheck(gender);
    }

    @Override
    public void modifyBirthdaySuccess(String birthday) {
        mTvBirthday.setText(birthday);
    }

    @Override
    public void modifyAvatarSuccess(String fullUrl) {
        // Loads the uploaded image's URL straight into the avatar view without a placeholder.
        ImageLoader.loadWithNoPlaceHolder(this, fullUrl, mIvAvatar);
    }

    @Override
    public void jump2ModifyNickName(String nickName) {
        Intent intent = new Intent(this, EditNickNameActivity.class);
        intent.putExtra("extra_key_nickname", nickName);
        // Request code 787. On RESULT_OK the whole profile is fetched again rather than reading
        // the returned data, and other results are ignored.
        mAvoidResultManager.startForResult(intent, 787, (requestCode, resultCode, data) -> {
            if (resultCode == Activity.RESULT_OK) {
                getUserInfo();
            }
        });
    }

    @Override
    public void showBindPhoneView() {
        String loginType = Config.getLoginType();
        // Nothing opens when no login type is stored in Config.
        if (TextUtils.isEmpty(loginType)) return;
        Intent intent = new Intent(this, BindPhoneActivity.class);
        intent.putExtra("extra_login_type", loginType);
        // Request code 289, with the same reload of the profile on RESULT_OK.
        mAvoidResultManager.startForResult(intent, 289, (requestCode, resultCode, data) -> {
            if (resultCode == Activity.RESULT_OK) {
                getUserInfo();

            }
        });
    }

    @Override
    public void showMessage(@StringRes int msgResId) {
        // Turns the resource id into text and uses the String overload.
        showMessage(getString(msgResId));
    }

    @Override
    protected int getContentViewId() {
        return R.layout.act_personal_information;
    }

    @OnClick(R.id.tv_log_out)
    void onLogOut() {
        // The user is reset before the screen closes.
        UserManager.getInstance().resetUser();
        finish();
    }

    @OnClick(R.id.rl_birthday)
    void onBirthday() {
        // The null check means a click before the picker exists does nothing.
        if (pvTime != null) {
            pvTime.show();
        }
    }


}
