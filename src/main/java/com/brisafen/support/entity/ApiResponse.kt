/*
 * Gson model of the server's reply envelope. It takes the payload from the first of several JSON
 * keys it finds and the message from "msg" or "message". Through IBaseResponse it reports success
 * only for code 200, turns a missing total into 0 and a missing message into an empty string.
 */
package com.brisafen.support.entity

import com.dalletia.network.mvvm.net.IBaseResponse
import com.dalletia.network.runtime.net.LiveDataRec
import com.google.gson.annotations.SerializedName

open class ApiResponse<T>(
    @SerializedName(
        value = "data",
        alternate = ["text", "list", "obj", "info", "details"]
    )
    var data: T? = null,
    var code: Int = LiveDataRec.FAILURE,
    @SerializedName(
        value = "msg",
        alternate = ["message"]
    )
    var msg: String? = null,
    val total: Int? = -1
) : IBaseResponse<T> {

    override fun code(): Int {
        return code
    }

    override fun msg(): String {
        return msg ?: ""
    }

    override fun data(): T? {
        return data
    }

    override fun isSuccess(): Boolean {
        return code == 200
    }

    override fun total(): Int {
        return disposeTotal()
    }

    private fun disposeTotal(): Int {
        // Null, or the constructor default -1, both report 0.
        return if (total == null || total == -1) {
            0
        } else {
            total
        }
    }

    override fun hasMore(): Boolean {
        // Elvis binds tighter than >, so this is (size ?: 0) > 0. A null or non-List payload
        // therefore gives false.
        return (data as? List<*>)?.size ?: 0 > 0
    }
}
