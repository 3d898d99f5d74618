package cn.dalletia.read.sdk.base

import com.dalletia.network.mvvm.net.IBaseResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Runs a request off the main thread, in the global scope, and hands its result back on the main thread. */
interface GlobalScopeCallback {
    /**
     * block runs on the IO dispatcher. A success response with data goes to success; a failed or
     * empty one (as an exception with its msg) and any exception go to error.
     */
    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    fun <T> launchFilterResult(
        block: suspend CoroutineScope.() -> IBaseResponse<T>,
        success: (T) -> Unit,
        error: (Throwable) -> Unit = {}
    ): Job = GlobalScope.launch(Dispatchers.Main) {
        try {
            val result = withContext(Dispatchers.IO) { block() }
            val data = result.data()
            if (result.isSuccess() && data != null) success(data) else error(IllegalStateException(result.msg()))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            error(e)
        }
    }
}
