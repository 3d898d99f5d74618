package cn.dalletia.read.sdk.utils

import android.content.Context
import android.net.Uri
import splitties.init.appCtx
import java.io.Closeable
import java.io.File

object FileUtils {

    /** The SDK's cache folder. */
    val cachePath: String
        get() = (appCtx.externalCacheDir ?: appCtx.cacheDir).absolutePath

    /** Where imported files are copied to, one per file name. */
    fun importFile(context: Context, name: String) = File(File(context.filesDir, "book_import"), name)

    /**
     * The path of the file behind uri: with copy, of a copy of it under the import folder (named
     * name); else of the file itself where the uri names one. null when it can't be read.
     */
    fun getFilePath(context: Context, uri: Uri, name: String, copy: Boolean): String? {
        if (!copy && uri.scheme == "file") return uri.path
        return runCatching {
            val file = importFile(context, name)
            file.parentFile?.mkdirs()
            context.contentResolver.openInputStream(uri)!!.use { input ->
                file.outputStream().use { input.copyTo(it) }
            }
            file.absolutePath
        }.onFailure { it.printStackTrace() }.getOrNull()
    }

    fun fileIsExists(path: String?) = path != null && File(path).isFile

    fun closeQuietly(vararg closeables: Closeable?) {
        closeables.forEach { runCatching { it?.close() } }
    }
}
