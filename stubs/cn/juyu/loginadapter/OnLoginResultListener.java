/*
 * Stand-in for the third-party sign-in adapter (cn.juyu.loginadapter, not served; sign-in is a
 * service that is not rebuilt): the result of one login, as GoogleLoginActivity takes it.
 */
package cn.juyu.loginadapter;

import cn.juyu.loginadapter.support.ThirdLoginMessage;

public interface OnLoginResultListener {
    void onSuccess(ThirdLoginMessage message);

    void onError(String error);

    void onCancel();
}
