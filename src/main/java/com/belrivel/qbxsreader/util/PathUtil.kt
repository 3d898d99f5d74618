/*
 * Hands out subdirectories of the app's external cache directory, each resolved through getDir,
 * which creates the directory when it is missing. It also clears the record directory and takes
 * the last path segment of a URL as a file name. The record and learncard getters share the
 * /Audio/Record tree.
 */
package com.belrivel.qbxsreader.util

import android.net.Uri
import com.dalletia.base.utils.ContextKeep
import java.io.File

class PathUtil {

    companion object {

        @JvmStatic
        fun clearRecordDir() {
            // Deletes only the direct children. File.delete fails on a non-empty directory, so the
            // learncard subfolder goes only if it is already empty.
            getRecordDir().listFiles()?.forEach {
                it.delete()
            }
        }

        /**
         * 获取头像压缩文件的缓存目录
         */
        @JvmStatic
        fun getAvatarTempFile(): File {
            // The name is the current epoch millisecond, so two calls in the same millisecond give
            // the same path. The file itself is not created.
            return File(getDir("/Picture/avatar"), "${System.currentTimeMillis()}.jpg")
        }

        @JvmStatic
        fun getRecordDir(): File {
            return getDir("/Audio/Record")
        }

        @JvmStatic
        fun getLearnCardRecordDir(): File {
            return getDir("/Audio/Record/learncard/")
        }

        fun getAudioCacheDir(): File {
            return getDir("/Audio")
        }

        @JvmStatic
        fun getCameraCacheDir(): File {
            return getDir("/Camera")
        }

        @JvmStatic
        fun getHttpCachedDir(): File {
            return getDir("/http/cache")
        }

        /**
         * 解析文件名（取某段网无地址中最后的一段）
         */
        @JvmStatic
        fun parseUrl(url: String): String {
            var link = url
            try {
                val uri: Uri = Uri.parse(link)
                uri.pathSegments?.let {
                    if (it.size > 0) {
                        link = it[it.size - 1]
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            return link
        }

        @JvmStatic
        private fun getDir(ditPath: String): File {
            // The path is built by string concatenation, so ditPath must start with a slash.
            val dir = File(ContextKeep.getContext().externalCacheDir?.path + ditPath)
            if (!dir.exists()) {
                dir.mkdirs()
            }
            return dir
        }

    }
}
