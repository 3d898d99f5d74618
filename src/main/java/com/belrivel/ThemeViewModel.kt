/*
 * A base view model that gets a Context from the lifecycle owner it is attached to, runs network
 * requests through launchFilterResult with an optional loading dialog, and keeps refresh and
 * load-more flags in observable fields inherited from TitleViewModel. onCreate stores the owner
 * and onDestroy clears it, so outside that window context falls back to ContextKeep. The request
 * helpers build on each other: launchFilterResultDefaultErrorHandle calls
 * myLaunchFilterResultDefaultErrorHandle, which adds toast and refresh-ending steps before handing
 * off to launchFilterResult.
 */
package com.belrivel

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.dalletia.base.base.model.TitleViewModel
import com.dalletia.base.utils.ContextKeep
import com.dalletia.network.mvvm.extension.save
import com.dalletia.network.mvvm.net.IBaseResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody

open class ThemeViewModel : TitleViewModel {

    /**
     * Set only between onCreate and onDestroy, and read by context so that it can prefer an
     * Activity over the global context.
     */
    var lifecycleOwner: LifecycleOwner? = null

    constructor() : super() {
        //设置初始页为1
        initialPageNo = 1
        dividerVisible.value = android.view.View.GONE
    }

    /**
     * A null application is replaced by the ContextKeep context cast to Application, so that
     * context has to be an Application instance.
     */
    constructor(application: Application?) : super(application ?: ContextKeep.getContext() as Application) {
        //设置初始页为1
        initialPageNo = 1
        dividerVisible.value = android.view.View.GONE
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Keeping the owner lets context return the hosting Activity, so string lookups and toasts
        // use the screen's context.
        lifecycleOwner = owner
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Clearing here stops the view model from holding the finished screen after its lifecycle
        // ends.
        lifecycleOwner = null
    }

    open fun toast(resId: Int) {
        val context = this.context
        toast(context.getString(resId))
    }

    /**
     * 接口请求失败提示信息
     */
    override fun <T> toastFailure(source: IBaseResponse<T>) {
        super.toastFailure(source)
    }

    override fun toastFailure(exception: Throwable?, msg: CharSequence?) {
        super.toastFailure(exception, msg)
    }

    /**
     * 获取当前的context
     */
    open val context: Context get() {
        val owner = lifecycleOwner
        if (owner is Activity) {
            return owner
        }
        if (owner is Fragment) {
            // A Fragment that is not attached has a null activity, so the global context is used
            // instead.
            return owner.activity ?: ContextKeep.getContext()
        }
        return ContextKeep.getContext()
    }

    override fun <T> launchFilterResult(
        block: suspend CoroutineScope.() -> IBaseResponse<T>,
        success: (T) -> Unit,
        error: suspend CoroutineScope.(Throwable) -> Unit,
        complete: suspend CoroutineScope.() -> Unit,
        isShowDialog: Boolean?,
    ) {
        // Only an explicit true shows the dialog, and null or false skip it; the same test in the
        // completion block keeps show and dismiss paired.
        if (isShowDialog == true) {
            showDialog()
        }

        launchUI {
            // The request block runs on Dispatchers.IO, while success, error and complete run back
            // in the launchUI scope; executeResponse sends the response to success or error.
            handleFilterException(
                { withContext(Dispatchers.IO) { block() } },
                { resp -> executeResponse(resp, { success(it) }, { error(it) }) },
                { error(it) },
                {
                    if (isShowDialog == true) {
                        dismissDialog()
                    }
                    // complete runs after the dialog is dismissed, so a caller's completion step
                    // never sees the dialog still showing.
                    complete()
                }
            )
        }

    }
    //-----------------------------------[extension]-----------------------------------

    /**
     * 获取刷新状态  true：正在刷新
     */
    fun isRefreshState(): Boolean {
        return refreshing.value == true
    }

    /**
     * 未处于刷新状态时切换为刷新状态
     */
    fun alterRefreshState() {
        // Writing only when the flag is not already true avoids sending observers a second true.
        if (refreshing.value != true) {
            refreshing.value = true
        }
    }

    override fun autoRefresh() {
        refreshing.value = true
        autoRefresh.value = true
    }

    override fun loadMore() {
        // Example: with initialPageNo 1 and both page values unset, one call sets realPageNo and
        // pageNo to 2, and a second call sets them to 3.
        moreLoading.value = true
        //构建实际的页码
        realPageNo.value = (realPageNo.value ?: initialPageNo) + 1
        //构建虚假的
        pageNo.value = (pageNo.value ?: initialPageNo) + 1
    }

    override fun finishRefresh() {
        refreshing.value = false
        autoRefresh.value = false
    }

    override fun finishLoadMore() {
        moreLoading.value = false
        autoLoadMore.value = false
    }

    /**
     * 没网络时查看设置
     */
    fun networkSettingOnClick(v: View) {
        (v.context as Activity).startActivity(Intent(Settings.ACTION_SETTINGS))
    }

    /**
     * 启动下载，用于获取数据成功之后下载
     * @param block 正常获取数据的代码块
     * @param result 下载结果
     */
    fun startDownload(
        filePath: String,
        block: suspend CoroutineScope.() -> ResponseBody,
        result: (path: String?, e: Exception?, isComplete: Boolean) -> Unit
    ) {
        // Any exception from block or save is caught, logged and reported as result(null, e,
        // false); progress and success are left to the save callback.
        launchUI {
            try {
                //1、获取网络请求
                val response: ResponseBody = block()
                //2、获取下载响应
                response.save(
                    savePath = filePath,
                    callback = result
                )
            } catch (e: Exception) {
                e.printStackTrace()
                result.invoke(null, e, false)
            }
        }
    }

    /**
     * 统一处理请求结果，失败时可弹吐司提示
     */
    fun <T> myLaunchFilterResultDefaultErrorHandle(
        block: suspend CoroutineScope.() -> IBaseResponse<T>,
        success: (T) -> Unit = { },
        error: suspend CoroutineScope.(Throwable) -> Unit = {},
        complete: suspend CoroutineScope.() -> Unit = {},
        isShowDefaultError: Boolean? = false,//默认错误信息不弹吐司
        isShowDialog: Boolean? = true,
        refreshFinish: Boolean? = true,//自动结束刷新状态
    ) {
        // Wraps the caller's error handler so that the default toast, shown only when
        // isShowDefaultError is true, comes before the caller's own handling.
        launchFilterResult(
            block = block,
            success = success,
            error = {
                if (isShowDefaultError == true) toastFailure(it)
                error(it)
            },
            complete = {
                if (refreshFinish == true) {
                    // Runs inside the completion block, so the refresh indicator stops once the
                    // request finishes unless refreshFinish is false or null.
                    finishRefresh()
                }
                complete()
            },
            isShowDialog = isShowDialog
        )
    }

    /**
     * [myLaunchFilterResultDefaultErrorHandle] for requests that show their failure by default and
     * leave the refresh state to the caller.
     */
    fun <T> launchFilterResultDefaultErrorHandle(
        request: suspend CoroutineScope.() -> IBaseResponse<T>,
        success: (T?) -> Unit = {},
        error: (Throwable) -> Unit = {},
        isShowDialog: Boolean = true,
        isShowErrorMsg: Boolean = true,
    ) = myLaunchFilterResultDefaultErrorHandle(request, success, { error(it) }, {}, isShowErrorMsg, isShowDialog, false)

    /**
     * 是否需要resetAudio
     */
    protected open fun isNeedPauseReleaseAudio(): Boolean {
        // Returns true by default; subclasses override it to return false.
        return true
    }
}
