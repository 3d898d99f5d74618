package com.dalletia.network.mvvm.net

/**
 * A server's response envelope: its code and message, whether it succeeded, its data, and for a
 * page of a list the total and whether more pages follow.
 */
interface IBaseResponse<T> {
    fun code(): Int

    fun msg(): String

    fun data(): T?

    fun isSuccess(): Boolean

    fun total(): Int

    fun hasMore(): Boolean
}
