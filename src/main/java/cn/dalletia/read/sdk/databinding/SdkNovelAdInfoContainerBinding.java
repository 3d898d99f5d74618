/*
 * Holds a typed reference to the single FrameLayout child of the sdk_novel_ad_info_container
 * layout, alongside its ConstraintLayout root. inflate builds the tree without attaching it,
 * optionally adds it to the parent, and then calls bind. bind looks the child up once and, if it
 * is absent, throws with the child's resource name.
 */
package cn.dalletia.read.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.dalletia.read.sdk.R;

public final class SdkNovelAdInfoContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flInformationAdView;

  private SdkNovelAdInfoContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flInformationAdView) {
    this.rootView = rootView;
    this.flInformationAdView = flInformationAdView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkNovelAdInfoContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no layout params can be derived for the root, so the layout_ attributes on
    // the layout's root element are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkNovelAdInfoContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sdk_novel_ad_info_container, parent, false);
    // Passing true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkNovelAdInfoContainerBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.flInformation_ad_view;
      FrameLayout flInformationAdView = rootView.findViewById(id);
      if (flInformationAdView == null) {
        break missingId;
      }

      // If the tree's root is not a ConstraintLayout, this cast throws ClassCastException even
      // though the child was found.
      return new SdkNovelAdInfoContainerBinding((ConstraintLayout) rootView,
          flInformationAdView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
