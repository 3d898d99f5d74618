/*
 * Declares the account operations a presenter can ask for, implemented by UserRepository. Most
 * methods take an RxObserver and return nothing, so results come back asynchronously through it.
 * The two order-creation methods return an Observable instead, so the caller can chain and
 * subscribe them itself. verifyGooglePay takes the billing Purchase together with the product id,
 * so the implementation can build a signed verification request from both.
 */
package com.belrivel.qbxsreader.mine.data.template;

import com.android.billingclient.api.Purchase;
import com.belrivel.pxreader.bean.MemberOrderResponse;
import com.belrivel.pxreader.bean.VerifyGoogleData;
import com.belrivel.qbxsreader.mine.data.bean.LoginBean;
import com.belrivel.qbxsreader.mine.data.bean.UserInfoBean;
import com.brisafen.support.entity.EmptyBean;
import com.brisafen.support.rxjava.RxObserver;

import io.reactivex.Observable;

public interface IUserRepository {
    // 请求获取验证码
    void requestGetCaptcha(String mobile, RxObserver<EmptyBean> observer);

    // 登录/注册
    void login(String mobile, String captcha, RxObserver<LoginBean> observer);

    // 获取用户信息
    void getUserInfo(RxObserver<UserInfoBean> observer);

    // 修改用户性别
    void modifyGender(String gender, RxObserver<EmptyBean> observer);

    // 修改用户生日
    void modifyBirthday(String birthday, RxObserver<EmptyBean> observer);

    // 修改用户userName
    void modifyNickName(String nickName, RxObserver<EmptyBean> observer);

    // 绑定用户头像
    void bindAvatar(String avatarUrl, RxObserver<UserInfoBean> observer);

    // 替换手机号码
    void bindPhone(String mobile, String captcha, String nickName, RxObserver<EmptyBean> observer);

    // 通过FaceBook账号登录
    void bindFacebook(String openId, String accessToken, RxObserver<LoginBean> observer);

    // 通过Google账号登录
    void bindGoogle(String accessToken, RxObserver<LoginBean> observer);

    // 获取VIP信息
    void getUserVipInfo(RxObserver<VerifyGoogleData> observer);

    //获取充值id
    Observable<String> createOrderId();

    //获取充值id
    Observable<MemberOrderResponse> createMemberOrderId(String id, String price);

    //验证Google会员信息
    void verifyGooglePay(Purchase purchase, String productId, RxObserver<VerifyGoogleData> observer);
}
