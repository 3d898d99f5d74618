/*
 * A DialogFragment base that inflates the given layout, paints the root view with the theme
 * background and then calls the subclass hooks in a fixed order: onFragmentCreated, initView,
 * observeLiveBus. The fragment is its own coroutine scope, backed by MainScope and cancelled in
 * onDestroy. execute hands blocks to Coroutine.async on the IO dispatcher by default.
 */
package cn.dalletia.read.sdk.base

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import cn.dalletia.read.sdk.support.Coroutine
import cn.dalletia.read.sdk.ui.theme.ThemeStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

abstract class BaseDialogFragment(@LayoutRes layoutID: Int) : DialogFragment(layoutID),
    CoroutineScope by MainScope() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The background is set before any hook runs, so a hook may override it; initView runs
        // after onFragmentCreated and can rely on whatever that hook prepared.
        view.setBackgroundColor(ThemeStore.backgroundColor())
        onFragmentCreated(view, savedInstanceState)
        initView()
        observeLiveBus()
    }

    /**
     * 先移除已有实例再显示，显示失败时忽略异常
     */
    override fun show(manager: FragmentManager, tag: String?) {
        runCatching {
            manager.beginTransaction().remove(this).commit()
            super.show(manager, tag)
        }
    }

    abstract fun initView()

    abstract fun onFragmentCreated(view: View, savedInstanceState: Bundle?)

    open fun observeLiveBus() {

    }

    override fun onDestroy() {
        super.onDestroy()
        // This cancels every job in the MainScope, including those started by execute with its
        // default scope.
        cancel()
    }

    fun <T> execute(
        scope: CoroutineScope = this,
        context: CoroutineContext = Dispatchers.IO,
        block: suspend CoroutineScope.() -> T
    ): Coroutine<T> {
        // With scope left as this, the block stops when the fragment is destroyed; passing another
        // scope lets the work outlive the dialog.
        return Coroutine.async(
            scope,
            context
        ) { block() }
    }


}
