/*
 * Fixes the service type to BaseHttpApi, with the default host and an optional cache strategy.
 */
package com.brisafen.support.net.req

import cn.dalletia.read.sdk.net.base.BaseHttpApi

import com.dalletia.network.runtime.cache.CacheStrategy

open class ThemeBaseReq(strategy: CacheStrategy? = null):ThemeAbsReq<BaseHttpApi>(strategy) {

}
