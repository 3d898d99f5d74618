/*
 * Shows the membership purchase screen and drives the payment flow through its presenter. A join
 * tap calls onJoinVip, which checks login and a selected SKU and then asks the presenter for an
 * order; orderIdSuccess starts Google billing with that order number, verified purchases come back
 * to verifySuccess, which logs acknowledgement and refreshes VIP info, and userInfoSuccess shows
 * the expiry. The package-level fields mSkuList, mAdapter, mDetails and mPresenter are shared with
 * the observer and click listener classes in this package, which fill the list and change the
 * selection. EventBus registration in initView is paired with unregistration in onDestroy.
 */
package com.belrivel.pxreader.vip;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dalletia.payadpter.GooglePayManager;
import cn.dalletia.payadpter.ThirdPayManager;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.belrivel.pxreader.R;
import com.belrivel.pxreader.bean.ItemSkuData;
import com.belrivel.pxreader.bean.MemberOrderResponse;
import com.belrivel.pxreader.bean.VerifyGoogleData;
import com.belrivel.pxreader.vip.adapter.SkuAdapter;
import com.belrivel.qbxsreader.support.event.LoginSuccessEvent;
import com.belrivel.qbxsreader.support.manager.UserManager;
import com.brisafen.support.mvp.AbstractBaseActivity;
import com.brisafen.support.utils.ImmersionUtils;
import com.brisafen.support.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VipActivity extends AbstractBaseActivity<VipContract.View, VipPresenter>
        implements VipContract.View {

    @BindView(R.id.mTitleBar)
    TitleBar mTitleBar;
    @BindView(R.id.rv_vip)
    RecyclerView mSkuRv;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_time)
    TextView mTvVipTime;
    @BindView(R.id.tv_vip)
    TextView mTvVipBt;
    SkuAdapter mAdapter;
    List<ItemSkuData> mSkuList = new ArrayList<>();
    private List<ItemSkuData> mNewSkuList = new ArrayList<>();
    private GooglePayManager googlePayManager = new GooglePayManager(this);
    /**
     * Details of the selected SKU; null until a list arrives or an item is tapped, and while null
     * the join buttons do nothing.
     */
    SkuDetails mDetails;

    @Override
    protected VipPresenter createPresenter() {
        return new VipPresenter();
    }

    @Override
    protected void initView() {
        // Registration lets onLoginEvent receive login events; onDestroy undoes it so the bus
        // stops holding this activity.
        EventBus.getDefault().register(this);
        initTitleBar();
        mSkuRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    }

    @Override
    protected void initData() {
        // The membership page closes right away
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.tv_vip, R.id.tv_bottom_join_vip})
    void onJoinVip() {
        if (!UserManager.getInstance().checkLogin(this)) {
            return;
        }
        if (mDetails == null) {
            return;
        }
        mPresenter.createOrderId(mDetails.getSku());
    }

    private void initTitleBar() {
        mTitleBar.setTitleBackgroundColor(Color.TRANSPARENT);
        // 透明状态栏
        ImmersionUtils.setTransparentStatusBar(this);
        // With a transparent status bar the title bar would sit under it, so a top margin equal to
        // the status bar height pushes it down, applied only when the layout params support
        // margins.
        int statusBarHeight = ImmersionUtils.getStatusBarHeightWithTranslucentStatus(this);
        ViewGroup.LayoutParams params = mTitleBar.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).topMargin = statusBarHeight;
        }
    }

    @Override
    public void orderIdSuccess(MemberOrderResponse result) {
        // Pays for whichever SKU is selected when the order arrives; with none selected no payment
        // starts.
        if (mDetails != null) {
            ThirdPayManager.instance().pay(this, googlePayManager, result.getOrderNum(), "pixiang", mDetails);
        }

    }

    @Override
    public void verifySuccess(Purchase purchase) {
        // The acknowledgement logger takes a list, so the single verified purchase is wrapped in
        // one; fetching VIP info afterwards updates the expiry line.
        List<Purchase> purchaseList = new ArrayList<>();
        purchaseList.add(purchase);
        googlePayManager.logAcknowledgementStatus(purchaseList);
        mPresenter.getUserVipInfo();
    }

    @Override
    public void userInfoSuccess(VerifyGoogleData data) {
        // Status "1" shows the expiry time formatted into the tv_vip_time_info text; any other
        // status, null included, hides the line.
        if ("1".equals(data.getStatus())) {
            mTvVipTime.setVisibility(View.VISIBLE);
            mTvVipTime.setText(String.format(getResources().getString(R.string.tv_vip_time_info), data.getExpireTime()));
        } else {
            mTvVipTime.setVisibility(View.GONE);
        }
    }

    /**
     * Delivered on the main thread because loadUserInfo writes to views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginSuccessEvent loginSuccessEvent) {
        loadUserInfo();
    }

    private void loadUserInfo() {
        // A logged-in user sees the nickname, loses the join button and triggers a VIP info fetch;
        // otherwise the not-logged-in text and the join button show.
        if (UserManager.getInstance().isLogin()) {
            mTvName.setText(UserManager.getInstance().getUser().getNickname());
            mTvVipBt.setVisibility(View.GONE);
            mPresenter.getUserVipInfo();
        } else {
            mTvName.setText(getResources().getString(R.string.tv_un_login));
            mTvVipBt.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected boolean isTransparentStatusBar() {
        return true;
    }

    @Override
    protected boolean isSetHalfTransparentStatusBar() {
        return false;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_vip;
    }
}
