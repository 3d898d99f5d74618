/*
 * Uploads local image files to Alibaba Cloud OSS and reports each result through a listener. A
 * single static OSSClient is built from a federation token fetched over Retrofit. Creating a
 * helper starts that fetch, and an upload tried before the client exists fails at once and asks
 * for the token again. Each upload gets a random object key, and the SDK callback is re-posted
 * through the instance Handler, which builds the public URL and notifies the listener. onDestroy
 * clears the Handler so late callbacks are dropped, and cancels any tasks or disposables the
 * caller passes in.
 */
package com.brisafen.support.utils;

import android.app.Activity;
import android.os.Handler;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.brisafen.base.BaseApplication;
import com.brisafen.base.R;
import com.brisafen.support.entity.BaseResponse;
import com.brisafen.support.net.CustomOSSAuthCredentialsProvider;
import com.brisafen.support.net.ImageApi;
import com.brisafen.support.net.ImageAuthBean;
import com.brisafen.support.net.RetrofitApi;
import com.brisafen.support.rxjava.RxManager;
import com.brisafen.support.rxjava.RxObserver;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ImageUploadHelper {

    private static final String TAG = "Upload";

    /**
     * Shared by every helper instance. It stays null until a token response with statusCode 200
     * arrives, and resetOss sets it back to null so the next requestAliyunImageAuth fetches a
     * fresh token.
     */
    private static OSSClient oss;
    private static final String BUCKET_NAME = "example-bucket";
    private static final String OSS_BASE_URL = "https://example-bucket.example";
    private static final String OSS_SUFFX = "?x-oss-process=style/zcqs_img";

    private UploadListener uploadListener;
    /**
     * Bound to the looper of the thread that built the helper, so OSS callbacks from SDK threads
     * are re-posted there. onDestroy sets it to null, after which finished uploads are silently
     * dropped.
     */
    private Handler handler = new Handler();

    private RxManager mRxManager;  //订阅者管理者
    /**
     * Held weakly so a pending upload does not keep the Activity alive; onSampleSuccess checks it
     * before notifying.
     */
    private final WeakReference<Activity> activity;

    public ImageUploadHelper(Activity activity) {
        this.activity = new WeakReference<>(activity);
        mRxManager = new RxManager();
        // Starts the token fetch early so the client is likely ready by the first upload; the call
        // returns at once if oss already exists.
        requestAliyunImageAuth();
    }

    //初始化OSS配置
    public static void initOss(OSSFederationToken token) {
        // Only the first token is used while oss is non-null, so to change credentials call
        // resetOss first.
        if (oss == null) {
            CustomOSSAuthCredentialsProvider credentialProvider = new CustomOSSAuthCredentialsProvider(token);
            ClientConfiguration conf = new ClientConfiguration();
            // Both timeouts are 15 seconds in milliseconds; at most 5 requests run in parallel,
            // each retried up to 2 times.
            conf.setConnectionTimeout(15 * 1000);
            conf.setSocketTimeout(15 * 1000);
            conf.setMaxConcurrentRequest(5);
            conf.setMaxErrorRetry(2);
            // The oss.endpoint system property overrides the endpoint; otherwise the Hangzhou
            // endpoint is used.
            oss = new OSSClient(BaseApplication.getAppContext(), System.getProperty("oss.endpoint", "https://oss-cn-hangzhou.aliyuncs.com"), credentialProvider, conf);
        }
    }

    //销毁图片上传
    public void onDestroy(Object object) {
        // Only this overload disposes the RxManager. It then wraps the single object in a list so
        // both overloads share the cancel logic.
        mRxManager.dispose();
        List<Object> data = new ArrayList<>();
        if (object != null) {
            data.add(object);
        }
        onDestroy(data);
    }

    //销毁图片上传
    public void onDestroy(List<Object> data) {
        if (handler != null) {
            // Removing pending runnables and nulling the field stops queued callbacks, and any
            // that arrive later, from reaching the listener.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                Object object = data.get(i);
                if (object != null) {
                    if (object instanceof Disposable) {
                        Disposable disposable = (Disposable) object;
                        if (!disposable.isDisposed()) {
                            disposable.dispose();
                        }
                    } else if (object instanceof OSSAsyncTask) {
                        OSSAsyncTask task = (OSSAsyncTask) object;
                        // Only tasks still running are cancelled; finished or already-cancelled
                        // ones are skipped.
                        if (!task.isCanceled() && !task.isCompleted()) {
                            task.cancel();
                        }
                    }
                }
            }
            // Empties the caller's list so the same list can be reused to collect new tasks.
            data.clear();
        }
    }

    //请求阿里云图片上传配置
    public static void requestAliyunImageAuth() {
        // Returns early when the client exists. Two calls made before the first response both send
        // requests, and initOss keeps whichever arrives first.
        if (oss != null) {
            return;
        }
        RetrofitApi
                .getServiceApi(ImageApi.ImageService.class)
                .getAliyunImageAuth()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new RxObserver<BaseResponse<ImageAuthBean>>() {
                    @Override
                    protected void onSuccess(BaseResponse<ImageAuthBean> response) {
                        ImageAuthBean data = response.getData();
                        if (data != null) {
                            // A missing body or any other statusCode leaves oss null, so the next
                            // upload requests a token again.
                            if (data.getStatusCode() == 200) {
                                ImageUploadHelper.initOss(new OSSFederationToken(
                                        data.getAccessKeyId(),
                                        data.getAccessKeySecret(),
                                        data.getSecurityToken(),
                                        data.getExpiration()
                                ));
                            }
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(String error) {
                        // A failure is only logged; uploads keep failing until a later request
                        // succeeds.
                        LogUtils.e(TAG, "requestAliyunImageAuth......error" + error);
                    }
                });
    }

    //批量上传
    public <T> void imageUpload(List<Upload<T>> list) {
        // Starts every upload without waiting, so results arrive per item in completion order, not
        // list order.
        for (int i = 0; i < list.size(); i++) {
            aliYunUpload(list.get(i));
        }
    }

    //单个上传
    public void aliYunUpload(final Upload upload) {
        // Without a client the upload is not started and the listener's onFailed fires. The caller
        // has to retry after the token arrives.
        if (oss == null) {
            requestAliyunImageAuth();
            onSampleFailed(upload, "上传失败");
            return;
        }
        // A 36-character UUID becomes 32 lowercase hex digits once its four dashes are removed.
        String imageId = getImageId();
        // The object key comes from formatting the object_key string resource with the id;
        // upload.getPath() is the local file that is sent.
        PutObjectRequest put = new PutObjectRequest(BUCKET_NAME, StringUtil.format(R.string.object_key, imageId), upload.getPath());
        OSSAsyncTask task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(final PutObjectRequest request, PutObjectResult result) {
                LogUtils.e(TAG, "UploadSuccess");
                // Reads the field once so an onDestroy that nulls it between the check and the
                // post cannot cause a null dereference.
                final Handler h = handler;
                if (h != null) {
                    h.post(new Runnable() {
                        @Override
                        public void run() {
                            // The URL is base + "/" + object key + the image-processing style
                            // query from OSS_SUFFX.
                            String ossUrl = OSS_BASE_URL + "/" + request.getObjectKey() + OSS_SUFFX;
                            onSampleSuccess(true, upload, ossUrl);
                        }
                    });
                }
            }

            @Override
            public void onFailure(final PutObjectRequest request, final ClientException clientExcepion, final ServiceException serviceException) {
                final Handler h = handler;
                if (h != null) {
                    h.post(new Runnable() {
                        @Override
                        public void run() {
                            // A client-side error, such as a network failure, is checked first; a
                            // service error gets its own message only when no client error is
                            // present.
                            if (clientExcepion != null) {
                                LogUtils.e(TAG, "本地异常如网络异常等......" + clientExcepion.getMessage());
                                onSampleFailed(upload, "上传失败");
                            } else if (serviceException != null) {
                                LogUtils.e(TAG, "服务异常......" + serviceException.getMessage());
                                onSampleFailed(upload, "服务异常");
                            } else {
                                onSampleFailed(upload, "上传失败");
                            }
                        }
                    });
                }
            }
        });

        //开始
        onSampleStart(task, uploadListener);
    }

    //获取图片ID
    private String getImageId() {
        String ramdom = UUID.randomUUID().toString().replace("-", "");
        String objectKey = ramdom.toLowerCase();
        LogUtils.e("UPLOAD", objectKey);
        return objectKey;
    }


    private void onSampleStart(Object target, UploadListener uploadListener) {
        if (uploadListener != null) {
            uploadListener.onStart(target);
        }
    }

    private void onSampleSuccess(boolean isSuccess, Upload target, String uri) {
        // Drops the success when the Activity has been collected or is already destroyed.
        if (activity.get() == null || activity.get().isDestroyed()) {
            return;
        }
        if (uploadListener != null) {
            uploadListener.onSuccess(isSuccess, target, uri);
        }
    }

    private void onSampleFailed(Upload target, String msg) {
        if (uploadListener != null) {
            uploadListener.onFailed(target, msg);
        }
    }

    public void setUploadListener(UploadListener uploadListener) {
        this.uploadListener = uploadListener;
    }

    /**
     * Callbacks run on the Handler's thread, except onFailed when no client exists, which runs
     * synchronously inside aliYunUpload on the caller's thread.
     */
    public interface UploadListener {

        void onStart(Object target);

        void onSuccess(boolean isSuccess, Upload upload, String uri);

        void onFailed(Upload target, String msg);

    }

    /**
     * Pairs a caller object of any type with the local file path; the same Upload is handed back
     * in the listener callbacks so the caller can match each result to its item.
     */
    public static class Upload<T> {
        private T target;
        private String path;
        private String imageId;

        public Upload(T target, String path) {
            this.target = target;
            this.path = path;
        }

        public T getTarget() {
            return target;
        }

        public void setTarget(T target) {
            this.target = target;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getImageId() {
            return imageId;
        }

        public void setImageId(String imageId) {
            this.imageId = imageId;
        }
    }

    /**
     * Forces the next requestAliyunImageAuth or upload to fetch a new token and build a new
     * client.
     */
    public static void resetOss() {
        oss = null;
    }
}
