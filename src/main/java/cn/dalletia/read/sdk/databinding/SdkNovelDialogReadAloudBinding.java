/*
 * Holds typed references to the views of the read-aloud panel layout, which a caller reaches
 * through getRoot and the public fields. inflate builds the layout under an optional parent and
 * hands its root to bind; bind resolves each required view by id in a fixed order and throws on
 * the first one it cannot find, so a binding that exists has every view. The root must be a
 * FrameLayout, since bind casts it.
 */
package cn.dalletia.read.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.dalletia.read.sdk.R;
import cn.dalletia.read.sdk.widget.SeekProgressBar;

/**
 * Binding for sdk_novel_dialog_read_aloud: the read-aloud panel.
 */
public final class SdkNovelDialogReadAloudBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivAloudAlarm;

  @NonNull
  public final ImageView ivAloudType;

  @NonNull
  public final ImageView ivListenOff;

  @NonNull
  public final ImageView ivPlayNext;

  @NonNull
  public final ImageView ivPlayPrev;

  @NonNull
  public final ImageView ivPlayStatus;

  @NonNull
  public final LinearLayout llAloudAlarm;

  @NonNull
  public final LinearLayout llListenType;

  @NonNull
  public final View protectEyeLayout;

  /**
   * If the view with the seek_listen_speed id is of another class, the assignment in bind throws a
   * ClassCastException rather than yielding null.
   */
  @NonNull
  public final SeekProgressBar seekListenSpeed;

  @NonNull
  public final TextView tvAloudAlarm;

  @NonNull
  public final TextView tvAloudType;

  @NonNull
  public final TextView tvStopAloud;

  /**
   * Private, so the only way in is bind, which passes every view already checked for null.
   */
  private SdkNovelDialogReadAloudBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivAloudAlarm, @NonNull ImageView ivAloudType, @NonNull ImageView ivListenOff, @NonNull ImageView ivPlayNext, @NonNull ImageView ivPlayPrev, @NonNull ImageView ivPlayStatus, @NonNull LinearLayout llAloudAlarm, @NonNull LinearLayout llListenType, @NonNull View protectEyeLayout, @NonNull SeekProgressBar seekListenSpeed, @NonNull TextView tvAloudAlarm, @NonNull TextView tvAloudType, @NonNull TextView tvStopAloud) {
    this.rootView = rootView;
    this.ivAloudAlarm = ivAloudAlarm;
    this.ivAloudType = ivAloudType;
    this.ivListenOff = ivListenOff;
    this.ivPlayNext = ivPlayNext;
    this.ivPlayPrev = ivPlayPrev;
    this.ivPlayStatus = ivPlayStatus;
    this.llAloudAlarm = llAloudAlarm;
    this.llListenType = llListenType;
    this.protectEyeLayout = protectEyeLayout;
    this.seekListenSpeed = seekListenSpeed;
    this.tvAloudAlarm = tvAloudAlarm;
    this.tvAloudType = tvAloudType;
    this.tvStopAloud = tvStopAloud;
  }

  /**
   * Returns the same FrameLayout bind was given.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build the root's layout params from, so the
   * root's own layout_ attributes are dropped.
   */
  @NonNull
  public static SdkNovelDialogReadAloudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkNovelDialogReadAloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here whatever attachToParent says, so the parent only supplies layout params; a
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.sdk_novel_dialog_read_aloud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkNovelDialogReadAloudBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup; after a break it still holds the id that came back
    // null.
    int id;
    // A labeled block instead of nested ifs: each failed lookup jumps straight past the
    // constructor call to the throw.
    missingId: {
      id = R.id.iv_aloud_alarm;
      ImageView ivAloudAlarm = rootView.findViewById(id);
      if (ivAloudAlarm == null) {
        break missingId;
      }

      id = R.id.iv_aloud_type;
      ImageView ivAloudType = rootView.findViewById(id);
      if (ivAloudType == null) {
        break missingId;
      }

      id = R.id.iv_listen_off;
      ImageView ivListenOff = rootView.findViewById(id);
      if (ivListenOff == null) {
        break missingId;
      }

      id = R.id.iv_play_next;
      ImageView ivPlayNext = rootView.findViewById(id);
      if (ivPlayNext == null) {
        break missingId;
      }

      id = R.id.iv_play_prev;
      ImageView ivPlayPrev = rootView.findViewById(id);
      if (ivPlayPrev == null) {
        break missingId;
      }

      id = R.id.iv_play_status;
      ImageView ivPlayStatus = rootView.findViewById(id);
      if (ivPlayStatus == null) {
        break missingId;
      }

      id = R.id.ll_aloud_alarm;
      LinearLayout llAloudAlarm = rootView.findViewById(id);
      if (llAloudAlarm == null) {
        break missingId;
      }

      id = R.id.ll_listen_type;
      LinearLayout llListenType = rootView.findViewById(id);
      if (llListenType == null) {
        break missingId;
      }

      id = R.id.protect_eye_layout;
      View protectEyeLayout = rootView.findViewById(id);
      if (protectEyeLayout == null) {
        break missingId;
      }

      id = R.id.seek_listen_speed;
      SeekProgressBar seekListenSpeed = rootView.findViewById(id);
      if (seekListenSpeed == null) {
        break missingId;
      }

      id = R.id.tv_aloud_alarm;
      TextView tvAloudAlarm = rootView.findViewById(id);
      if (tvAloudAlarm == null) {
        break missingId;
      }

      id = R.id.tv_aloud_type;
      TextView tvAloudType = rootView.findViewById(id);
      if (tvAloudType == null) {
        break missingId;
      }

      id = R.id.tv_stop_aloud;
      TextView tvStopAloud = rootView.findViewById(id);
      if (tvStopAloud == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed.
      return new SdkNovelDialogReadAloudBinding((FrameLayout) rootView, ivAloudAlarm, ivAloudType, ivListenOff, ivPlayNext, ivPlayPrev, ivPlayStatus, llAloudAlarm, llListenType, protectEyeLayout, seekListenSpeed, tvAloudAlarm, tvAloudType, tvStopAloud);
    }
    // For a missing tv_stop_aloud, the twelve earlier lookups pass and the message ends with the
    // full resource name for tv_stop_aloud.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
