/*
 * Holds typed references to the sdk_novel_item_chapter_list layout: its ConstraintLayout root,
 * which also serves as the tvChapterItem field, plus two ImageViews and a TextView looked up by
 * id. inflate builds the tree without attaching it and optionally adds it to a parent. bind then
 * fills the fields or throws, naming the first missing id.
 */
package cn.dalletia.read.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.dalletia.read.sdk.R;

public final class SdkNovelItemChapterListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCacheStatus;

  @NonNull
  public final ImageView ivLock;

  /**
   * Not a child: bind assigns the root itself here, so this field and getRoot return the same
   * object.
   */
  @NonNull
  public final ConstraintLayout tvChapterItem;

  @NonNull
  public final TextView tvChapterName;

  private SdkNovelItemChapterListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCacheStatus, @NonNull ImageView ivLock,
      @NonNull ConstraintLayout tvChapterItem, @NonNull TextView tvChapterName) {
    this.rootView = rootView;
    this.ivCacheStatus = ivCacheStatus;
    this.ivLock = ivLock;
    this.tvChapterItem = tvChapterItem;
    this.tvChapterName = tvChapterName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkNovelItemChapterListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkNovelItemChapterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sdk_novel_item_chapter_list, parent, false);
    if (attachToParent) {
      // Passing true requires a non-null parent, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkNovelItemChapterListBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Only three ids are searched; the root is taken as given, so tvChapterItem can never be
    // reported as missing.
    missingId: {
      id = R.id.ivCacheStatus;
      ImageView ivCacheStatus = rootView.findViewById(id);
      if (ivCacheStatus == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      ImageView ivLock = rootView.findViewById(id);
      if (ivLock == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a ConstraintLayout, but only after
      // ivCacheStatus and iv_lock were both found; an earlier missing child is reported first.
      ConstraintLayout tvChapterItem = (ConstraintLayout) rootView;

      id = R.id.tv_chapter_name;
      TextView tvChapterName = rootView.findViewById(id);
      if (tvChapterName == null) {
        break missingId;
      }

      return new SdkNovelItemChapterListBinding((ConstraintLayout) rootView, ivCacheStatus, ivLock,
          tvChapterItem, tvChapterName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
