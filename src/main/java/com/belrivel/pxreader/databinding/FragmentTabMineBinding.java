/*
 * Holds typed references to the views of the fragment_tab_mine layout, along with a bindable
 * TabMeVModel variable. The constructor receives every view already looked up and stores each one
 * in a public final field. Reading the variable is done here, while setVm is left abstract for an
 * implementing binding. The static inflate and bind helpers all resolve to
 * R.layout.fragment_tab_mine, using either the default binding component or one passed in.
 */
package com.belrivel.pxreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belrivel.pxreader.R;
import com.belrivel.pxreader.fragment.mine.TabMeVModel;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Only these public final view fields are exposed. Each is set once in the constructor and never
 * reassigned.
 */
public abstract class FragmentTabMineBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clBaseUrl;

  @NonNull
  public final ImageView coverImgBig;

  @NonNull
  public final ImageView icVip;

  @NonNull
  public final ImageView iconLanguage2;

  @NonNull
  public final ImageView iconLs1;

  @NonNull
  public final ImageView iconLs2;

  @NonNull
  public final ImageView iconLs3;

  @NonNull
  public final ImageView iconLs4;

  @NonNull
  public final ImageView iconLs5;

  @NonNull
  public final ImageView iconLs6;

  @NonNull
  public final ImageView imgVipTop;

  @NonNull
  public final TextView intoTitle;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final TextView ivUserName;

  @NonNull
  public final LinearLayout layoutUserName;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final ConstraintLayout memberLayout;

  @NonNull
  public final ConstraintLayout tvAboutItem;

  @NonNull
  public final ConstraintLayout tvFeedbackItem;

  @NonNull
  public final ConstraintLayout tvHistoryItem;

  @NonNull
  public final ConstraintLayout tvJumpWhatsapp;

  @NonNull
  public final ConstraintLayout tvLanguageItem;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvMainTitle;

  @NonNull
  public final ConstraintLayout tvSettingItem;

  @NonNull
  public final TextView tvVip;

  @NonNull
  public final TextView unloginTitle;

  @NonNull
  public final ConstraintLayout vipBottomLayout;

  @Bindable
  protected TabMeVModel mVm;

  /**
   * _localFieldCount is the number of observable slots the implementing binding uses. The views
   * must arrive in the order of the parameters, since each is stored by position.
   */
  protected FragmentTabMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clBaseUrl, ImageView coverImgBig, ImageView icVip, ImageView iconLanguage2,
      ImageView iconLs1, ImageView iconLs2, ImageView iconLs3, ImageView iconLs4,
      ImageView iconLs5, ImageView iconLs6, ImageView imgVipTop, TextView intoTitle,
      RoundedImageView ivAvatar, ImageView ivTop, TextView ivUserName, LinearLayout layoutUserName,
      LinearLayout linearLayout3, ConstraintLayout memberLayout, ConstraintLayout tvAboutItem,
      ConstraintLayout tvFeedbackItem, ConstraintLayout tvHistoryItem,
      ConstraintLayout tvJumpWhatsapp, ConstraintLayout tvLanguageItem, TextView tvLogin,
      TextView tvMainTitle, ConstraintLayout tvSettingItem, TextView tvVip, TextView unloginTitle,
      ConstraintLayout vipBottomLayout) {
    // The base class keeps the root view and allocates the observable slots before the fields are
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.clBaseUrl = clBaseUrl;
    this.coverImgBig = coverImgBig;
    this.icVip = icVip;
    this.iconLanguage2 = iconLanguage2;
    this.iconLs1 = iconLs1;
    this.iconLs2 = iconLs2;
    this.iconLs3 = iconLs3;
    this.iconLs4 = iconLs4;
    this.iconLs5 = iconLs5;
    this.iconLs6 = iconLs6;
    this.imgVipTop = imgVipTop;
    this.intoTitle = intoTitle;
    this.ivAvatar = ivAvatar;
    this.ivTop = ivTop;
    this.ivUserName = ivUserName;
    this.layoutUserName = layoutUserName;
    this.linearLayout3 = linearLayout3;
    this.memberLayout = memberLayout;
    this.tvAboutItem = tvAboutItem;
    this.tvFeedbackItem = tvFeedbackItem;
    this.tvHistoryItem = tvHistoryItem;
    this.tvJumpWhatsapp = tvJumpWhatsapp;
    this.tvLanguageItem = tvLanguageItem;
    this.tvLogin = tvLogin;
    this.tvMainTitle = tvMainTitle;
    this.tvSettingItem = tvSettingItem;
    this.tvVip = tvVip;
    this.unloginTitle = unloginTitle;
    this.vipBottomLayout = vipBottomLayout;
  }

  /**
   * Left to the implementing binding, which is expected to store the value in mVm and trigger a
   * rebind.
   */
  public abstract void setVm(@Nullable TabMeVModel vm);

  @Nullable
  public TabMeVModel getVm() {
    // Returns null until a view model has been set.
    return mVm;
  }

  @NonNull
  public static FragmentTabMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which may be null if none was installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTabMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_tab_mine under root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<FragmentTabMineBinding>inflateInternal(inflater, R.layout.fragment_tab_mine, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTabMineBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTabMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null for the parent with attach false yields a detached view tree.
    return ViewDataBinding.<FragmentTabMineBinding>inflateInternal(inflater, R.layout.fragment_tab_mine, null, false, component);
  }

  public static FragmentTabMineBinding bind(@NonNull View view) {
    // The view is expected to be the root of an inflated fragment_tab_mine layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTabMineBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for that view by layout id, then casts the result to this
    // type.
    return (FragmentTabMineBinding)bind(component, view, R.layout.fragment_tab_mine);
  }
}
