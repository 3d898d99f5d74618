/*
 * Shows a sign-in screen that offers Google and Facebook and blocks both until the agreement
 * checkbox is ticked. A provider click checks isCurrentCheckXY and starts that provider's flow
 * through LoginHelper. On success it hands the provider token to GoogleLoginPresenter, which calls
 * back onLoginSuccess with the server's LoginBean. onLoginSuccess then stores the session in
 * UserManager, records whether a mobile number is bound, returns RESULT_OK to the caller, closes,
 * and broadcasts LoginSuccessEvent.
 */
package com.belrivel.qbxsreader.mine.login.google;

import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import cn.juyu.loginadapter.OnLoginResultListener;
import cn.juyu.loginadapter.support.LoginHelper;
import cn.juyu.loginadapter.support.ThirdLoginMessage;
import cn.qmin.novel.R;

import com.belrivel.qbxsreader.mine.data.bean.LoginBean;
import com.belrivel.qbxsreader.support.Config;
import com.belrivel.qbxsreader.support.event.LoginSuccessEvent;
import com.belrivel.qbxsreader.support.manager.UserManager;
import com.brisafen.base.WebViewActivity;
import com.brisafen.support.mvp.AbstractBaseActivity;
import com.brisafen.support.track.AppEventTrack;
import com.brisafen.support.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class GoogleLoginActivity extends AbstractBaseActivity<GoogleLoginContract.View, GoogleLoginPresenter> implements GoogleLoginContract.View, View.OnClickListener {

    /**
     * These bound fields are filled in by GoogleLoginActivity_ViewBinding and set back to null
     * when it unbinds.
     */
    @BindView(R.id.ll_facebook_login)
    View mFaceBookLogin;
    @BindView(R.id.ll_google_login)
    View mGoogleLogin;
    @BindView(R.id.checkbox_xy)
    AppCompatCheckBox checkBox;
    @BindView(R.id.iv_close)
    View mClose;
    /**
     * Mirrors the agreement checkbox, and both provider buttons refuse to start sign-in while it
     * is false. It starts false, so the user has to tick the box each time the screen opens.
     */
    private boolean isCurrentCheckXY = false;

    @Override
    protected void initView() {
        mFaceBookLogin.setOnClickListener(this);
        mGoogleLogin.setOnClickListener(this);
        mClose.setOnClickListener(this);
        // The listener keeps the flag in step with every later change the user makes to the
        // checkbox.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                isCurrentCheckXY = b;
            }
        });
        // Pushes the flag's initial false into the box, so the screen opens unchecked whatever the
        // layout declares.
        checkBox.setChecked(isCurrentCheckXY);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_google_login;
    }

    @Override
    protected boolean isTransparentStatusBar() {
        return true;
    }

    @Override
    protected boolean isSetHalfTransparentStatusBar() {
        return false;
    }

    @Override
    protected GoogleLoginPresenter createPresenter() {
        return new GoogleLoginPresenter();
    }

    /**
     * The two agreement links are wired through the ButterKnife OnClick binding rather than
     * through onClick below, and they open in WebViewActivity.
     */
    @OnClick(R.id.tv_user_xy)
    void onUserXy() {
        WebViewActivity.start(this, "http://docs.example/html/user-agreement.html", "");
    }

    @OnClick(R.id.tv_ys_xy)
    void onYsXy() {
        WebViewActivity.start(this, "http://docs.example/html/privacy.html", "");
    }

    /**
     * Close and the two provider ids are tested in separate ifs. A close click calls finish() and
     * then falls through the provider checks without matching either.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_close) {
            finish();
        }

        if (view.getId() == R.id.ll_facebook_login) {
            // Without consent the method shows a toast and returns before any provider flow or
            // tracking starts.
            if (!isCurrentCheckXY) {
                ToastUtil.show(getString(R.string.please_check_agree_user_agreement_and_privacy_agreement));
                return;
            }
            // On success the provider token and the provider user id go to the presenter. Errors
            // are only logged and cancel does nothing, so the screen stays open for another try.
            LoginHelper.getInstance().getLoginManger(this, "facebook").login(new OnLoginResultListener() {
                @Override
                public void onSuccess(ThirdLoginMessage message) {
                    mPresenter.loginFaceBook(message.getToken(), message.getUserId());
                }

                @Override
                public void onError(String error) {
                    Log.d("BaseThirdPartLog", error);
                }

                @Override
                public void onCancel() {
                }
            });
        } else if (view.getId() == R.id.ll_google_login) {
            if (!isCurrentCheckXY) {
                ToastUtil.show(getString(R.string.please_check_agree_user_agreement_and_privacy_agreement));
                return;
            }
            // Google only: the login event is recorded before the flow starts, so it counts
            // attempts, including ones that later fail or are cancelled. The map is sized for its
            // single parameter.
            Map<String, Object> initialEventParam = new HashMap<>(1);
            initialEventParam.put("af_content_type", "Google");
            AppEventTrack.track("af_login_res_num", initialEventParam);//登录事件

            // Unlike Facebook, only the token is forwarded, with no provider user id.
            LoginHelper.getInstance().getLoginManger(this, "google").login(new OnLoginResultListener() {
                @Override
                public void onSuccess(ThirdLoginMessage message) {
                    mPresenter.loginGoogle(message.getToken());
                }

                @Override
                public void onError(String error) {
                    Log.d("BaseThirdPartLog", error);
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }

    /**
     * The presenter calls this with type "Google" or "Facebook", and that value becomes the
     * tracking parameter.
     */
    @Override
    public void onLoginSuccess(String type, LoginBean loginBean) {

        Map<String, Object> initialEventParam = new HashMap<>(1);
        initialEventParam.put("af_content_type", type);
        AppEventTrack.track("af_login_class", initialEventParam);//大类登录事件

        //谷歌或Facebook是否绑定了手机号码
        Config.setBindMobileState(loginBean.isBindMobile());
        // Saves the session, username, numeric id as a string, nickname and avatar. getUser() must
        // not be null here.
        UserManager.getInstance().loginSuccess(
                loginBean.getSession(), loginBean.getUser().getUsername(), String.valueOf(loginBean.getUser().getId()),
                loginBean.getUser().getNickname(), loginBean.getUser().getAvatar());
        showMessage(getString(R.string.login_success));
        // setResult must come before finish so the caller receives RESULT_OK. finish() only
        // schedules the close, so the event below is still posted.
        setResult(RESULT_OK);
        finish();
        EventBus.getDefault().post(new LoginSuccessEvent());

    }
}
