/*
 * Sends the account's login, profile and binding requests and the membership purchase checks to
 * UserApi. Most methods subscribe the caller's RxObserver at once, so the request starts inside
 * the call and results arrive only through that observer. createOrderId and createMemberOrderId
 * instead return the Observable and leave subscribing to the caller. Two requests carry a
 * signature that SignUtil builds from a map of their parameters; verifyGooglePay then puts that
 * signature through ten salted MD5 rounds before sending everything as JSON. No fields are kept,
 * so calls share no state.
 */
package com.belrivel.qbxsreader.mine.data.remote;

import com.android.billingclient.api.Purchase;
import com.belrivel.pxreader.App;
import com.belrivel.pxreader.bean.MemberOrderResponse;
import com.belrivel.pxreader.bean.VerifyGoogleData;
import com.belrivel.qbxsreader.mine.data.bean.LoginBean;
import com.belrivel.qbxsreader.mine.data.bean.UserInfoBean;
import com.belrivel.qbxsreader.mine.data.template.IUserRepository;
import com.belrivel.qbxsreader.support.net.UserApi;
import com.google.gson.Gson;
import com.brisafen.support.entity.EmptyBean;
import com.brisafen.support.net.RetrofitApi;
import com.brisafen.support.rxjava.RxHelper;
import com.brisafen.support.rxjava.RxObserver;
import com.brisafen.support.utils.MD5Util;
import com.brisafen.support.utils.PackageUtil;
import com.brisafen.support.utils.SignUtil;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class UserRepository implements IUserRepository {
    @Override
    public void requestGetCaptcha(String mobile, RxObserver<EmptyBean> observer) {
        // The signature covers just the mobile entry, and that same mobile string is sent
        // alongside it, so changing one without the other makes them disagree.
        Map<String, String> params = new HashMap<>(2);
        params.put("mobile", mobile);
        String sign = SignUtil.sign(params);
        RetrofitApi.getServiceApi(UserApi.class)
                .getVerifyCodeForLogin(mobile, sign)
                .compose(RxHelper.handleResult(EmptyBean.class))
                .subscribe(observer);
    }

    @Override
    public void login(String mobile, String code, RxObserver<LoginBean> observer) {
        RetrofitApi.getServiceApi(UserApi.class)
                .login(mobile, code)
                .compose(RxHelper.handleResult(null))
                .subscribe(observer);
    }

    @Override
    public void getUserInfo(RxObserver<UserInfoBean> observer) {
        RetrofitApi.getServiceApi(UserApi.class)
                .getUserInfo(1)
                .compose(RxHelper.handleResult(null))
                .subscribe(observer);
    }

    @Override
    public void modifyGender(String gender, RxObserver<EmptyBean> observer) {
        // Integer.parseInt throws NumberFormatException on a non-numeric or empty gender. It does
        // so synchronously, before any request is built, so the observer is never called and
        // callers must pass digits.
        RetrofitApi.getServiceApi(UserApi.class)
                .modifyGender(Integer.parseInt(gender))
                .compose(RxHelper.handleResult(EmptyBean.class))
                .subscribe(observer);
    }

    @Override
    public void modifyBirthday(String birthday, RxObserver<EmptyBean> observer) {
        RetrofitApi.getServiceApi(UserApi.class)
                .modifyBirthday(birthday)
                .compose(RxHelper.handleResult(EmptyBean.class))
                .subscribe(observer);
    }

    @Override
    public void modifyNickName(String nickName, RxObserver<EmptyBean> observer) {
        RetrofitApi.getServiceApi(UserApi.class)
                .modifyNickname(nickName)
                .compose(RxHelper.handleResult(EmptyBean.class))
                .subscribe(observer);
    }

    @Override
    public void bindAvatar(String avatarUrl, RxObserver<UserInfoBean> observer) {
        RetrofitApi.getServiceApi(UserApi.class)
                .bindAvatar(avatarUrl)
                .compose(RxHelper.handleResult(UserInfoBean.class))
                .subscribe(observer);
    }

    @Override
    public void bindPhone(String mobile, String captcha, String nickName, RxObserver<EmptyBean> observer) {
        RetrofitApi.getServiceApi(UserApi.class)
                .bindPhone(mobile, captcha, nickName)
                .compose(RxHelper.handleResult(EmptyBean.class))
                .subscribe(observer);
    }

    @Override
    public void bindFacebook(String openId, String accessToken, RxObserver<LoginBean> observer) {
        RetrofitApi.getServiceApi(UserApi.class)
                .bindFaceBook(openId, accessToken)
                .compose(RxHelper.handleResult(LoginBean.class))
                .subscribe(observer);
    }

    @Override
    public void bindGoogle(String accessToken, RxObserver<LoginBean> observer) {
        RetrofitApi.getServiceApi(UserApi.class)
                .bindGoogle(accessToken)
                .compose(RxHelper.handleResult(LoginBean.class))
                .subscribe(observer);
    }

    @Override
    public void getUserVipInfo(RxObserver<VerifyGoogleData> observer) {
        RetrofitApi.getServiceApi(UserApi.class)
                .getUserVipInfo()
                .compose(RxHelper.handleResult(VerifyGoogleData.class))
                .subscribe(observer);
    }

    @Override
    public Observable<String> createOrderId() {
        // Returned without subscribing, so the request runs only once the caller subscribes, and
        // the caller owns disposing it.
        return RetrofitApi.getServiceApi(UserApi.class)
                .createOrderId()
                .compose(RxHelper.handleResult(String.class));
    }

    @Override
    public Observable<MemberOrderResponse> createMemberOrderId(String id, String price) {
        // The third argument is always the fixed string "2"; only id and price vary between calls.
        return RetrofitApi.getServiceApi(UserApi.class)
                .createMemberOrderId(id, price, "2")
                .compose(RxHelper.handleResult(MemberOrderResponse.class));
    }


    @Override
    public void verifyGooglePay(Purchase purchase, String productId, RxObserver<VerifyGoogleData> observer) {
        //参与签名的参数
        Map<String, String> params = new HashMap<>(1);
        // The signed map holds the app's package name, the product id and the purchase token, plus
        // orderNum when the purchase carries account identifiers.
        params.put("packageName", PackageUtil.getPackageName(App.getAppContext()));
        params.put("productId", productId);
        params.put("token", purchase.getPurchaseToken());
        // Without account identifiers there is no orderNum entry at all, so both the signature and
        // the JSON body leave it out rather than sending null.
        if (purchase.getAccountIdentifiers() != null) {
            params.put("orderNum", purchase.getAccountIdentifiers().getObfuscatedProfileId());
        }

        // The signature is computed before the sign key is put, so it never covers itself.
        String sign = SignUtil.sign(params);
        // Ten salted rounds follow. Starting from s0 = SignUtil.sign(params), each pass sets
        // s(n+1) = MD5(s(n) + salt), and s10 is the value sent. Changing the count or the salt
        // changes every signature.
        for (int i = 0; i < 10; i++) {
            sign = MD5Util.md5(sign + SignUtil.salt);
        }
        // Putting sign into the map after hashing makes it travel in the same JSON object as the
        // fields it covers.
        params.put("sign", sign);

        Gson gson = new Gson();

        // The whole map, sign included, becomes one JSON object sent as the request body with a
        // UTF-8 JSON media type, not as separate form or query fields.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(params));


        RetrofitApi.getServiceApi(UserApi.class)
                .verifyGooglePay(body)
                .compose(RxHelper.handleResult(VerifyGoogleData.class))
                .subscribe(observer);
    }
}
