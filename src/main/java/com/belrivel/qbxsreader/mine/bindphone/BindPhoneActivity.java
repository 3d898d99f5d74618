/*
 * Runs the phone-binding screen with two buttons. The first asks the repository to send a code to
 * the typed number; the second binds the number and code under the login type passed in the
 * intent. Both calls report through the inner Observer, which adds its subscription to one shared
 * CompositeDisposable and shows any error as a toast. Each click supplies its own success step.
 * onDestroy disposes that container, so replies that arrive after the screen closes are dropped.
 */
package com.belrivel.qbxsreader.mine.bindphone;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import cn.qmin.novel.R;

import com.belrivel.qbxsreader.mine.data.factory.UserRepositoryFactory;
import com.belrivel.qbxsreader.mine.data.template.IUserRepository;
import com.brisafen.base.AbstractActivity;
import com.brisafen.support.entity.EmptyBean;
import com.brisafen.support.rxjava.RxObserver;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Binds a phone number to the account of a third-party login (the type comes in
 * {@link #EXTRA_LOGIN_TYPE}): the number gets a verification code, and number and code bind it.
 * Returns RESULT_OK once the server accepts the binding.
 */
public class BindPhoneActivity extends AbstractActivity {

    public static final String EXTRA_LOGIN_TYPE = "extra_login_type";

    /**
     * Each screen gets its own repository, because the factory builds a new one on every call.
     */
    private final IUserRepository mUserRepository = UserRepositoryFactory.newInstance();
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    private EditText mEtPhone;
    private EditText mEtCaptcha;

    @Override
    protected int getContentViewId() {
        return R.layout.act_bind_phone;
    }

    @Override
    protected void initView() {
        mEtPhone = findViewById(R.id.etPhone);
        mEtCaptcha = findViewById(R.id.etCaptcha);
        findViewById(R.id.tvGetCaptcha).setOnClickListener(v -> {
            String phone = mEtPhone.getText().toString().trim();
            // After trimming, a number that was empty or only spaces sends no request.
            if (TextUtils.isEmpty(phone)) return;
            mUserRepository.requestGetCaptcha(phone, new Observer<EmptyBean>() {
                @Override
                protected void onSuccess(EmptyBean data) {
                    // On success, focus moves to the code field.
                    mEtCaptcha.requestFocus();
                }
            });
        });
        findViewById(R.id.tvBind).setOnClickListener(v -> {
            String phone = mEtPhone.getText().toString().trim();
            String captcha = mEtCaptcha.getText().toString().trim();
            // Both fields must be non-empty after trimming. Otherwise the click does nothing and
            // shows no message.
            if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(captcha)) return;
            // The login type is passed on as is. getStringExtra returns null if the caller did not
            // set EXTRA_LOGIN_TYPE.
            mUserRepository.bindPhone(phone, captcha, getIntent().getStringExtra(EXTRA_LOGIN_TYPE),
                    new Observer<EmptyBean>() {
                        @Override
                        protected void onSuccess(EmptyBean data) {
                            // RESULT_OK tells the caller the binding succeeded. Leaving the screen
                            // any other way keeps the default RESULT_CANCELED.
                            setResult(Activity.RESULT_OK);
                            finish();
                        }
                    });
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onDestroy() {
        // Disposing before super.onDestroy ends pending requests, so their callbacks cannot touch
        // the views of a closed screen.
        mDisposables.dispose();
        super.onDestroy();
    }

    /** A request of this screen: its failure is shown, and it ends with the screen. */
    private class Observer<T> extends RxObserver<T> {
        @Override
        public void onSubscribe(Disposable d) {
            // Each request registers here so that onDestroy can dispose any that are still
            // running.
            mDisposables.add(d);
        }

        @Override
        public void onError(String msg) {
            // Shows the failure message as it is and keeps the screen open so the user can try
            // again.
            Toast.makeText(BindPhoneActivity.this, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
