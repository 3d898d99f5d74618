package com.belrivel.adsdk.support.base;

/** Base of the platforms' feed-ad wrappers. */
public abstract class EcokInformationAd implements IEcokInformationAd {
}
