/*
 * Declares the calls between the profile screen and its presenter. Presenter methods load the
 * profile and submit edits. View methods receive the loaded UserInfoBean, per-field success
 * results, navigation requests and message resource ids.
 */
package com.belrivel.qbxsreader.mine.personalinformation;

import com.belrivel.qbxsreader.mine.data.bean.UserInfoBean;
import com.brisafen.support.mvp.BaseView;

public interface PersonalInformationContract {

    interface Presenter {
        void getUserInfo();

        /**
         * The gender is passed as a string, and the activity treats "0" as female and anything
         * else as male.
         */
        void modifyGender(String gender);

        /**
         * The activity passes a date already formatted by DateUtils.
         */
        void modifyBirthday(String birthday);

        void uploadAvatar(String filePath);

        void clickModifyNickName();

        /**
         * The activity calls this with the path from its picture picker.
         */
        void compressAndUploadImage(String filePath);

        void bindPhone();

    }

    interface View extends BaseView {
        void showUserInfo(UserInfoBean userInfoBean);

        void modifyGenderSuccess(String gender);

        void modifyBirthdaySuccess(String formatTime);

        void modifyAvatarSuccess(String fullUrl);

        void jump2ModifyNickName(String nickName);

        void showBindPhoneView();

        /**
         * Takes a string resource id, which the activity resolves to text.
         */
        void showMessage(int msgResId);
    }

}
