/*
 * Gives typed access to the views of the chapter download dialog layout. A caller inflates it,
 * optionally into a parent, or binds a view tree it already holds; both paths end in bind, which
 * resolves every view by id before building the binding, so a caller never sees a partly filled
 * one.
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
 * Binding for sdk_novel_dialog_down_chapter: the chapter download dialog.
 */
public final class SdkNovelDialogDownChapterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final View protectEyeLayout;

  @NonNull
  public final RecyclerView rvDownload;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, with views it has checked for null.
   */
  private SdkNovelDialogDownChapterBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBack, @NonNull View protectEyeLayout, @NonNull RecyclerView rvDownload, @NonNull TextView tvConfirm, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.protectEyeLayout = protectEyeLayout;
    this.rvDownload = rvDownload;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkNovelDialogDownChapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkNovelDialogDownChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but not attaching lets the parent shape the root's layout params,
    // while addView below decides whether it joins the parent.
    View root = inflater.inflate(R.layout.sdk_novel_dialog_down_chapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up five views in order; if, say, tv_confirm is missing, the three before it are found,
   * the lookup stops there and the NullPointerException names tv_confirm; views after it are not
   * looked up.
   */
  @NonNull
  public static SdkNovelDialogDownChapterBinding bind(@NonNull View rootView) {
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

      id = R.id.rv_download;
      RecyclerView rvDownload = rootView.findViewById(id);
      if (rvDownload == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to FrameLayout here, which throws if the layout's top view is another
      // type.
      return new SdkNovelDialogDownChapterBinding((FrameLayout) rootView, ivBack, protectEyeLayout, rvDownload, tvConfirm, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
