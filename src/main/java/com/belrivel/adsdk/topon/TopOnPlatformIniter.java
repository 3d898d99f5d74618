/*
 * Starts this platform's ad SDK when onInit runs, using the context, the third-party app id and
 * the AdConfig given to the constructor. It first starts the EU traffic check, then applies the
 * debug setting, then initializes the SDK.
 */
package com.belrivel.adsdk.topon;

import android.content.Context;

import com.anythink.core.api.ATSDK;
import com.anythink.core.api.NetTrafficeCallback;
import com.belrivel.adsdk.support.base.BaseAdPlatformIniter;
import com.belrivel.adsdk.support.entity.AdConfig;

public class TopOnPlatformIniter extends BaseAdPlatformIniter {

    public TopOnPlatformIniter(Context context, String appId, AdConfig adConfig) {
        super(context, appId, adConfig);
    }

    @Override
    protected void onInit() {
        /**
         * 检测网络用户流量
         */
        ATSDK.checkIsEuTraffic(mContext, new NetTrafficeCallback() {
            @Override
            public void onResultCallback(boolean b) {
                // The consent screen appears only when the check reports EU traffic and the stored
                // data level equals 2. Any other level, and the error path, show nothing.
                if (b) {
                    //欧盟流量且GDPR数据等级为2时弹出授权界面
                    if (ATSDK.getGDPRDataLevel(mContext) == 2) {
                        ATSDK.showGdprAuth(mContext);
                    }
                }
            }

            @Override
            public void onErrorCallback(String s) {
                //开关检测失败。
            }
        });

        /**
         * 日志输出，建议在接入阶段将其设置为true，可以查看日志，帮助debug。
         * 请在ATSDK.init方法之前调用
         */
        ATSDK.setNetworkLogDebug(mAdConfig.isDebug());

        // Init runs right after the traffic check is started and does not wait for that check's
        // callback. The app key from AdConfig is passed next to the app id.
        ATSDK.init(mContext, thirdPartSdkAppId, mAdConfig.getAppKey());
    }

    @Override
    public String getPlatformType() {
        return "topon";
    }
}
