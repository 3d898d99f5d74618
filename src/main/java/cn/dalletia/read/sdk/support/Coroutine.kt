package cn.dalletia.read.sdk.support

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/** A block run in a scope on a given context; cancel() stops it. */
class Coroutine<T> private constructor(val job: Job) {

    fun cancel() = job.cancel()

    companion object {
        fun <T> async(
            scope: CoroutineScope,
            context: CoroutineContext = Dispatchers.IO,
            block: suspend CoroutineScope.() -> T
        ): Coroutine<T> = Coroutine(scope.launch(context) { block() })
    }
}
