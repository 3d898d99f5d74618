/*
 * Implements every method of BaseRewardAdStrategy.OnAdLoadResultCallback with an empty body. A
 * subclass, such as the two anonymous ones in RewardAdHelper, can then override only the events it
 * handles.
 */
package com.belrivel.pxreader.google.reward;

import cn.brisafen.adadapter_controller.reward.BaseRewardAdStrategy;

import com.belrivel.adsdk.support.base.IEcokRewardAd;

public class SimpleRewardAdCallback implements BaseRewardAdStrategy.OnAdLoadResultCallback {
    @Override
    public void onAdReceive(IEcokRewardAd rewardAd) {

    }

    @Override
    public void onAdLoadFailed(String error) {

    }

    @Override
    public void onAdExpose(IEcokRewardAd rewardAd) {

    }

    @Override
    public void onAdClick(IEcokRewardAd rewardAd) {

    }

    @Override
    public void onAdClose(IEcokRewardAd rewardAd) {

    }

    @Override
    public void onReward(IEcokRewardAd rewardAd) {

    }

    /**
     * The video cache, complete and error events end here because RewardAdHelper's subclasses do
     * not override them.
     */
    @Override
    public void onVideoCache(IEcokRewardAd rewardAd) {

    }

    @Override
    public void onVideoComplete(IEcokRewardAd rewardAd) {

    }

    @Override
    public void onVideoError(IEcokRewardAd rewardAd) {

    }
}
