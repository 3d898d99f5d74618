package cn.dalletia.read.sdk.callback

import cn.brisafen.adadapter_controller.banner.BaseBannerAdStrategy
import cn.brisafen.adadapter_controller.interstitial.BaseInterstitialAdStrategy
import com.belrivel.adsdk.support.base.IEcokInterstitialAd

/** The reader's banner listener: each callback does nothing unless overridden. */
open class BannerAdCallback : BaseBannerAdStrategy.OnAdLoadResultCallback {
    override fun onAdLoadSuccess() {}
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
    override fun onAdLoadFailed(error: String) {}
}
