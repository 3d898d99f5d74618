package com.dalletia.app.updater.utils

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import cn.dalletia.read.sdk.utils.PackageUtil
import com.brisafen.base.BaseApplication
import com.brisafen.support.entity.BaseResponse
import com.brisafen.support.net.RetrofitApi
import com.brisafen.support.rxjava.RxHelper
import com.brisafen.support.rxjava.RxObserver
import com.dalletia.base.R
import io.reactivex.Observable
import retrofit2.http.GET

/**
 * The app updater: asks the app's server for the newest version and, when its version code is
 * above the installed one, tells the user in a dialog whose button opens the app's store page.
 */
object AppUpdaterAction {
    class AppVersion(val versionCode: Int)

    interface UpdaterApi {
        @GET("/api/app/version")
        fun getNewestVersion(): Observable<BaseResponse<AppVersion>>
    }

    @JvmStatic
    fun autoCheckUpdate() {
        RetrofitApi.getServiceApi(UpdaterApi::class.java).getNewestVersion()
            .compose(RxHelper.handleResult<AppVersion>(null))
            .subscribe(object : RxObserver<AppVersion>() {
                override fun onSuccess(version: AppVersion) {
                    val activity = BaseApplication.getCurrentActivity() ?: return
                    if (version.versionCode <= PackageUtil.getVersionCode(activity)) return
                    AlertDialog.Builder(activity)
                        .setMessage(R.string.updater_new_version)
                        .setPositiveButton(R.string.updater_update) { _, _ ->
                            runCatching { activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName))) }
                        }
                        .show()
                }
            })
    }
}
