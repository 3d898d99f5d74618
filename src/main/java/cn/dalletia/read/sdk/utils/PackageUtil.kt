/*
 * Reads the app's own version code, narrowed from Long to Int; any lookup failure gives 0.
 */
package cn.dalletia.read.sdk.utils

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat

object PackageUtil {
    fun getVersionCode(context: Context): Int = runCatching {
        PackageInfoCompat.getLongVersionCode(
            context.packageManager.getPackageInfo(context.packageName, 0)
        ).toInt()
    }.getOrDefault(0)
}
