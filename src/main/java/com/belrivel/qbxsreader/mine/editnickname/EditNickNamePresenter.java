/*
 * Forwards a nickname change to the user repository and reports back to the view. Success passes
 * the requested name to modifyNickNameSuccess, and failure shows the error text.
 */
package com.belrivel.qbxsreader.mine.editnickname;

import com.belrivel.qbxsreader.mine.data.factory.UserRepositoryFactory;
import com.belrivel.qbxsreader.mine.data.template.IUserRepository;
import com.brisafen.support.entity.EmptyBean;
import com.brisafen.support.mvp.AbstractBasePresenter;
import com.brisafen.support.rxjava.RxObserver;

import io.reactivex.disposables.Disposable;

public class EditNickNamePresenter extends AbstractBasePresenter<EditNickNameContract.View> implements EditNickNameContract.Presenter {

    private IUserRepository mUserRepository;

    public EditNickNamePresenter() {
        mUserRepository = UserRepositoryFactory.newInstance();
    }

    @Override
    public void modifyNickName(final String nickName) {
        mUserRepository.modifyNickName(nickName, new RxObserver<EmptyBean>() {
            @Override
            protected void onSuccess(EmptyBean data) {
                // The response carries no data, so the view receives the name that was sent in the
                // request.
                mView.modifyNickNameSuccess(nickName);
            }

            @Override
            public void onError(String error) {
                mView.showMessage(error);
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Handing the disposable to mRxManager keeps the pending request together with the
                // presenter's other subscriptions so it can be disposed with them.
                mRxManager.add(d);
            }
        });
    }
}
