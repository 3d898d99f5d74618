/*
 * Holds typed references to every view of the sdk_novel_dialog_read_book_style layout: a
 * ConstraintLayout root plus thirty-two required descendants. These include two SeekProgressBar
 * and two SimpleSeekBar sliders, two RecyclerViews, two Switches, and a set of container layouts,
 * images and TextView labels. The root is exposed twice, as the private root returned by getRoot
 * and as the public rootView field. Both inflate methods end in bind, which checks children in a
 * fixed order. It then either builds the binding with all of them or throws, naming the first id
 * it could not find.
 */
package cn.dalletia.read.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.dalletia.read.sdk.R;
import cn.dalletia.read.sdk.widget.SeekProgressBar;
import cn.dalletia.read.sdk.widget.seek.SimpleSeekBar;

public final class SdkNovelDialogReadBookStyleBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores the same object here and in rootView, so the two are
   * interchangeable.
   */
  @NonNull
  private final ConstraintLayout root;

  /**
   * Line size and text size use SeekProgressBar while the two spacing sliders use SimpleSeekBar;
   * the layout must declare matching classes or the assignment in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final SeekProgressBar dsbLineSize;

  @NonNull
  public final SimpleSeekBar dsbParagraphSpacing;

  @NonNull
  public final SimpleSeekBar dsbTextLetterSpacing;

  @NonNull
  public final SeekProgressBar dsbTextSize;

  @NonNull
  public final ImageView ivClickGo;

  @NonNull
  public final ImageView ivFont;

  @NonNull
  public final ImageView ivPageAnimFont;

  @NonNull
  public final ConstraintLayout layoutClickSetting;

  @NonNull
  public final LinearLayout layoutFont;

  @NonNull
  public final ConstraintLayout layoutFontSetting;

  @NonNull
  public final ConstraintLayout layoutKeepScreen;

  @NonNull
  public final LinearLayout layoutLinesize;

  @NonNull
  public final ConstraintLayout layoutPageAnim;

  @NonNull
  public final ConstraintLayout layoutPageAnimV2;

  @NonNull
  public final LinearLayout layoutPageAnime;

  @NonNull
  public final LinearLayout layoutTextsize;

  @NonNull
  public final ConstraintLayout layoutUnlockChapter;

  /**
   * Typed as plain View, so bind accepts any view class at this id without a cast failure.
   */
  @NonNull
  public final View protectEyeLayout;

  /**
   * Public alias of the root: bind passes the same cast view here as in root, so this is the whole
   * inflated tree, not a child of it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvPageAnim;

  @NonNull
  public final RecyclerView rvStyle;

  @NonNull
  public final Switch swBright;

  @NonNull
  public final Switch swUnlockChapter;

  @NonNull
  public final TextView tvClickTitle;

  @NonNull
  public final TextView tvFontSwitch;

  @NonNull
  public final TextView tvFontTitle;

  @NonNull
  public final TextView tvKeepScreenTitle;

  @NonNull
  public final TextView tvLineSizeTitle;

  @NonNull
  public final TextView tvPageAnim;

  @NonNull
  public final TextView tvPageAnimSwitch;

  @NonNull
  public final TextView tvPageAnimV2;

  @NonNull
  public final TextView tvTextSizeTitle;

  @NonNull
  public final TextView tvUnlockChapterTitle;

  /**
   * Arguments are positional and many share a type, so swapping two TextViews or two
   * ConstraintLayouts compiles silently and binds the wrong views; the order must match the call
   * at the end of bind.
   */
  private SdkNovelDialogReadBookStyleBinding(@NonNull ConstraintLayout root,
      @NonNull SeekProgressBar dsbLineSize, @NonNull SimpleSeekBar dsbParagraphSpacing,
      @NonNull SimpleSeekBar dsbTextLetterSpacing, @NonNull SeekProgressBar dsbTextSize,
      @NonNull ImageView ivClickGo, @NonNull ImageView ivFont, @NonNull ImageView ivPageAnimFont,
      @NonNull ConstraintLayout layoutClickSetting, @NonNull LinearLayout layoutFont,
      @NonNull ConstraintLayout layoutFontSetting, @NonNull ConstraintLayout layoutKeepScreen,
      @NonNull LinearLayout layoutLinesize, @NonNull ConstraintLayout layoutPageAnim,
      @NonNull ConstraintLayout layoutPageAnimV2, @NonNull LinearLayout layoutPageAnime,
      @NonNull LinearLayout layoutTextsize, @NonNull ConstraintLayout layoutUnlockChapter,
      @NonNull View protectEyeLayout, @NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvPageAnim, @NonNull RecyclerView rvStyle, @NonNull Switch swBright,
      @NonNull Switch swUnlockChapter, @NonNull TextView tvClickTitle,
      @NonNull TextView tvFontSwitch, @NonNull TextView tvFontTitle,
      @NonNull TextView tvKeepScreenTitle, @NonNull TextView tvLineSizeTitle,
      @NonNull TextView tvPageAnim, @NonNull TextView tvPageAnimSwitch,
      @NonNull TextView tvPageAnimV2, @NonNull TextView tvTextSizeTitle,
      @NonNull TextView tvUnlockChapterTitle) {
    // Only bind calls this private constructor, after every lookup succeeded, so none of these
    // assignments receives null.
    this.root = root;
    this.dsbLineSize = dsbLineSize;
    this.dsbParagraphSpacing = dsbParagraphSpacing;
    this.dsbTextLetterSpacing = dsbTextLetterSpacing;
    this.dsbTextSize = dsbTextSize;
    this.ivClickGo = ivClickGo;
    this.ivFont = ivFont;
    this.ivPageAnimFont = ivPageAnimFont;
    this.layoutClickSetting = layoutClickSetting;
    this.layoutFont = layoutFont;
    this.layoutFontSetting = layoutFontSetting;
    this.layoutKeepScreen = layoutKeepScreen;
    this.layoutLinesize = layoutLinesize;
    this.layoutPageAnim = layoutPageAnim;
    this.layoutPageAnimV2 = layoutPageAnimV2;
    this.layoutPageAnime = layoutPageAnime;
    this.layoutTextsize = layoutTextsize;
    this.layoutUnlockChapter = layoutUnlockChapter;
    this.protectEyeLayout = protectEyeLayout;
    this.rootView = rootView;
    this.rvPageAnim = rvPageAnim;
    this.rvStyle = rvStyle;
    this.swBright = swBright;
    this.swUnlockChapter = swUnlockChapter;
    this.tvClickTitle = tvClickTitle;
    this.tvFontSwitch = tvFontSwitch;
    this.tvFontTitle = tvFontTitle;
    this.tvKeepScreenTitle = tvKeepScreenTitle;
    this.tvLineSizeTitle = tvLineSizeTitle;
    this.tvPageAnim = tvPageAnim;
    this.tvPageAnimSwitch = tvPageAnimSwitch;
    this.tvPageAnimV2 = tvPageAnimV2;
    this.tvTextSizeTitle = tvTextSizeTitle;
    this.tvUnlockChapterTitle = tvUnlockChapterTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SdkNovelDialogReadBookStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means nothing is attached and the root's layout_ attributes get no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkNovelDialogReadBookStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching during inflate would return the
    // parent rather than this layout's root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.sdk_novel_dialog_read_book_style, parent, false);
    // Passing true requires a non-null parent, because addView is called on it; the new root is
    // added as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkNovelDialogReadBookStyleBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // A break leaves this block with id set to the lookup that just failed, skipping the return so
    // control reaches the throw below.
    missingId: {
      // Lookups run in this order and the first null stops the scan: if both iv_font and sw_bright
      // were absent, only iv_font would appear in the exception message.
      id = R.id.dsb_line_size;
      // findViewById searches rootView and its descendants; a view of another class at this id
      // throws ClassCastException here rather than being reported as missing.
      SeekProgressBar dsbLineSize = rootView.findViewById(id);
      if (dsbLineSize == null) {
        break missingId;
      }

      id = R.id.dsb_paragraph_spacing;
      SimpleSeekBar dsbParagraphSpacing = rootView.findViewById(id);
      if (dsbParagraphSpacing == null) {
        break missingId;
      }

      id = R.id.dsb_text_letter_spacing;
      SimpleSeekBar dsbTextLetterSpacing = rootView.findViewById(id);
      if (dsbTextLetterSpacing == null) {
        break missingId;
      }

      id = R.id.dsb_text_size;
      SeekProgressBar dsbTextSize = rootView.findViewById(id);
      if (dsbTextSize == null) {
        break missingId;
      }

      id = R.id.iv_click_go;
      ImageView ivClickGo = rootView.findViewById(id);
      if (ivClickGo == null) {
        break missingId;
      }

      id = R.id.iv_font;
      ImageView ivFont = rootView.findViewById(id);
      if (ivFont == null) {
        break missingId;
      }

      id = R.id.iv_page_anim_font;
      ImageView ivPageAnimFont = rootView.findViewById(id);
      if (ivPageAnimFont == null) {
        break missingId;
      }

      // Nested ConstraintLayouts and LinearLayouts are matched by id only, so any of them may sit
      // at any depth below the root.
      id = R.id.layout_click_setting;
      ConstraintLayout layoutClickSetting = rootView.findViewById(id);
      if (layoutClickSetting == null) {
        break missingId;
      }

      id = R.id.layout_font;
      LinearLayout layoutFont = rootView.findViewById(id);
      if (layoutFont == null) {
        break missingId;
      }

      id = R.id.layout_font_setting;
      ConstraintLayout layoutFontSetting = rootView.findViewById(id);
      if (layoutFontSetting == null) {
        break missingId;
      }

      id = R.id.layout_keep_screen;
      ConstraintLayout layoutKeepScreen = rootView.findViewById(id);
      if (layoutKeepScreen == null) {
        break missingId;
      }

      id = R.id.layout_linesize;
      LinearLayout layoutLinesize = rootView.findViewById(id);
      if (layoutLinesize == null) {
        break missingId;
      }

      id = R.id.layout_page_anim;
      ConstraintLayout layoutPageAnim = rootView.findViewById(id);
      if (layoutPageAnim == null) {
        break missingId;
      }

      id = R.id.layout_page_anim_v2;
      ConstraintLayout layoutPageAnimV2 = rootView.findViewById(id);
      if (layoutPageAnimV2 == null) {
        break missingId;
      }

      id = R.id.layout_page_anime;
      LinearLayout layoutPageAnime = rootView.findViewById(id);
      if (layoutPageAnime == null) {
        break missingId;
      }

      id = R.id.layout_textsize;
      LinearLayout layoutTextsize = rootView.findViewById(id);
      if (layoutTextsize == null) {
        break missingId;
      }

      id = R.id.layout_unlock_chapter;
      ConstraintLayout layoutUnlockChapter = rootView.findViewById(id);
      if (layoutUnlockChapter == null) {
        break missingId;
      }

      id = R.id.protect_eye_layout;
      // No subclass is required here, so only the absence of the id can fail this step.
      View protectEyeLayout = rootView.findViewById(id);
      if (protectEyeLayout == null) {
        break missingId;
      }

      // The root cast sits after eighteen lookups: a root that is not a ConstraintLayout but also
      // lacks, say, iv_font is reported as missing iv_font, and the ClassCastException appears
      // only once those eighteen children exist.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      // The remaining fourteen children are looked up the same way; rootView_ is already cast, but
      // the search still runs on the uncast parameter.
      id = R.id.rv_page_anim;
      RecyclerView rvPageAnim = rootView.findViewById(id);
      if (rvPageAnim == null) {
        break missingId;
      }

      id = R.id.rv_style;
      RecyclerView rvStyle = rootView.findViewById(id);
      if (rvStyle == null) {
        break missingId;
      }

      // These fields use the platform android.widget.Switch class, so the view at each id must be
      // that class or a subclass of it.
      id = R.id.sw_bright;
      Switch swBright = rootView.findViewById(id);
      if (swBright == null) {
        break missingId;
      }

      id = R.id.sw_unlock_chapter;
      Switch swUnlockChapter = rootView.findViewById(id);
      if (swUnlockChapter == null) {
        break missingId;
      }

      id = R.id.tv_click_title;
      TextView tvClickTitle = rootView.findViewById(id);
      if (tvClickTitle == null) {
        break missingId;
      }

      id = R.id.tv_font_switch;
      TextView tvFontSwitch = rootView.findViewById(id);
      if (tvFontSwitch == null) {
        break missingId;
      }

      id = R.id.tv_font_title;
      TextView tvFontTitle = rootView.findViewById(id);
      if (tvFontTitle == null) {
        break missingId;
      }

      id = R.id.tv_keep_screen_title;
      TextView tvKeepScreenTitle = rootView.findViewById(id);
      if (tvKeepScreenTitle == null) {
        break missingId;
      }

      id = R.id.tv_line_size_title;
      TextView tvLineSizeTitle = rootView.findViewById(id);
      if (tvLineSizeTitle == null) {
        break missingId;
      }

      id = R.id.tv_page_anim;
      TextView tvPageAnim = rootView.findViewById(id);
      if (tvPageAnim == null) {
        break missingId;
      }

      id = R.id.tv_page_anim_switch;
      TextView tvPageAnimSwitch = rootView.findViewById(id);
      if (tvPageAnimSwitch == null) {
        break missingId;
      }

      id = R.id.tv_page_anim_v2;
      TextView tvPageAnimV2 = rootView.findViewById(id);
      if (tvPageAnimV2 == null) {
        break missingId;
      }

      id = R.id.tv_text_size_title;
      TextView tvTextSizeTitle = rootView.findViewById(id);
      if (tvTextSizeTitle == null) {
        break missingId;
      }

      id = R.id.tv_unlock_chapter_title;
      TextView tvUnlockChapterTitle = rootView.findViewById(id);
      if (tvUnlockChapterTitle == null) {
        break missingId;
      }

      // The first argument and rootView_ are the same view cast twice, which is why root and
      // rootView end up referring to one object.
      return new SdkNovelDialogReadBookStyleBinding((ConstraintLayout) rootView, dsbLineSize,
          dsbParagraphSpacing, dsbTextLetterSpacing, dsbTextSize, ivClickGo, ivFont, ivPageAnimFont,
          layoutClickSetting, layoutFont, layoutFontSetting, layoutKeepScreen, layoutLinesize,
          layoutPageAnim, layoutPageAnimV2, layoutPageAnime, layoutTextsize, layoutUnlockChapter,
          protectEyeLayout, rootView_, rvPageAnim, rvStyle, swBright, swUnlockChapter, tvClickTitle,
          tvFontSwitch, tvFontTitle, tvKeepScreenTitle, tvLineSizeTitle, tvPageAnim,
          tvPageAnimSwitch, tvPageAnimV2, tvTextSizeTitle, tvUnlockChapterTitle);
    }
    // getResourceName turns the failed id into its full resource name, for example one ending in
    // id/tv_page_anim_v2, so the message identifies which layout entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child surfaces as NullPointerException, so callers get the same exception type as
    // a null dereference but with the id named in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
