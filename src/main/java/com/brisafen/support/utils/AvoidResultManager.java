/*
 * Starts activities through a headless ResultFragment, one per activity, reused by tag. The
 * fragment keeps a callback per request code and calls it when that code's result comes back.
 */
package com.brisafen.support.utils;

import android.content.Intent;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * startActivityForResult with the result handed to a callback instead of the activity's
 * onActivityResult, through a view-less fragment added to the activity.
 */
public class AvoidResultManager {

    public interface Callback {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    private static final String TAG = "AvoidResultManager";
    private final FragmentActivity mActivity;

    public AvoidResultManager(FragmentActivity activity) {
        mActivity = activity;
    }

    public void startForResult(Intent intent, int requestCode, Callback callback) {
        ResultFragment fragment = resultFragment();
        // The callback is stored before the start, so it is already there when the result arrives.
        // Starting twice with the same code keeps only the later callback.
        fragment.mCallbacks.put(requestCode, callback);
        fragment.startActivityForResult(intent, requestCode);
    }

    private ResultFragment resultFragment() {
        FragmentManager fm = mActivity.getSupportFragmentManager();
        ResultFragment fragment = (ResultFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new ResultFragment();
            // commitNow attaches the fragment at once, so startActivityForResult can be called on
            // it in the same step.
            fm.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }

    public static class ResultFragment extends Fragment {
        final SparseArray<Callback> mCallbacks = new SparseArray<>();

        @SuppressWarnings("deprecation")
        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            Callback callback = mCallbacks.get(requestCode);
            // The entry is removed as soon as it is read, so each callback runs at most once; a
            // code with no entry is ignored.
            mCallbacks.remove(requestCode);
            if (callback != null) {
                callback.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
