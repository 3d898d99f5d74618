/*
 * Shows three choices at the bottom of the screen, and each one dismisses the dialog first. Camera
 * and gallery launch an intent through AvoidResultManager, with a lambda that receives the result.
 * On RESULT_OK the returned data is written to a new .jpg file in the cache directory; on any
 * other result nothing is read. Either way deliver passes the path, or null, to the callback if
 * one is set.
 */
package com.brisafen.support.widget.imgpick;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.brisafen.base.R;
import com.brisafen.support.utils.AvoidResultManager;
import com.brisafen.support.widget.dialog.BaseDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Bottom sheet offering the camera or the gallery; the picture taken or picked is copied to a
 * file in the app's cache and its path handed to the callback (null when none came back).
 */
public class PicturePickDialog extends BaseDialog {

    public interface OnGetPictureCallback {
        void onGetPicture(String path);
    }

    /**
     * These two request codes tell the camera launch and the gallery launch apart.
     */
    private static final int REQUEST_CAMERA = 0x6a1;
    private static final int REQUEST_ALBUM = 0x6a2;

    /**
     * Kept for the cache directory and the content resolver, which the result handlers need after
     * the dialog is dismissed.
     */
    private final FragmentActivity mActivity;
    private final AvoidResultManager mResultManager;
    private OnGetPictureCallback mCallback;

    public PicturePickDialog(FragmentActivity activity) {
        super(activity);
        mActivity = activity;
        mResultManager = new AvoidResultManager(activity);
        setView(R.layout.dialog_picture_pick)
                .gravity(Gravity.BOTTOM)
                .width(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void setOnGetPictureCallback(OnGetPictureCallback callback) {
        mCallback = callback;
    }

    @Override
    protected void initView() {
        getView(R.id.tv_pick_camera).setOnClickListener(v -> {
            dismiss();
            // The intent gives the camera no output location, so the camera returns its picture in
            // the result's extras, where fromCamera reads it.
            mResultManager.startForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA,
                    (requestCode, resultCode, data) -> deliver(resultCode == Activity.RESULT_OK ? fromCamera(data) : null));
        });
        getView(R.id.tv_pick_album).setOnClickListener(v -> {
            dismiss();
            Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            pick.setType("image/*");
            mResultManager.startForResult(pick, REQUEST_ALBUM,
                    (requestCode, resultCode, data) -> deliver(resultCode == Activity.RESULT_OK ? fromAlbum(data) : null));
        });
        getView(R.id.tv_pick_cancel).setOnClickListener(v -> dismiss());
    }

    private void deliver(String path) {
        if (mCallback != null) {
            mCallback.onGetPicture(path);
        }
    }

    private File newPictureFile() {
        // The name comes from the current time in milliseconds, so each pick gets its own file
        // instead of overwriting the last one.
        return new File(mActivity.getCacheDir(), "pick_" + System.currentTimeMillis() + ".jpg");
    }

    /** The camera's picture, handed back as a bitmap in the result. */
    private String fromCamera(Intent data) {
        // A missing intent, missing extras or a missing "data" entry all end in a null path.
        Bitmap bitmap = data == null || data.getExtras() == null ? null : (Bitmap) data.getExtras().get("data");
        if (bitmap == null) {
            return null;
        }
        File file = newPictureFile();
        try (OutputStream out = new FileOutputStream(file)) {
            // Compresses at quality 90 of 100. An IOException from opening or writing the file
            // gives null.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }

    /** The picked picture's content, copied out of its content URI. */
    private String fromAlbum(Intent data) {
        if (data == null || data.getData() == null) {
            return null;
        }
        File file = newPictureFile();
        // Try-with-resources closes both streams, however the block ends.
        try (InputStream in = mActivity.getContentResolver().openInputStream(data.getData());
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read returns -1 at the end of the stream, or 0.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
