/*
 * No-op listeners for the three ad kinds; subclass and override only the events you need. The
 * banner and interstitial ones implement the strategies' own interfaces, where a failure arrives
 * as one string. The feed-ad one implements the controller's interface directly, because
 * BaseInformationAdStrategy hands its callback straight to the controller.
 */
package cn.dalletia.read.sdk.callback

import cn.brisafen.adadapter_controller.banner.BaseBannerAdStrategy
import cn.brisafen.adadapter_controller.interstitial.BaseInterstitialAdStrategy
import com.belrivel.adsdk.support.base.BelrivelBaseInformationAdController
import com.belrivel.adsdk.support.base.IEcokInformationAd
import com.belrivel.adsdk.support.base.IEcokInterstitialAd

/** The reader's banner listener: each callback does nothing unless overridden. */
open class BannerAdCallback : BaseBannerAdStrategy.OnAdLoadResultCallback {
    override fun onAdLoadSuccess() {}
    /**
     * error is either "code: msg" from the controller or the strategy's text for a missing
     * platform.
     */
    override fun onAdLoadFailed(error: String) {}
    override fun onAdClick() {}
    override fun onAdExposure() {}
    override fun onADClosed() {}
}

/** The reader's interstitial listener: each callback does nothing unless overridden. */
open class InterstitialAdCallback : BaseInterstitialAdStrategy.OnAdLoadResultCallback {
    override fun onAdReceive(ad: IEcokInterstitialAd) {}
    override fun onAdReady(ad: IEcokInterstitialAd) {}
    override fun onAdExpose(ad: IEcokInterstitialAd) {}
    override fun onAdClick(ad: IEcokInterstitialAd) {}
    override fun onAdClose(ad: IEcokInterstitialAd) {}
    /**
     * Same two forms: "code: msg", or the interstitial strategy's no-platform text.
     */
    override fun onAdLoadFailed(error: String) {}
}

/** The reader's feed-ad listener: each callback does nothing unless overridden. */
open class InformationAdCallback : BelrivelBaseInformationAdController.AdLoadCallback {
    override fun onAdLoadSuccess(ad: IEcokInformationAd) {}
    override fun onAdExposure(ad: IEcokInformationAd) {}
    override fun onAdClick(ad: IEcokInformationAd) {}
    override fun onAdClose(ad: IEcokInformationAd) {}
    /**
     * With no platform set up, BaseInformationAdStrategy calls this with code "-1".
     */
    override fun onAdLoadFailed(code: String, msg: String) {}
}
