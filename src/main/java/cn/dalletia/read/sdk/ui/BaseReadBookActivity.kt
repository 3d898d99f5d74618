package cn.dalletia.read.sdk.ui

import android.graphics.Color
import android.os.Bundle
import android.os.Build
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import cn.dalletia.read.sdk.base.VMBaseActivity
import cn.dalletia.read.sdk.config.ReadBookConfig
import cn.dalletia.read.sdk.databinding.SdkNovelActivityBookReadBinding
import cn.dalletia.read.sdk.extensions.setNavigationBarColorAuto

/** The reading screen's frame: its views, view model, screen-on flag and system bars. */
abstract class BaseReadBookActivity : VMBaseActivity<SdkNovelActivityBookReadBinding, ReadBookViewModel>() {

    override val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        SdkNovelActivityBookReadBinding.inflate(layoutInflater)
    }

    override val viewModel by viewModels<ReadBookViewModel>()

    /** The screen sets itself up in onCreate, once its views exist. */
    override fun onActivityCreated(savedInstanceState: Bundle?) {}

    val isInMultiWindow: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInMultiWindowMode

    fun keepScreenOn(on: Boolean) {
        if (on) window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        else window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /** Hides the status and navigation bars while reading (toolBarHide), except in multi-window. */
    fun upSystemUiVisibility(isInMultiWindow: Boolean, toolBarHide: Boolean = true) {
        var flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        if (toolBarHide && !isInMultiWindow) {
            flags = flags or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        }
        if (!ReadBookConfig.isDark) flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        window.decorView.systemUiVisibility = flags
    }

    /** The menu's colour while it shows, else the page's. */
    fun upNavigationBarColor() {
        val style = ReadBookConfig.durStyle
        setNavigationBarColorAuto(Color.parseColor(if (binding.readMenu.isVisible) style.bgDialogStr else style.bgStr))
    }

    /** How many of the reader's dialogs show. */
    fun getBottomDialog(): Int =
        supportFragmentManager.fragments.count { it is DialogFragment && it.dialog?.isShowing == true }
}
