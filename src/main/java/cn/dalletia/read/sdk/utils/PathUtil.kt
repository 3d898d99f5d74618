package cn.dalletia.read.sdk.utils

import android.net.Uri
import android.provider.OpenableColumns
import splitties.init.appCtx
import java.io.File

object PathUtil {
    /** The file a picked document stands for: its path, or for a content uri its display name. */
    fun getFilePath(uri: Uri): File? {
        if (uri.scheme == "file") return uri.path?.let { File(it) }
        return runCatching {
            appCtx.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
                if (it.moveToFirst()) File(it.getString(0)) else null
            }
        }.getOrNull() ?: uri.lastPathSegment?.let { File(it) }
    }
}
