package cn.admobiletop.adsuyi.ad.listener;

import cn.admobiletop.adsuyi.ad.data.ADSuyiAdInfo;

/** Stand-in for the ADSuyi splash listener. */
public interface ADSuyiSplashAdListener extends ADSuyiAdListener<ADSuyiAdInfo> {
    void onAdReceive(ADSuyiAdInfo info);

    void onAdSkip(ADSuyiAdInfo info);

    void onReward(ADSuyiAdInfo info);

    void onADTick(long countdown);
}
