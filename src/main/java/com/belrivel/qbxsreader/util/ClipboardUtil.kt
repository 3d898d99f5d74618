/*
 * Wraps the system clipboard for copying, reading and clearing plain text, and each call catches
 * any Throwable and prints its stack trace instead of throwing. copyText and its toast use the
 * application context from ContextKeep, while getClipData and clearClipboard use the context the
 * caller passes. Each method looks up the ClipboardManager again, so no state is kept between
 * calls.
 */
package com.belrivel.qbxsreader.util

import android.content.ClipData
import android.content.ClipDescription.MIMETYPE_TEXT_PLAIN
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import com.dalletia.base.utils.ContextKeep

class ClipboardUtil {

    companion object {

        /**
         * 复制文本到剪切板
         */
        fun copyText(text: String?, isNeedToast: Boolean = false): Boolean {
            try {
                // Null, empty or whitespace-only text returns false before the clipboard is
                // touched.
                if (text.isNullOrBlank()) return false
                val clipboardManager =
                    ContextKeep.getContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                val clip = ClipData.newPlainText("Label", text)
                clipboardManager?.setPrimaryClip(clip)
                if (isNeedToast) {
                    // The toast shows only when asked for, and only after setPrimaryClip returned
                    // without throwing.
                    toast("Copy success!")
                }
                return true
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            // Reached only when the try block threw.
            return false
        }

        /**
         * 获取剪切板上的文本
         */
        fun getClipData(context: Context): String? {
            try {
                val clipboardManager =
                    context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?

                if (clipboardManager?.hasPrimaryClip() == true) {
                    // Only a primary clip whose description declares plain text is read. Clips of
                    // any other MIME type return null.
                    val hasText = clipboardManager.primaryClipDescription?.hasMimeType(MIMETYPE_TEXT_PLAIN)
                    if (hasText == true) {
                        val clipData = clipboardManager.primaryClip
                        if (clipData != null) {
                            // Only the first item is read, and any further items in the clip are
                            // ignored.
                            val item = clipData.getItemAt(0)
                            if (item != null && item.text != null) {
                                return item.text.toString()
                            }
                        }
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            return null
        }

        /**
         * 清空剪切板
         */
        fun clearClipboard(context: Context) {
            try {
                val mClipboardManager =
                    context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                if (mClipboardManager != null) {
                    // With no primary clip, the !! throws, so the catch block skips both this step
                    // and the text reset below.
                    mClipboardManager.setPrimaryClip(mClipboardManager.primaryClip!!)
                    mClipboardManager.text = null
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        private fun toast(text: String) {
            try {
                // A failure to create or show the toast is caught here, so copyText still returns
                // true.
                Toast.makeText(ContextKeep.getContext(), text, Toast.LENGTH_SHORT).show()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

}
