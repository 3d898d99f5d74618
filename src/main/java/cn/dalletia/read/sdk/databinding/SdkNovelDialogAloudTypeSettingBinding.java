/*
 * Keeps typed references to the views of the voice list layout. inflate builds the layout and
 * passes its root to bind; bind finds each view by id in a fixed order and constructs the binding
 * only when all are found.
 */
package cn.dalletia.read.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.dalletia.read.sdk.R;

/**
 * Binding for sdk_novel_dialog_aloud_type_setting: the voice list, also the layout of the other pick-one dialogs.
 */
public final class SdkNovelDialogAloudTypeSettingBinding implements ViewBinding {
  /**
   * Cast from the bound view in bind, so the layout's root must be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final View protectEyeLayout;

  @NonNull
  public final RecyclerView rvType;

  @NonNull
  public final TextView tvTitle;

  private SdkNovelDialogAloudTypeSettingBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBack, @NonNull View protectEyeLayout, @NonNull RecyclerView rvType, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.protectEyeLayout = protectEyeLayout;
    this.rvType = rvType;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkNovelDialogAloudTypeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkNovelDialogAloudTypeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false; attaching is done by addView below, after layout params
    // from parent have been applied.
    View root = inflater.inflate(R.layout.sdk_novel_dialog_aloud_type_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkNovelDialogAloudTypeSettingBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the exception after the block names the missing view; with
    // rv_type absent, iv_back and protect_eye_layout pass and the message names rv_type.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.protect_eye_layout;
      View protectEyeLayout = rootView.findViewById(id);
      if (protectEyeLayout == null) {
        break missingId;
      }

      id = R.id.rv_type;
      RecyclerView rvType = rootView.findViewById(id);
      if (rvType == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new SdkNovelDialogAloudTypeSettingBinding((FrameLayout) rootView, ivBack, protectEyeLayout, rvType, tvTitle);
    }
    // Reached only by a break; a run in which every lookup succeeds never gets here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
