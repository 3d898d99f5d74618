package cn.dalletia.read.sdk.callback

import cn.brisafen.adadapter_controller.banner.BaseBannerAdStrategy
import cn.brisafen.adadapter_controller.interstitial.BaseInterstitialAdStrategy
import com.belrivel.adsdk.support.base.IEcokInterstitialAd

/** The reader's banner listener: each callback does nothing unless overridden. */
open class BannerAdCallback : BaseBannerAdStrategy.OnAdLoadResultCallback {
    override fun onAdLoadSuccess() {}
}

/** The reader's interstitial listener: each callback does nothing unless overridden. */
open class InterstitialAdCallback : BaseInterstitialAdStrategy.OnAdLoadResultCallback {
    override fun onAdReceive(ecokInterstitialAd: IEcokInterstitialAd) {}
    override fun onAdReady(ecokInterstitialAd: IEcokInterstitialAd) {}
    override fun onAdExpose(ecokInterstitialAd: IEcokInterstitialAd) {}
    override fun onAdClick(ecokInterstitialAd: IEcokInterstitialAd) {}
    override fun onAdClose(ecokInterstitialAd: IEcokInterstitialAd) {}
    override fun onAdLoadFailed(s: String) {}
}
