package com.dalletia.network.runtime.net

/**
 * Codes of the responses that requests deliver through LiveData.
 */
object LiveDataRec {
    /** The code of a response the request itself failed to get (no connection, HTTP error...). */
    const val FAILURE = -1
}
