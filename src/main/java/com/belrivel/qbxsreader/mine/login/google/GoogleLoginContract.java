/*
 * Defines the calls between the login screen and its presenter: the presenter trades a Google or
 * Facebook token for a LoginBean and reports it back with the provider name.
 */
package com.belrivel.qbxsreader.mine.login.google;

import com.belrivel.qbxsreader.mine.data.bean.LoginBean;
import com.brisafen.support.mvp.BaseView;

public class GoogleLoginContract {
    interface View extends BaseView {

        void onLoginSuccess(String type, LoginBean loginBean);
    }

    interface Presenter {

        void loginFaceBook(String token, String id);
        void loginGoogle(String token);
    }
}
