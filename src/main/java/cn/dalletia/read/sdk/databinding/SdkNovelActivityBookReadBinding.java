/*
 * Holds typed references to the views of the reading screen layout, found once so callers need no
 * id lookups. A caller gets an instance through inflate, which builds the layout and passes its
 * root to bind, or by calling bind on a view it already has. bind looks up each required view by
 * id and, if all are there, hands them to the private constructor; the first one missing stops the
 * lookups with an exception naming that id. The references are final and set only in the
 * constructor.
 */
package cn.dalletia.read.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import cn.dalletia.read.sdk.R;
import cn.dalletia.read.sdk.page.ReadMenu;
import cn.dalletia.read.sdk.page.ReadView;

/**
 * Binding for sdk_novel_activity_book_read: the reading screen (its drawer is the root).
 */
public final class SdkNovelActivityBookReadBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; bind casts it to DrawerLayout, so a root of
   * another type fails there.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * Found by id from the root; since findViewById also checks the view it is called on, this is
   * the root itself when the root carries the drawer_layout id.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout drawerLayoutContent;

  @NonNull
  public final FrameLayout flAdContainer;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final FrameLayout flLoading;

  @NonNull
  public final FrameLayout flReload;

  @NonNull
  public final View horLine;

  @NonNull
  public final View layoutGuide;

  @NonNull
  public final View protectEyeLayout;

  @NonNull
  public final ReadMenu readMenu;

  @NonNull
  public final ReadView readView;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvReload;

  @NonNull
  public final View verLine;

  /**
   * Private: instances come only from bind, after every view has been found, so no field is null.
   */
  private SdkNovelActivityBookReadBinding(@NonNull DrawerLayout rootView, @NonNull ConstraintLayout clContent, @NonNull DrawerLayout drawerLayout, @NonNull FrameLayout drawerLayoutContent, @NonNull FrameLayout flAdContainer, @NonNull FrameLayout flContent, @NonNull FrameLayout flLoading, @NonNull FrameLayout flReload, @NonNull View horLine, @NonNull View layoutGuide, @NonNull View protectEyeLayout, @NonNull ReadMenu readMenu, @NonNull ReadView readView, @NonNull TextView tvDesc, @NonNull TextView tvExit, @NonNull TextView tvLoading, @NonNull TextView tvReload, @NonNull View verLine) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.drawerLayout = drawerLayout;
    this.drawerLayoutContent = drawerLayoutContent;
    this.flAdContainer = flAdContainer;
    this.flContent = flContent;
    this.flLoading = flLoading;
    this.flReload = flReload;
    this.horLine = horLine;
    this.layoutGuide = layoutGuide;
    this.protectEyeLayout = protectEyeLayout;
    this.readMenu = readMenu;
    this.readView = readView;
    this.tvDesc = tvDesc;
    this.tvExit = tvExit;
    this.tvLoading = tvLoading;
    this.tvReload = tvReload;
    this.verLine = verLine;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the layout with no parent, so its root gets no layout params from a container.
   */
  @NonNull
  public static SdkNovelActivityBookReadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkNovelActivityBookReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when asked to attach, so the parent's layout params are applied to
    // the root without adding it yet; the add happens below, then bind runs on the root.
    View root = inflater.inflate(R.layout.sdk_novel_activity_book_read, parent, false);
    // attachToParent true needs a non-null parent, or this call fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkNovelActivityBookReadBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, so after a break it names the view that was missing.
    int id;
    // Each lookup breaks out of this block on null, skipping the construction; for example, if
    // fl_loading is absent, the lookups for cl_content through fl_content pass and the break lands
    // on the throw with id set to R.id.fl_loading.
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.drawer_layout;
      DrawerLayout drawerLayout = rootView.findViewById(id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.drawer_layout_content;
      FrameLayout drawerLayoutContent = rootView.findViewById(id);
      if (drawerLayoutContent == null) {
        break missingId;
      }

      id = R.id.fl_ad_container;
      FrameLayout flAdContainer = rootView.findViewById(id);
      if (flAdContainer == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.fl_loading;
      FrameLayout flLoading = rootView.findViewById(id);
      if (flLoading == null) {
        break missingId;
      }

      id = R.id.fl_reload;
      FrameLayout flReload = rootView.findViewById(id);
      if (flReload == null) {
        break missingId;
      }

      id = R.id.hor_line;
      View horLine = rootView.findViewById(id);
      if (horLine == null) {
        break missingId;
      }

      id = R.id.layout_guide;
      View layoutGuide = rootView.findViewById(id);
      if (layoutGuide == null) {
        break missingId;
      }

      id = R.id.protect_eye_layout;
      View protectEyeLayout = rootView.findViewById(id);
      if (protectEyeLayout == null) {
        break missingId;
      }

      id = R.id.read_menu;
      ReadMenu readMenu = rootView.findViewById(id);
      if (readMenu == null) {
        break missingId;
      }

      id = R.id.read_view;
      ReadView readView = rootView.findViewById(id);
      if (readView == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_exit;
      TextView tvExit = rootView.findViewById(id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = rootView.findViewById(id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tv_reload;
      TextView tvReload = rootView.findViewById(id);
      if (tvReload == null) {
        break missingId;
      }

      id = R.id.ver_line;
      View verLine = rootView.findViewById(id);
      if (verLine == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups found a view.
      return new SdkNovelActivityBookReadBinding((DrawerLayout) rootView, clContent, drawerLayout, drawerLayoutContent, flAdContainer, flContent, flLoading, flReload, horLine, layoutGuide, protectEyeLayout, readMenu, readView, tvDesc, tvExit, tvLoading, tvReload, verLine);
    }
    // getResourceName gives the full package:type/entry name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
