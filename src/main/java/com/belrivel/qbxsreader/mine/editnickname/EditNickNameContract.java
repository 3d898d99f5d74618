/*
 * Pairs the nickname screen's success callback with the presenter request that leads to it.
 */
package com.belrivel.qbxsreader.mine.editnickname;

import com.brisafen.support.mvp.BaseView;

public interface EditNickNameContract {
    interface View extends BaseView {

        void modifyNickNameSuccess(String nickName);
    }

    interface Presenter {
        //修改用户昵称
        void modifyNickName(String nickName);
    }
}
