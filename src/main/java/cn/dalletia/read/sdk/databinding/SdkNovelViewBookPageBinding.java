/*
 * Turns the inflated book page layout into one object whose final fields point at its child views,
 * so callers reach the header, footer, content, pay and ad widgets without repeated lookups.
 * Callers either inflate the layout through one of the inflate overloads, which pass the new view
 * tree to bind, or pass an existing tree straight to bind. bind looks up each required ID in a
 * fixed order and then either builds the object through the private constructor or throws for the
 * first ID it could not find. Once built, the object holds nothing but these view references, and
 * all of them are final.
 */
package cn.dalletia.read.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.dalletia.read.sdk.R;
import cn.dalletia.read.sdk.page.ContentTextView;
import cn.dalletia.read.sdk.widget.BatteryView;
import cn.dalletia.read.sdk.widget.ReadTextWidget;

/**
 * Implements ViewBinding, so generic code can take any such binding and reach its top view through
 * getRoot. Instances come only from bind, because the constructor is private.
 */
public final class SdkNovelViewBookPageBinding implements ViewBinding {
  /**
   * Top of the view tree. Through bind, the same object is also exposed publicly as vwRoot, so
   * getRoot and vwRoot return one instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is final and non-null once bind returns, so callers can use them
   * without null checks, and none is reassigned after construction.
   */
  @NonNull
  public final ConstraintLayout adContainerLayout;

  @NonNull
  public final BatteryView batteryView;

  @NonNull
  public final CheckBox cbAutoUnlock;

  @NonNull
  public final ConstraintLayout clAdContent;

  @NonNull
  public final ContentTextView contentTextView;

  @NonNull
  public final View costCenterDivider;

  @NonNull
  public final FrameLayout flInformationAdView;

  @NonNull
  public final ImageView icAd;

  @NonNull
  public final ImageView ivAdPlace;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ConstraintLayout layoutPay;

  @NonNull
  public final ConstraintLayout layoutTopAd;

  @NonNull
  public final LinearLayout layoutUnlockCost;

  @NonNull
  public final LinearLayout llAdStayHint;

  @NonNull
  public final ConstraintLayout llFooter;

  @NonNull
  public final ConstraintLayout llHeader;

  @NonNull
  public final TextView tvAdStayTime;

  @NonNull
  public final TextView tvAutoUnlock;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvBalanceTitle;

  @NonNull
  public final TextView tvConfirmPurchase;

  @NonNull
  public final TextView tvCostCoin;

  @NonNull
  public final TextView tvEarnRewards;

  @NonNull
  public final ReadTextWidget tvFooterLeft;

  @NonNull
  public final ReadTextWidget tvFooterMiddle;

  @NonNull
  public final ReadTextWidget tvFooterRight;

  @NonNull
  public final TextView tvGetRewardAd;

  @NonNull
  public final ReadTextWidget tvHeaderLeft;

  @NonNull
  public final ReadTextWidget tvHeaderMiddle;

  @NonNull
  public final ReadTextWidget tvHeaderRight;

  @NonNull
  public final TextView tvTopAd;

  @NonNull
  public final TextView tvUnlockCostTitle;

  @NonNull
  public final ImageView vwBg;

  @NonNull
  public final View vwBottomDivider;

  /**
   * Not looked up by ID: bind fills this with the root itself, cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout vwRoot;

  @NonNull
  public final FrameLayout vwStatusBar;

  @NonNull
  public final View vwTopDivider;

  private SdkNovelViewBookPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout adContainerLayout, @NonNull BatteryView batteryView,
      @NonNull CheckBox cbAutoUnlock, @NonNull ConstraintLayout clAdContent,
      @NonNull ContentTextView contentTextView, @NonNull View costCenterDivider,
      @NonNull FrameLayout flInformationAdView, @NonNull ImageView icAd, @NonNull ImageView ivAdPlace,
      @NonNull ImageView ivBack, @NonNull ConstraintLayout layoutPay,
      @NonNull ConstraintLayout layoutTopAd, @NonNull LinearLayout layoutUnlockCost,
      @NonNull LinearLayout llAdStayHint, @NonNull ConstraintLayout llFooter,
      @NonNull ConstraintLayout llHeader, @NonNull TextView tvAdStayTime,
      @NonNull TextView tvAutoUnlock, @NonNull TextView tvBalance, @NonNull TextView tvBalanceTitle,
      @NonNull TextView tvConfirmPurchase, @NonNull TextView tvCostCoin,
      @NonNull TextView tvEarnRewards, @NonNull ReadTextWidget tvFooterLeft,
      @NonNull ReadTextWidget tvFooterMiddle, @NonNull ReadTextWidget tvFooterRight,
      @NonNull TextView tvGetRewardAd, @NonNull ReadTextWidget tvHeaderLeft,
      @NonNull ReadTextWidget tvHeaderMiddle, @NonNull ReadTextWidget tvHeaderRight,
      @NonNull TextView tvTopAd, @NonNull TextView tvUnlockCostTitle, @NonNull ImageView vwBg,
      @NonNull View vwBottomDivider, @NonNull ConstraintLayout vwRoot,
      @NonNull FrameLayout vwStatusBar, @NonNull View vwTopDivider) {
    this.rootView = rootView;
    this.adContainerLayout = adContainerLayout;
    this.batteryView = batteryView;
    this.cbAutoUnlock = cbAutoUnlock;
    this.clAdContent = clAdContent;
    this.contentTextView = contentTextView;
    this.costCenterDivider = costCenterDivider;
    this.flInformationAdView = flInformationAdView;
    this.icAd = icAd;
    this.ivAdPlace = ivAdPlace;
    this.ivBack = ivBack;
    this.layoutPay = layoutPay;
    this.layoutTopAd = layoutTopAd;
    this.layoutUnlockCost = layoutUnlockCost;
    this.llAdStayHint = llAdStayHint;
    this.llFooter = llFooter;
    this.llHeader = llHeader;
    this.tvAdStayTime = tvAdStayTime;
    this.tvAutoUnlock = tvAutoUnlock;
    this.tvBalance = tvBalance;
    this.tvBalanceTitle = tvBalanceTitle;
    this.tvConfirmPurchase = tvConfirmPurchase;
    this.tvCostCoin = tvCostCoin;
    this.tvEarnRewards = tvEarnRewards;
    this.tvFooterLeft = tvFooterLeft;
    this.tvFooterMiddle = tvFooterMiddle;
    this.tvFooterRight = tvFooterRight;
    this.tvGetRewardAd = tvGetRewardAd;
    this.tvHeaderLeft = tvHeaderLeft;
    this.tvHeaderMiddle = tvHeaderMiddle;
    this.tvHeaderRight = tvHeaderRight;
    this.tvTopAd = tvTopAd;
    this.tvUnlockCostTitle = tvUnlockCostTitle;
    this.vwBg = vwBg;
    this.vwBottomDivider = vwBottomDivider;
    this.vwRoot = vwRoot;
    this.vwStatusBar = vwStatusBar;
    this.vwTopDivider = vwTopDivider;
  }

  /**
   * Narrows the interface's View return type to ConstraintLayout, which holds because bind casts
   * the root before construction.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout params are not applied and nothing is
   * attached. The caller must add getRoot to a container itself.
   */
  @NonNull
  public static SdkNovelViewBookPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, otherwise parent.addView
   * throws NullPointerException after inflation has already happened.
   */
  @NonNull
  public static SdkNovelViewBookPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params from it.
    // Attaching is always left to the explicit addView below, hence the fixed false.
    View root = inflater.inflate(R.layout.sdk_novel_view_book_page, parent, false);
    // Attaching here happens before bind runs, so if bind then throws for a missing view, the root
    // has already been added to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root, not the parent, even when attached, so every lookup starts
    // at this layout's own top view.
    return bind(root);
  }

  /**
   * Checks each required child in a fixed order and stops at the first one absent. rootView must
   * be a ConstraintLayout because it is cast both for vwRoot and for the constructor, so any other
   * root type ends in ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static SdkNovelViewBookPageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: a failed lookup breaks out with id still holding the ID just searched, so the
    // code after the block knows which view was absent without a separate variable per view. For
    // example, if ll_header is missing, the lookups up to ll_footer succeed, id is set to
    // R.id.ll_header, findViewById returns null, and the break leaves that value for the message.
    missingId: {
      // findViewById searches rootView and all its descendants, so each ID only has to appear
      // somewhere in this layout's tree. The order of these checks decides which ID is reported
      // when several are absent.
      id = R.id.ad_container_layout;
      ConstraintLayout adContainerLayout = rootView.findViewById(id);
      if (adContainerLayout == null) {
        break missingId;
      }

      id = R.id.battery_view;
      BatteryView batteryView = rootView.findViewById(id);
      if (batteryView == null) {
        break missingId;
      }

      id = R.id.cb_auto_unlock;
      CheckBox cbAutoUnlock = rootView.findViewById(id);
      if (cbAutoUnlock == null) {
        break missingId;
      }

      id = R.id.cl_ad_content;
      ConstraintLayout clAdContent = rootView.findViewById(id);
      if (clAdContent == null) {
        break missingId;
      }

      id = R.id.content_text_view;
      ContentTextView contentTextView = rootView.findViewById(id);
      if (contentTextView == null) {
        break missingId;
      }

      id = R.id.cost_center_divider;
      View costCenterDivider = rootView.findViewById(id);
      if (costCenterDivider == null) {
        break missingId;
      }

      id = R.id.flInformation_ad_view;
      FrameLayout flInformationAdView = rootView.findViewById(id);
      if (flInformationAdView == null) {
        break missingId;
      }

      id = R.id.ic_ad;
      ImageView icAd = rootView.findViewById(id);
      if (icAd == null) {
        break missingId;
      }

      id = R.id.iv_ad_place;
      ImageView ivAdPlace = rootView.findViewById(id);
      if (ivAdPlace == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_pay;
      ConstraintLayout layoutPay = rootView.findViewById(id);
      if (layoutPay == null) {
        break missingId;
      }

      id = R.id.layout_top_ad;
      ConstraintLayout layoutTopAd = rootView.findViewById(id);
      if (layoutTopAd == null) {
        break missingId;
      }

      id = R.id.layout_unlock_cost;
      LinearLayout layoutUnlockCost = rootView.findViewById(id);
      if (layoutUnlockCost == null) {
        break missingId;
      }

      id = R.id.llAdStayHint;
      LinearLayout llAdStayHint = rootView.findViewById(id);
      if (llAdStayHint == null) {
        break missingId;
      }

      id = R.id.ll_footer;
      ConstraintLayout llFooter = rootView.findViewById(id);
      if (llFooter == null) {
        break missingId;
      }

      id = R.id.ll_header;
      ConstraintLayout llHeader = rootView.findViewById(id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.tvAdStayTime;
      TextView tvAdStayTime = rootView.findViewById(id);
      if (tvAdStayTime == null) {
        break missingId;
      }

      id = R.id.tv_auto_unlock;
      TextView tvAutoUnlock = rootView.findViewById(id);
      if (tvAutoUnlock == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = rootView.findViewById(id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_balance_title;
      TextView tvBalanceTitle = rootView.findViewById(id);
      if (tvBalanceTitle == null) {
        break missingId;
      }

      id = R.id.tv_confirm_purchase;
      TextView tvConfirmPurchase = rootView.findViewById(id);
      if (tvConfirmPurchase == null) {
        break missingId;
      }

      id = R.id.tv_cost_coin;
      TextView tvCostCoin = rootView.findViewById(id);
      if (tvCostCoin == null) {
        break missingId;
      }

      id = R.id.tv_earn_rewards;
      TextView tvEarnRewards = rootView.findViewById(id);
      if (tvEarnRewards == null) {
        break missingId;
      }

      id = R.id.tv_footer_left;
      ReadTextWidget tvFooterLeft = rootView.findViewById(id);
      if (tvFooterLeft == null) {
        break missingId;
      }

      id = R.id.tv_footer_middle;
      ReadTextWidget tvFooterMiddle = rootView.findViewById(id);
      if (tvFooterMiddle == null) {
        break missingId;
      }

      id = R.id.tv_footer_right;
      ReadTextWidget tvFooterRight = rootView.findViewById(id);
      if (tvFooterRight == null) {
        break missingId;
      }

      id = R.id.tv_get_reward_ad;
      TextView tvGetRewardAd = rootView.findViewById(id);
      if (tvGetRewardAd == null) {
        break missingId;
      }

      id = R.id.tv_header_left;
      ReadTextWidget tvHeaderLeft = rootView.findViewById(id);
      if (tvHeaderLeft == null) {
        break missingId;
      }

      id = R.id.tv_header_middle;
      ReadTextWidget tvHeaderMiddle = rootView.findViewById(id);
      if (tvHeaderMiddle == null) {
        break missingId;
      }

      id = R.id.tv_header_right;
      ReadTextWidget tvHeaderRight = rootView.findViewById(id);
      if (tvHeaderRight == null) {
        break missingId;
      }

      id = R.id.tv_top_ad;
      TextView tvTopAd = rootView.findViewById(id);
      if (tvTopAd == null) {
        break missingId;
      }

      id = R.id.tv_unlock_cost_title;
      TextView tvUnlockCostTitle = rootView.findViewById(id);
      if (tvUnlockCostTitle == null) {
        break missingId;
      }

      id = R.id.vw_bg;
      ImageView vwBg = rootView.findViewById(id);
      if (vwBg == null) {
        break missingId;
      }

      id = R.id.vw_bottom_divider;
      View vwBottomDivider = rootView.findViewById(id);
      if (vwBottomDivider == null) {
        break missingId;
      }

      // The root needs no lookup and is cast directly, so id keeps R.id.vw_bottom_divider here and
      // this step never takes the missing-view path.
      ConstraintLayout vwRoot = (ConstraintLayout) rootView;

      id = R.id.vw_status_bar;
      FrameLayout vwStatusBar = rootView.findViewById(id);
      if (vwStatusBar == null) {
        break missingId;
      }

      id = R.id.vw_top_divider;
      View vwTopDivider = rootView.findViewById(id);
      if (vwTopDivider == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The root is cast again for the private
      // field, so rootView and vwRoot end up as the same object.
      return new SdkNovelViewBookPageBinding((ConstraintLayout) rootView, adContainerLayout,
          batteryView, cbAutoUnlock, clAdContent, contentTextView, costCenterDivider,
          flInformationAdView, icAd, ivAdPlace, ivBack, layoutPay, layoutTopAd, layoutUnlockCost,
          llAdStayHint, llFooter, llHeader, tvAdStayTime, tvAutoUnlock, tvBalance, tvBalanceTitle,
          tvConfirmPurchase, tvCostCoin, tvEarnRewards, tvFooterLeft, tvFooterMiddle, tvFooterRight,
          tvGetRewardAd, tvHeaderLeft, tvHeaderMiddle, tvHeaderRight, tvTopAd, tvUnlockCostTitle,
          vwBg, vwBottomDivider, vwRoot, vwStatusBar, vwTopDivider);
    }
    // The message uses the resource name, for example "cn.dalletia.read.sdk:id/tv_balance", rather
    // than the bare integer, so the missing view can be found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null makes a mismatch between the layout and this class
    // surface at bind time rather than at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
