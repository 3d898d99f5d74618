/*
 * Pairs each presenter request with the view callback it reports to: createOrderId leads to
 * orderIdSuccess, verifyGooglePay to verifySuccess and getUserVipInfo to userInfoSuccess.
 */
package com.belrivel.pxreader.vip;

import com.android.billingclient.api.Purchase;
import com.belrivel.pxreader.bean.MemberOrderResponse;
import com.belrivel.pxreader.bean.VerifyGoogleData;
import com.brisafen.support.mvp.BaseView;

public class VipContract {
    interface View extends BaseView {
        void orderIdSuccess(MemberOrderResponse result);

        void verifySuccess(Purchase purchase);

        void userInfoSuccess(VerifyGoogleData data);
    }

    interface Presenter {
        void createOrderId(String googleSkuid);

        void verifyGooglePay(Purchase purchase);

        void getUserVipInfo();
    }

}
