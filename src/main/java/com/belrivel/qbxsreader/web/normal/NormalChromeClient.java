/*
 * Routes web page file-upload requests to an image picker started by the hosting activity and
 * hands the picked content back to the page. There are two entry points: onShowFileChooser stores
 * an array callback, and the openFileChooser overloads store a single-Uri callback. Both start the
 * picker with the same request code. The activity must forward its onActivityResult here, which
 * answers whichever callback is pending and clears it. The activity is held weakly, so this client
 * does not keep it alive.
 */
package com.belrivel.qbxsreader.web.normal;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

class NormalChromeClient extends WebChromeClient {

    private WeakReference<Activity> weakReference;
    private ValueCallback<Uri> mUploadFile;
    private static final int REQUEST_UPLOAD_FILE_CODE = 12343;

    private ValueCallback<Uri[]> mFilePathCallback;

    public NormalChromeClient(Activity activity) {
        weakReference = new WeakReference<>(activity);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }

    /**
     * These overloads match the openFileChooser signatures that older WebView versions call, and
     * all of them funnel into the single-argument version.
     */
    public final void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        openFileChooser(valueCallback);
    }

    public final void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
        openFileChooser(valueCallback);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // When the activity is gone no picker starts, yet true is still returned, telling WebView
        // the request was handled.
        if (weakReference == null || weakReference.get() == null) return true;
        mFilePathCallback = filePathCallback;
        Intent filePickIntent = new Intent(Intent.ACTION_GET_CONTENT);
        filePickIntent.addCategory(Intent.CATEGORY_OPENABLE);
        filePickIntent.setType("image/*");
        weakReference.get().startActivityForResult(Intent.createChooser(filePickIntent, "File Browser"), REQUEST_UPLOAD_FILE_CODE);
        return true;
    }

    private Intent createCameraIntent() {
        Intent cameraIntent = new Intent(Intent.ACTION_GET_CONTENT);
        cameraIntent.setType("image/*");
        return cameraIntent;
    }

    /**
     * Must be forwarded from the hosting activity. Only results with this request code are
     * handled; a result other than RESULT_OK delivers null.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_UPLOAD_FILE_CODE) {
            if (resultCode != Activity.RESULT_OK) data = null;
            // result feeds only the single-Uri callback; the array callback is built from the data
            // string or the clip data instead.
            Uri result = data == null ? null : data.getData();
            if (mFilePathCallback != null) {
                Uri[] results = null;

                if (data != null) {

                    String dataString = data.getDataString();
                    ClipData clipData = data.getClipData();

                    // Example: a multi-select that returns two clip items and no data string
                    // yields a Uri[2] holding both item URIs.
                    if (clipData != null) {
                        results = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            results[i] = item.getUri();
                        }
                    }

                    // A single data string takes precedence over clip data
                    if (dataString != null) {
                        results = new Uri[]{Uri.parse(dataString)};
                    }
                }
                // Clearing after delivery answers each callback once; a pending array callback is
                // served before any pending single-Uri one.
                mFilePathCallback.onReceiveValue(results);
                mFilePathCallback = null;
            } else {
                if (mUploadFile != null) {
                    mUploadFile.onReceiveValue(result);
                    mUploadFile = null;
                }
            }
        }
    }

    public void openFileChooser(ValueCallback<Uri> valueCallback) {
        if (weakReference == null || weakReference.get() == null) return;
        mUploadFile = valueCallback;
        weakReference.get().startActivityForResult(Intent.createChooser(createCameraIntent(), "Image Browser"), REQUEST_UPLOAD_FILE_CODE);
    }
}
