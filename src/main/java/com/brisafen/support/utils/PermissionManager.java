/*
 * Requests runtime permissions through a headless PermissionFragment, one per activity, found by
 * tag. The setters configure the manager and return it for chaining. requestPermission checks
 * every permission first. If all are held, the callback runs at once; otherwise the fragment asks
 * the system and passes the result back to onResult. destroy drops the activity and the callback,
 * so a result that arrives later shows nothing and calls nothing.
 */
package com.brisafen.support.utils;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.brisafen.base.R;

/**
 * Asks for runtime permissions; the result callback runs once all are granted. When one is
 * refused and the setting dialog is on, a dialog with the given title and message offers the
 * app's settings page.
 */
public class PermissionManager {

    /**
     * Only a full grant is reported to the caller; a refusal reaches it only through the optional
     * settings dialog.
     */
    public interface ResultCallback {
        void onGranted();
    }

    private static final String TAG = "PermissionManager";
    private static final int REQUEST_CODE = 0x5e7;

    private FragmentActivity mActivity;
    private boolean mShowSettingDialog;
    private String mDialogTitle;
    private String mDialogMessage;
    private ResultCallback mCallback;

    public PermissionManager(FragmentActivity activity) {
        mActivity = activity;
    }

    public PermissionManager setIsShowSettingDialog(boolean show) {
        mShowSettingDialog = show;
        return this;
    }

    public PermissionManager setDialogTitle(String title) {
        mDialogTitle = title;
        return this;
    }

    public PermissionManager setDialogMessage(String message) {
        mDialogMessage = message;
        return this;
    }

    public PermissionManager setResultCallback(ResultCallback callback) {
        mCallback = callback;
        return this;
    }

    public void requestPermission(String... permissions) {
        if (mActivity == null) {
            return;
        }
        boolean granted = true;
        for (String permission : permissions) {
            // A single missing permission makes the whole check false. An empty argument list
            // leaves it true, so the callback runs without asking.
            granted &= ContextCompat.checkSelfPermission(mActivity, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            onResult(true);
            return;
        }
        FragmentManager fm = mActivity.getSupportFragmentManager();
        PermissionFragment fragment = (PermissionFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionFragment();
            // commitNow attaches the fragment at once, so requestPermissions can be called on it
            // in the same step.
            fm.beginTransaction().add(fragment, TAG).commitNow();
        }
        // The fragment is reassigned on each request, so a result goes to the manager that asked
        // last on this activity.
        fragment.mManager = this;
        fragment.requestPermissions(permissions, REQUEST_CODE);
    }

    /**
     * On refusal the callback never runs. The dialog appears only when it is turned on and the
     * activity is still present and not finishing; otherwise nothing is shown.
     */
    void onResult(boolean granted) {
        if (granted) {
            if (mCallback != null) {
                mCallback.onGranted();
            }
        } else if (mShowSettingDialog && mActivity != null && !mActivity.isFinishing()) {
            // The positive button opens this app's details page in system settings, and the
            // negative button only closes the dialog.
            new AlertDialog.Builder(mActivity)
                    .setTitle(mDialogTitle)
                    .setMessage(mDialogMessage)
                    .setNegativeButton(R.string.brisafen_cancel, null)
                    .setPositiveButton(R.string.brisafen_go_setting, (dialog, which) -> mActivity.startActivity(
                            new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package", mActivity.getPackageName(), null))))
                    .show();
        }
    }

    /**
     * After this, requestPermission returns at once, and a late grant finds no callback to call.
     */
    public void destroy() {
        mActivity = null;
        mCallback = null;
    }

    public static class PermissionFragment extends Fragment {
        PermissionManager mManager;

        @SuppressWarnings("deprecation")
        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            // An empty result array, as when the request is interrupted, counts as refused,
            // because granted starts false for it.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            if (mManager != null) {
                mManager.onResult(granted);
            }
        }
    }
}
