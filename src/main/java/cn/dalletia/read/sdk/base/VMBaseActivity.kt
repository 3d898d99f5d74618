package cn.dalletia.read.sdk.base

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import cn.dalletia.read.sdk.config.ReadBookConfig
import cn.dalletia.read.sdk.constant.Theme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/**
 * A screen of the reader with a view binding and a view model. fullScreen lays the content under
 * a transparent status bar; theme Auto gives dark bar icons on the light styles (toolBarTheme the
 * same for the navigation bar); transparent leaves the window without a background, else imageBg
 * paints it with the reading style's page colour.
 */
abstract class VMBaseActivity<VB : ViewBinding, VM : ViewModel>(
    private val fullScreen: Boolean = true,
    private val theme: Theme = Theme.Auto,
    private val toolBarTheme: Theme = Theme.Auto,
    private val transparent: Boolean = false,
    private val imageBg: Boolean = true
) : AppCompatActivity(), CoroutineScope by MainScope() {

    abstract val binding: VB
    abstract val viewModel: VM

    override fun onCreate(savedInstanceState: Bundle?) {
        observeLiveBusBeforeOnCreate()
        super.onCreate(savedInstanceState)
        upBars()
        if (transparent) {
            window.setBackgroundDrawableResource(android.R.color.transparent)
        } else if (imageBg) {
            window.decorView.setBackgroundColor(Color.parseColor(ReadBookConfig.durStyle.bgStr))
        }
        setContentView(binding.root)
        onActivityCreated(savedInstanceState)
        observeLiveBus()
    }

    private fun upBars() {
        var flags = window.decorView.systemUiVisibility
        if (fullScreen) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
            flags = flags or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
        val light = !ReadBookConfig.isDark
        if (theme == Theme.Auto && light) flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        if (toolBarTheme == Theme.Auto && light) flags = flags or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        window.decorView.systemUiVisibility = flags
    }

    abstract fun onActivityCreated(savedInstanceState: Bundle?)

    /** Before super.onCreate, so before any view exists. */
    open fun observeLiveBusBeforeOnCreate() {}

    /** After onActivityCreated. */
    open fun observeLiveBus() {}

    override fun onDestroy() {
        super.onDestroy()
        cancel()
    }
}
