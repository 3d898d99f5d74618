/*
 * Turns the screen's requests into repository calls and reports results to the attached view.
 * Order creation chains two requests, purchase verification reads the product id from the purchase
 * JSON, and VIP info lookups ignore errors; order creation and verification dismiss the loading
 * view on both success and error.
 */
package com.belrivel.pxreader.vip;

import com.android.billingclient.api.Purchase;
import com.belrivel.pxreader.bean.MemberOrderResponse;
import com.belrivel.pxreader.bean.VerifyGoogleData;
import com.belrivel.qbxsreader.mine.data.factory.UserRepositoryFactory;
import com.belrivel.qbxsreader.mine.data.template.IUserRepository;
import com.brisafen.support.mvp.AbstractBasePresenter;
import com.brisafen.support.rxjava.RxObserver;
import com.brisafen.support.utils.ToastUtil;

import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import org.json.JSONException;
import org.json.JSONObject;

public class VipPresenter extends AbstractBasePresenter<VipContract.View>
        implements VipContract.Presenter {
    IUserRepository mUserRepository;

    public VipPresenter() {
        this.mUserRepository = UserRepositoryFactory.newInstance();
    }

    @Override
    public void createOrderId(final String googleSkuid) {
        // The loading view shown here is dismissed by either the success or the error callback
        // below.
        mView.showLoadingView();
        mUserRepository.createOrderId()
                .flatMap(new Function<String, ObservableSource<MemberOrderResponse>>() {
                    @Override
                    public ObservableSource<MemberOrderResponse> apply(String s) throws Exception {
                        // The string from the first request is passed with the SKU id to the
                        // second, so the member order is only requested after the first succeeds.
                        return mUserRepository.createMemberOrderId(googleSkuid, s);
                    }
                })
                .subscribe(new RxObserver<MemberOrderResponse>() {
                    @Override
                    protected void onSuccess(MemberOrderResponse result) {
                        mView.orderIdSuccess(result);
                        mView.dismissLoadingView();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(String errorMsg) {
                        ToastUtil.show(errorMsg);
                        mView.dismissLoadingView();
                    }
                });
    }

    @Override
    public void verifyGooglePay(final Purchase purchase) {
        try {
            // getOriginalJson is the purchase's raw JSON; optString yields an empty string if
            // productId is absent, and malformed JSON is only printed, with no request sent.
            JSONObject jsonObject=new JSONObject(purchase.getOriginalJson());
            String productId=jsonObject.optString("productId");
            mUserRepository.verifyGooglePay(purchase,productId, new RxObserver<VerifyGoogleData>() {
                @Override
                protected void onSuccess(VerifyGoogleData result) {
                    mView.verifySuccess(purchase);
                    mView.dismissLoadingView();
                }

                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onError(String errorMsg) {
                    // An error message equal to this fixed string is handled as a success, so
                    // acknowledgement logging and the VIP refresh still run; the loading view is
                    // dismissed either way.
                    if("已确认".equals(errorMsg)){
                        mView.verifySuccess(purchase);
                    }

                    mView.dismissLoadingView();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void getUserVipInfo() {
        // No loading view is shown, and errors are ignored, leaving the expiry line as it was.
        mUserRepository.getUserVipInfo(new RxObserver<VerifyGoogleData>() {
            @Override
            protected void onSuccess(VerifyGoogleData result) {
                mView.userInfoSuccess(result);
            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onError(String errorMsg) {
            }
        });
    }


}
