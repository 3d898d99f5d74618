/*
 * Lets the user edit their profile and shows their account data: it loads the user record, changes
 * gender and birthday, and sets a new avatar. An avatar goes through three steps: the picked image
 * is compressed, the result is uploaded through ImageUploadHelper, and the returned remote URL is
 * then bound to the account through the repository. Every repository call reports back through an
 * RxObserver, and each subscription is added to mRxManager. The loading view is shown and hidden
 * around each step. The record cached by getUserInfo controls the nickname and bind-phone actions,
 * and onDestroy releases the upload helper and any running compressors.
 */
package com.belrivel.qbxsreader.mine.personalinformation;

import android.app.Activity;
import android.text.TextUtils;

import cn.qmin.novel.R;

import com.belrivel.qbxsreader.mine.data.bean.UserInfoBean;
import com.belrivel.qbxsreader.mine.data.factory.UserRepositoryFactory;
import com.belrivel.qbxsreader.mine.data.template.IUserRepository;
import com.belrivel.qbxsreader.support.manager.UserManager;
import com.brisafen.base.BaseApplication;
import com.brisafen.imagecompress.bean.Photo;
import com.brisafen.imagecompress.core.CompositeCompress;
import com.brisafen.imagecompress.core.CompressConfig;
import com.brisafen.imagecompress.core.IImageCompress;
import com.brisafen.imagecompress.core.ImageCompressManager;
import com.brisafen.support.entity.EmptyBean;
import com.brisafen.support.mvp.AbstractBasePresenter;
import com.brisafen.support.rxjava.RxObserver;
import com.brisafen.support.utils.ImageUploadHelper;
import com.brisafen.support.utils.LogUtils;

import io.reactivex.disposables.Disposable;

import java.util.Collections;
import java.util.List;

public class PersonalInformationPresenter extends AbstractBasePresenter<PersonalInformationContract.View> implements PersonalInformationContract.Presenter {

    private IUserRepository mUserRepository = UserRepositoryFactory.newInstance();
    private ImageUploadHelper mImageUploadHelper;
    /**
     * Holds each compressor handed out by onStart so that onDestroy can destroy them all at once.
     */
    private CompositeCompress mCompositeCompress = new CompositeCompress();
    /**
     * Stays null until getUserInfo succeeds, and clickModifyNickName and bindPhone do nothing
     * while it is null.
     */
    private UserInfoBean mUserInfo;

    /**
     * The source object from the most recent upload start; onDestroy passes it to the helper, and
     * it is still null if no upload ever started.
     */
    private Object uploadObject;

    @Override
    public void onCreate(PersonalInformationContract.View view) {
        super.onCreate(view);
        // The view must be an Activity, since the helper is built from that cast; any other view
        // type fails with a ClassCastException.
        initImageUploadHelper(view);
    }

    private void initImageUploadHelper(PersonalInformationContract.View view) {
        // The null check means repeated onCreate calls keep the first helper and its listener
        // rather than building a new one.
        if (mImageUploadHelper == null) {
            mImageUploadHelper = new ImageUploadHelper((Activity) view);
            mImageUploadHelper.setUploadListener(new ImageUploadHelper.UploadListener() {
                @Override
                public void onStart(Object source) {
                    uploadObject = source;
                    LogUtils.e("Upload", "ModifyUser onStart......");
                    mView.showLoadingView();
                }

                @Override
                public void onSuccess(boolean success, ImageUploadHelper.Upload upload, String remoteUrl) {
                    LogUtils.e("Upload", "ModifyUser onSuccess......" + success + "......" + remoteUrl);
                    mView.dismissLoadingView();
                    if (!success) {
                        mView.showMessage(R.string.toast_upload_img_failed);
                        return;
                    }
                    // The remote URL of the uploaded file is passed as the avatar id, so a
                    // successful upload leads straight to binding it to the account.
                    uploadAvatar(remoteUrl);
                }

                @Override
                public void onFailed(ImageUploadHelper.Upload upload, String errorMsg) {
                    LogUtils.e("Upload", "ModifyUser onFailed......" + errorMsg);
                    mView.dismissLoadingView();
                    mView.showMessage(R.string.toast_upload_img_failed);
                }
            });
        }
    }

    @Override
    public void compressAndUploadImage(String sourcePath) {
        // Compresses just the one photo at sourcePath using the default config for the app
        // context; upload starts only in the success callback.
        ImageCompressManager.builder(Collections.singletonList(new Photo(sourcePath)),
                new CompressConfig.Builder(BaseApplication.getAppContext()).create(),
                new IImageCompress.OnCompressResultCallback() {
                    @Override
                    public void onStart(IImageCompress imageCompress) {
                        mCompositeCompress.add(imageCompress);
                    }

                    @Override
                    public void onCompressSuccess(List<Photo> compressPaths) {
                        Photo photo = compressPaths.get(0);
                        // Falls back to the original file when compression gives no compressed
                        // path, so the upload still goes ahead with the uncompressed image.
                        String path = TextUtils.isEmpty(photo.getCompressPath()) ? photo.getSourcePath() : photo.getCompressPath();
                        mImageUploadHelper.aliYunUpload(new ImageUploadHelper.Upload<>(this, path));
                    }

                    @Override
                    public void onCompressFailed(List<Photo> compressPaths, String errorMsg) {
                        mView.showMessage(R.string.toast_upload_img_failed);
                    }
                }).compress();
    }

    @Override
    public void uploadAvatar(String avatarId) {
        mUserRepository.bindAvatar(avatarId, new RxObserver<UserInfoBean>() {
            @Override
            protected void onSuccess(UserInfoBean userInfoBean) {
                mView.modifyAvatarSuccess(userInfoBean.getAvatar());
                // Both the view and the global UserManager take the avatar value the server
                // returns, not the id that was sent.
                UserManager.getInstance().updateAvatarId(userInfoBean.getAvatar());
            }

            @Override
            public void onError(String errorMsg) {
                mView.showMessage(errorMsg);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                // Keeping the disposable in mRxManager ties the request to the presenter's
                // lifetime, and the loading view shown here is hidden in onFinish.
                mRxManager.add(disposable);
                mView.showLoadingView();
            }

            @Override
            public void onFinish() {
                mView.dismissLoadingView();
            }
        });
    }

    @Override
    public void modifyGender(final String gender) {
        mUserRepository.modifyGender(gender, new RxObserver<EmptyBean>() {
            @Override
            protected void onSuccess(EmptyBean emptyBean) {
                mView.modifyGenderSuccess(gender);
                // Gender is also written to UserManager, while modifyBirthday below only updates
                // the view.
                UserManager.getInstance().updateSex(gender);
            }

            @Override
            public void onError(String errorMsg) {
                mView.showMessage(errorMsg);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                mRxManager.add(disposable);
                mView.showLoadingView();
            }

            @Override
            public void onFinish() {
                mView.dismissLoadingView();
            }
        });
    }

    @Override
    public void modifyBirthday(final String birthday) {
        mUserRepository.modifyBirthday(birthday, new RxObserver<EmptyBean>() {
            @Override
            protected void onSuccess(EmptyBean emptyBean) {
                mView.modifyBirthdaySuccess(birthday);
            }

            @Override
            public void onError(String errorMsg) {
                mView.showMessage(errorMsg);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                mRxManager.add(disposable);
                mView.showLoadingView();
            }

            @Override
            public void onFinish() {
                mView.dismissLoadingView();
            }
        });
    }

    @Override
    public void getUserInfo() {
        // Loading is shown before the call rather than in onSubscribe, and because there is no
        // onFinish it is hidden separately in onSuccess and in onError.
        mView.showLoadingView();
        mUserRepository.getUserInfo(new RxObserver<UserInfoBean>() {
            @Override
            protected void onSuccess(UserInfoBean userInfoBean) {
                mView.dismissLoadingView();
                mView.showUserInfo(userInfoBean);
                // Caches the record for the nickname and bind-phone actions, which stay no-ops
                // until this point is reached.
                mUserInfo = userInfoBean;
            }

            @Override
            public void onError(String errorMsg) {
                mView.dismissLoadingView();
                mView.showMessage(errorMsg);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                mRxManager.add(disposable);
            }
        });
    }

    @Override
    public void clickModifyNickName() {
        if (mUserInfo != null) {
            mView.jump2ModifyNickName(mUserInfo.getNickname());
        }
    }

    @Override
    public void bindPhone() {
        // The bind-phone view opens only once user info has loaded and the account has no bound
        // phone.
        if (mUserInfo != null && !mUserInfo.isBindPhone()) {
            mView.showBindPhoneView();
        }
    }

    @Override
    public void onDestroy() {
        if (mImageUploadHelper != null) {
            // Releases the helper with the last upload source and clears the field, so a later
            // onDestroy skips this block.
            mImageUploadHelper.onDestroy(uploadObject);
            mImageUploadHelper = null;
        }
        mCompositeCompress.destroy();
        super.onDestroy();
    }
}
