/*
 * Gives typed access to the check-mark image and the label of a list row layout, inside a
 * ConstraintLayout root. inflate builds the row and passes it to bind, which finds both views by
 * id and throws, naming the id, if either is absent.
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

/**
 * Binding for sdk_novel_item_aloud_type: a row of a pick-one list (voice, download count, setting).
 */
public final class SdkNovelItemAloudTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivChecked;

  @NonNull
  public final TextView tvChapterName;

  private SdkNovelItemAloudTypeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivChecked, @NonNull TextView tvChapterName) {
    this.rootView = rootView;
    this.ivChecked = ivChecked;
    this.tvChapterName = tvChapterName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkNovelItemAloudTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent with attachToParent false gives the root layout params from that parent
   * without adding it, which leaves placing the row to whoever holds the parent.
   */
  @NonNull
  public static SdkNovelItemAloudTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sdk_novel_item_aloud_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkNovelItemAloudTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_checked;
      ImageView ivChecked = rootView.findViewById(id);
      if (ivChecked == null) {
        break missingId;
      }

      id = R.id.tv_chapter_name;
      TextView tvChapterName = rootView.findViewById(id);
      if (tvChapterName == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast throws if the row's root is not a
      // ConstraintLayout.
      return new SdkNovelItemAloudTypeBinding((ConstraintLayout) rootView, ivChecked, tvChapterName);
    }
    // id is still the one that came back null; with iv_checked absent, tv_chapter_name is never
    // looked up and the message names iv_checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
