/*
 * Base request that also carries paging values, page 1 and size 15 by default.
 */
package com.brisafen.support.net.req

import com.dalletia.network.runtime.cache.CacheStrategy

open class ThemePageReq(
    val page:Int? = 1,
    val size:Int? = 15,
    strategy: CacheStrategy? = null
): ThemeBaseReq(strategy) {
}
