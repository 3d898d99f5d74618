/*
 * Trades third-party sign-in tokens for an app login through the user repository and reports the
 * outcome to the view. Both methods follow one pattern. onSubscribe registers the Disposable with
 * mRxManager and shows a loading view. Success calls onLoginSuccess tagged "Facebook" or "Google",
 * errors are shown as messages, and onFinish hides the loading view.
 */
package com.belrivel.qbxsreader.mine.login.google;

import com.belrivel.qbxsreader.mine.data.bean.LoginBean;
import com.belrivel.qbxsreader.mine.data.factory.UserRepositoryFactory;
import com.belrivel.qbxsreader.mine.data.template.IUserRepository;
import com.brisafen.support.mvp.AbstractBasePresenter;
import com.brisafen.support.rxjava.RxObserver;

import io.reactivex.disposables.Disposable;

public class GoogleLoginPresenter extends AbstractBasePresenter<GoogleLoginContract.View> implements GoogleLoginContract.Presenter {

    /**
     * Obtained once from the factory in the constructor and reused for every login call.
     */
    private IUserRepository mRemoteRepository;

    public GoogleLoginPresenter() {
        mRemoteRepository = UserRepositoryFactory.newInstance();
    }

    @Override
    public void loginFaceBook(String token, String id) {
        mRemoteRepository.bindFacebook(token, id, new RxObserver<LoginBean>() {
            @Override
            protected void onSuccess(LoginBean data) {
                // The "Facebook" tag is what the activity records as af_content_type in its
                // tracking event.
                mView.onLoginSuccess("Facebook",data);
            }

            @Override
            public void onError(String errorMsg) {
                mView.showMessage(errorMsg);
            }

            @Override
            public void onSubscribe(Disposable d) {
                mRxManager.add(d);
                // The loading view appears when the request subscribes and is paired with the
                // dismiss call in onFinish.
                mView.showLoadingView();
            }

            @Override
            public void onFinish() {
                mView.dismissLoadingView();
            }
        });
    }

    @Override
    public void loginGoogle(String googleToken) {

        // Only the Google token is sent here; bindFacebook also sends the provider user id.
        mRemoteRepository.bindGoogle(googleToken, new RxObserver<LoginBean>() {
            @Override
            protected void onSuccess(LoginBean loginBean) {
                mView.onLoginSuccess("Google",loginBean);
            }

            @Override
            public void onError(String errorMsg) {
                mView.showMessage(errorMsg);
            }

            @Override
            public void onSubscribe(Disposable d) {
                mRxManager.add(d);
                mView.showLoadingView();
            }

            @Override
            public void onFinish() {
                mView.dismissLoadingView();
            }
        });
    }
}
