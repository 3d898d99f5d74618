package com.dalletia.network.mvvm.extension

import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody

/**
 * Writes the body to [savePath] (off the main thread), then tells [callback] the path, no error
 * and that the download is complete. A failure is thrown to the caller.
 */
suspend fun ResponseBody.save(savePath: String, callback: (path: String?, e: Exception?, isComplete: Boolean) -> Unit) {
    withContext(Dispatchers.IO) {
        val file = File(savePath)
        file.parentFile?.mkdirs()
        byteStream().use { input -> file.outputStream().use { input.copyTo(it) } }
    }
    callback(savePath, null, true)
}
