package com.dalletia.base.view.model

import android.app.Application
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import com.dalletia.base.utils.ContextKeep
import com.dalletia.network.mvvm.net.IBaseResponse
import java.lang.reflect.ParameterizedType
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The view model of the MVVM screens (BaseActivity, BaseFragment, BaseDialogFragment observe it as
 * their lifecycle's observer). It asks its screen for the loading dialog, toasts, finish and
 * dismiss through [uiChangeLiveData]; runs requests in coroutines and hands on their success or
 * failure; and keeps the paging state that pull-to-refresh lists bind to.
 */
open class BaseViewModel : ViewModel, DefaultLifecycleObserver {
    private var application: Application? = null

    constructor()

    constructor(application: Application) {
        this.application = application
    }

    /** What the screen shows or does for this view model. */
    class UIChangeLiveData {
        /** true: show the loading dialog; false: hide it. */
        val showDialogEvent = MutableLiveData<Boolean>()
        val toastEvent = MutableLiveData<CharSequence>()
        val finishEvent = MutableLiveData<Boolean>()
        /** A dialog screen closes; the value tells whether it was confirmed. */
        val dismissEvent = MutableLiveData<Boolean>()
    }

    val uiChangeLiveData = UIChangeLiveData()

    /** The page the first request (and every refresh) asks for. */
    var initialPageNo = 0
    val pageNo = MutableLiveData<Int>()
    val realPageNo = MutableLiveData<Int>()
    val refreshing = MutableLiveData<Boolean>()
    val autoRefresh = MutableLiveData<Boolean>()
    val moreLoading = MutableLiveData<Boolean>()
    val autoLoadMore = MutableLiveData<Boolean>()
    val hasMore = MutableLiveData<Boolean>()

    @Suppress("UNCHECKED_CAST")
    fun <T : Application> getApplication(): T =
        (application ?: ContextKeep.getContext().applicationContext as Application) as T

    fun showDialog() {
        uiChangeLiveData.showDialogEvent.value = true
    }

    fun dismissDialog() {
        uiChangeLiveData.showDialogEvent.value = false
    }

    fun toast(msg: CharSequence?) {
        if (!msg.isNullOrEmpty()) uiChangeLiveData.toastEvent.value = msg
    }

    open fun <T> toastFailure(source: IBaseResponse<T>) {
        toast(source.msg())
    }

    open fun toastFailure(exception: Throwable?, msg: CharSequence? = null) {
        toast(msg ?: exception?.message)
    }

    /** Closes the dialog screen of this view model; [isConfirm] tells a confirm from a cancel. */
    fun dismiss(isConfirm: Boolean = false) {
        uiChangeLiveData.dismissEvent.value = isConfirm
    }

    fun finish() {
        uiChangeLiveData.finishEvent.value = true
    }

    /** Runs [block] in this view model's scope, on the main thread. */
    fun launchUI(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch { block() }

    /**
     * Runs the request [block] off the main thread, then on the main thread hands a successful
     * response's data to [success], or a failed response or thrown error to [error] (by default a
     * toast of its message); [complete] runs last either way. The loading dialog shows meanwhile
     * when [isShowDialog] is true.
     */
    open fun <T> launchFilterResult(
        block: suspend CoroutineScope.() -> IBaseResponse<T>,
        success: (T) -> Unit,
        error: suspend CoroutineScope.(Throwable) -> Unit = { toastFailure(it) },
        complete: suspend CoroutineScope.() -> Unit = {},
        isShowDialog: Boolean? = true,
    ) {
        if (isShowDialog == true) showDialog()
        launchUI {
            handleFilterException(
                { withContext(Dispatchers.IO) { block() } },
                { executeResponse(it, { data -> success(data) }, error) },
                error,
                {
                    if (isShowDialog == true) dismissDialog()
                    complete()
                }
            )
        }
    }

    /** [success] gets the response of [block]; what either throws goes to [error]; then [complete]. */
    suspend fun <T> handleFilterException(
        block: suspend CoroutineScope.() -> IBaseResponse<T>,
        success: suspend CoroutineScope.(IBaseResponse<T>) -> Unit,
        error: suspend CoroutineScope.(Throwable) -> Unit,
        complete: suspend CoroutineScope.() -> Unit,
    ) = coroutineScope {
        try {
            success(block())
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            error(e)
        } finally {
            complete()
        }
    }

    /** A successful response's data goes to [success]; a failed one to [error] as a [ResponseThrowable]. */
    @Suppress("UNCHECKED_CAST")
    suspend fun <T> executeResponse(
        response: IBaseResponse<T>,
        success: suspend CoroutineScope.(T) -> Unit,
        error: suspend CoroutineScope.(Throwable) -> Unit,
    ) = coroutineScope {
        if (response.isSuccess()) success(response.data() as T)
        else error(ResponseThrowable(response.code(), response.msg()))
    }

    /** Pull to refresh: back to the first page. */
    open fun refresh() {
        refreshing.value = true
        realPageNo.value = initialPageNo
        pageNo.value = initialPageNo
    }

    /** Asks the bound refresh layout to refresh (which calls [refresh]). */
    open fun autoRefresh() {
        autoRefresh.value = true
    }

    open fun loadMore() {
        moreLoading.value = true
        realPageNo.value = (realPageNo.value ?: initialPageNo) + 1
        pageNo.value = (pageNo.value ?: initialPageNo) + 1
    }

    open fun finishRefresh() {
        refreshing.value = false
        autoRefresh.value = false
    }

    open fun finishLoadMore() {
        moreLoading.value = false
        autoLoadMore.value = false
    }

    /** True while the list holds only the first page (or none yet). */
    fun isInitRealPageNo(): Boolean = (realPageNo.value ?: initialPageNo) == initialPageNo

    /** A response that reported failure: its code and message. */
    class ResponseThrowable(val code: Int, message: String?) : Exception(message)

    companion object {
        /**
         * The view model of a screen: the BaseViewModel class among the type arguments of the
         * screen's generic superclasses (nearest first), else [defaultClass]; built with the
         * application when it has an (Application) constructor.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <VM : BaseViewModel> of(
            owner: ViewModelStoreOwner,
            application: Application,
            screenClass: Class<*>,
            defaultClass: Class<BaseViewModel>?,
        ): VM {
            var vmClass: Class<*>? = null
            var cls: Class<*>? = screenClass
            while (vmClass == null && cls != null) {
                (cls.genericSuperclass as? ParameterizedType)?.actualTypeArguments?.forEach {
                    val arg = (it as? ParameterizedType)?.rawType ?: it
                    if (vmClass == null && arg is Class<*> && BaseViewModel::class.java.isAssignableFrom(arg)) vmClass = arg
                }
                cls = cls.superclass
            }
            val factory = object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T = try {
                    modelClass.getConstructor(Application::class.java).newInstance(application)
                } catch (e: NoSuchMethodException) {
                    modelClass.getConstructor().newInstance()
                }
            }
            return ViewModelProvider(owner, factory)[(vmClass ?: defaultClass ?: BaseViewModel::class.java) as Class<VM>]
        }
    }
}
