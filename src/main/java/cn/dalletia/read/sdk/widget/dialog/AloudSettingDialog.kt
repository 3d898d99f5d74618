/*
 * A bottom-docked read-aloud control panel for the reading screen. It wires chapter skip,
 * play/pause, stop, a speed slider and entries to the voice-type and timer dialogs to ReadAloud
 * and ReadBookManager. Colours and icons come from ReadBookConfig through upStyle, which runs
 * again whenever the background config event fires. The voice and timer labels are re-read
 * whenever the TTS config event fires. The play button's behaviour comes from
 * BaseReadAloudService's isRun and pause flags, and its icon is swapped locally after each action
 * rather than read back from the service.
 */
package cn.dalletia.read.sdk.widget.dialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import cn.dalletia.read.sdk.R
import cn.dalletia.read.sdk.base.BaseDialogFragment
import cn.dalletia.read.sdk.config.ReadBookConfig
import cn.dalletia.read.sdk.databinding.SdkNovelDialogReadAloudBinding
import cn.dalletia.read.sdk.event.ReadAloudEvent
import cn.dalletia.read.sdk.event.UpConfigEvent
import cn.dalletia.read.sdk.extensions.getPrefBoolean
import cn.dalletia.read.sdk.extensions.getPrefInt
import cn.dalletia.read.sdk.extensions.putPrefFloat
import cn.dalletia.read.sdk.extensions.setNavigationBarColorAuto
import cn.dalletia.read.sdk.service.BaseReadAloudService
import cn.dalletia.read.sdk.support.binding.viewBindingFragment
import cn.dalletia.read.sdk.tts.ReadAloud
import cn.dalletia.read.sdk.ui.ReadBookActivity
import cn.dalletia.read.sdk.ui.ReadBookManager
import cn.dalletia.read.sdk.widget.SeekProgressBar
import splitties.init.appCtx

/**
 * 朗读设置弹窗
 */
class AloudSettingDialog() : BaseDialogFragment(R.layout.sdk_novel_dialog_read_aloud) {

    private val binding by viewBindingFragment<SdkNovelDialogReadAloudBinding>()

    /**
     * Null when the host activity is not a ReadBookActivity, because of the safe cast.
     */
    private val callBack: ReadBookActivity? get() = activity as? ReadBookActivity

    override fun onStart() {
        super.onStart()
        // The window exists by onStart, so styling happens here: decor padding is removed and the
        // layout is full width, so the panel spans the screen edges; it is pinned to the bottom,
        // with no dimming of the page behind.
        dialog?.window?.let {
            it.decorView.setPadding(0, 0, 0, 0)
            it.attributes = it.attributes.also { lp ->
                lp.dimAmount = 0.0f
                lp.gravity = Gravity.BOTTOM
            }
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set before the dialog is built, which is why it goes in onCreate
        // rather than onStart.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialog)
    }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        upStyle()
        activity?.let {
            // Color.parseColor throws IllegalArgumentException on a malformed colour string, so
            // bgDialogStr must hold a valid colour.
            it.setNavigationBarColorAuto(Color.parseColor(ReadBookConfig.bgDialogStr))
            // Observers use the dialog's view lifecycle as owner. A background change repaints the root
            // and reapplies colours and icons for the new theme.
            UpConfigEvent.upBgConfigEvent.observe(viewLifecycleOwner) { str ->
                binding.root.setBackgroundColor(Color.parseColor(str))
                upStyle()
            }
            // Both labels are recomputed from config and preferences instead of being taken from
            // the event payload, so they always show the stored values.
            ReadAloudEvent.updateTtsConfig.observe(viewLifecycleOwner) {
                binding.let {
                    it.tvAloudType.text = getTypeName(ReadBookConfig.aloudType)
                    it.tvAloudAlarm.text = getAlarmTypeName(requireContext().getPrefInt("aloudAlarmType"))
                }
            }
        }
    }

    /**
     * Chooses between day and night drawables from ReadBookConfig.isDark and applies the menu text
     * colour. The play-status icon shows pause while BaseReadAloudService.isPlay is true and play
     * otherwise, so it shows the action a tap would take.
     */
    private fun upStyle() {
        binding.apply {
            val textColor = ReadBookConfig.textMenuColor
            tvStopAloud.setTextColor(textColor)
            tvAloudAlarm.setTextColor(textColor)
            tvAloudType.setTextColor(textColor)
            seekListenSpeed.setDark(ReadBookConfig.isDark)
            if (ReadBookConfig.isDark) {
                ivPlayPrev.setImageResource(R.drawable.sdk_novel_ic_listen_pre_night)
                ivPlayNext.setImageResource(R.drawable.sdk_novel_ic_listen_next_night)
                ivAloudType.setImageResource(R.drawable.sdk_novel_ic_go_night)
                ivAloudAlarm.setImageResource(R.drawable.sdk_novel_ic_go_night)
                ivListenOff.setImageResource(R.drawable.sdk_novel_ic_listen_off_night)
                llAloudAlarm.setBackgroundResource(R.drawable.sdk_novel_shape_grey_corner_20_night)
                llListenType.setBackgroundResource((R.drawable.sdk_novel_shape_grey_corner_20_night))
                if (BaseReadAloudService.isPlay) {
                    ivPlayStatus.setImageResource(R.drawable.sdk_novel_ic_listen_pause_night)
                } else {
                    ivPlayStatus.setImageResource(R.drawable.sdk_novel_ic_listen_play_night)
                }
            } else {
                ivPlayPrev.setImageResource(R.drawable.sdk_novel_ic_listen_pre)
                ivPlayNext.setImageResource(R.drawable.sdk_novel_ic_listen_next)
                ivAloudType.setImageResource(R.drawable.sdk_novel_ic_go)
                ivAloudAlarm.setImageResource(R.drawable.sdk_novel_ic_go)
                ivListenOff.setImageResource(R.drawable.sdk_novel_ic_listen_off)
                llAloudAlarm.setBackgroundResource(R.drawable.sdk_novel_shape_grey_corner_20)
                llListenType.setBackgroundResource((R.drawable.sdk_novel_shape_grey_corner_20))
                if (BaseReadAloudService.isPlay) {
                    ivPlayStatus.setImageResource(R.drawable.sdk_novel_ic_listen_pause)
                } else {
                    ivPlayStatus.setImageResource(R.drawable.sdk_novel_ic_listen_play)
                }
            }
        }
    }

    override fun initView() {
        binding.apply {
            activity?.let {
                root.setBackgroundColor(Color.parseColor(ReadBookConfig.bgDialogStr))
            }

            //上一章
            ivPlayPrev.setOnClickListener {
                ReadBookManager.moveToPrevChapter(true, false)
            }

            //下一章
            ivPlayNext.setOnClickListener {
                ReadBookManager.moveToNextChapter(true)
            }

            //朗读类型
            llListenType.setOnClickListener {
                // Class.newInstance needs a public no-arg constructor. The cast throws if activity
                // is null or is not an AppCompatActivity.
                var dlg = AloudTypeSettingDialog::class.java.newInstance()
                dlg.arguments = Bundle()
                dlg.show((activity as AppCompatActivity).supportFragmentManager, AloudTypeSettingDialog::class.simpleName)
            }

            //朗读定时
            llAloudAlarm.setOnClickListener {
                // Same pattern as the voice-type dialog: an empty argument bundle, and the simple
                // class name as the fragment tag.
                var dlg = AloudAlarmSettingDialog::class.java.newInstance()
                dlg.arguments = Bundle()
                dlg.show((activity as AppCompatActivity).supportFragmentManager, AloudAlarmSettingDialog::class.simpleName)

            }

            //停止朗读
            tvStopAloud.setOnClickListener {
                // If the fragment has no context, speech is not stopped, but the panel is still
                // dismissed.
                context?.let { ReadAloud.stop(it) }
                dismiss()
            }
            //朗读倍率
            seekListenSpeed.setIsShowProgressText(true)
            // The slider spans speeds from 0.5 to 2.0 in steps of 0.1.
            seekListenSpeed.max = 2f
            seekListenSpeed.min = 0.5f
            seekListenSpeed.minGap = 0.1f
            seekListenSpeed.setStartBitmap(R.drawable.sdk_novel_ic_listen_slow)
            seekListenSpeed.setEndBitmap(R.drawable.sdk_novel_ic_listen_fast)

            // The stored speed is normalised to a 0..1 fraction of the range. For example, a speed
            // of 1.25 gives (1.25 - 0.5) / (2 - 0.5) = 0.5, and 1.0 gives about 0.33.
            val aloudSpeed = (((ReadBookConfig.aloudSpeed - seekListenSpeed.min) / (seekListenSpeed.max - seekListenSpeed.min)))
            seekListenSpeed.progress = aloudSpeed
            seekListenSpeed.listener = object : SeekProgressBar.OnSeekChangeListener {
                override fun onTextChanged(newText: Float) {
                    // This returns before saving when the fragment is detached, so the preference
                    // and the live speed change together or not at all. newText is the speed
                    // value, not the 0..1 progress.
                    val localContext = context ?: return
                    appCtx.putPrefFloat("soundSpeed", newText)
                    ReadAloud.changeAloudSpeed(localContext, newText)
                }

                override fun onProgressChanged(progress: Float) {
                }

                override fun onStopTrackingTouch(progress: Float) {
                }

            }

            //朗读播放/暂停
            ivPlayStatus.setOnClickListener {
                context?.let {
                    // There are three cases. If the service is not running, reading starts afresh:
                    // the reader class is refreshed, then reading begins and the icon becomes
                    // pause. If the service is running and paused, it resumes. If it is running
                    // and playing, it pauses.
                    if (!BaseReadAloudService.isRun) {
                        ReadAloud.upReadAloudClass()
                        ReadBookManager.readAloud()
                        //更改图标/状态 停止朗读后 点击按钮控制逻辑
                        if (ReadBookConfig.isDark) {
                            binding.ivPlayStatus.setImageResource(R.drawable.sdk_novel_ic_listen_pause_night)
                        } else {
                            binding.ivPlayStatus.setImageResource(R.drawable.sdk_novel_ic_listen_pause)
                        }
                    } else if (BaseReadAloudService.pause) {
                        aloudResume(it)
                    } else {
                        aloudPause(it)
                    }
                }
            }

            // The eye-protection overlay is shown only when the "is_pro_eyes" preference is true;
            // a missing preference counts as false.
            if (appCtx.getPrefBoolean("is_pro_eyes", false)) {
                binding.protectEyeLayout.visibility = View.VISIBLE
            } else {
                binding.protectEyeLayout.visibility = View.GONE
            }
            // Initial labels are filled here; the observer in onFragmentCreated refreshes them
            // later.
            binding.tvAloudType.setText(
                    getTypeName(ReadBookConfig.aloudType)
            )
            binding.tvAloudAlarm.text = getAlarmTypeName(requireContext().getPrefInt("aloudAlarmType"))
        }
    }

    /**
     * Maps a stored voice code to its label. Codes that are not listed, such as 2, 5 or 7, give an
     * empty string and a blank label.
     */
    private fun getTypeName(type: Int): String {
        val name = when (type) {
            8 -> getString(R.string.tv_aloud_type_deluolisi)
            3 -> getString(R.string.tv_aloud_type_tingting)
            4 -> getString(R.string.tv_aloud_type_guojing)
            1 -> getString(R.string.tv_aloud_type_binbin)
            0 -> getString(R.string.tv_aloud_type_taotao)
            6 -> getString(R.string.tv_aloud_type_monika)
            else -> ""
        }
        return name
    }

    /**
     * Maps the stored timer code, 0 to 5, to its label. Any other value gives an empty string.
     */
    private fun getAlarmTypeName(type: Int): String {
        val name = when (type) {
            0 -> getString(R.string.tv_alarm_type_close)
            1 -> getString(R.string.tv_alarm_type_current_chapter)
            2 -> getString(R.string.tv_aloud_alarm_next_two_chapter)
            3 -> getString(R.string.tv_aloud_alarm_next_three_chapter)
            4 -> getString(R.string.tv_aloud_alarm_ten_minutes)
            5 -> getString(R.string.tv_aloud_alarm_twenty_minutes)
            else -> ""
        }
        return name
    }


    /**
     * After pausing, the icon switches to play, so the panel shows resume as the next action. The
     * icon is set right away instead of waiting for the service state.
     */
    private fun aloudPause(context: Context) {
        ReadAloud.pause(context)
        //更改图标/状态 停止朗读后 点击按钮控制逻辑
        if (ReadBookConfig.isDark) {
            binding.ivPlayStatus.setImageResource(R.drawable.sdk_novel_ic_listen_play_night)
        } else {
            binding.ivPlayStatus.setImageResource(R.drawable.sdk_novel_ic_listen_play)
        }
    }

    /**
     * This mirrors aloudPause: after resuming, the icon switches back to pause.
     */
    private fun aloudResume(context: Context) {
        ReadAloud.resume(context)
        //更改图标/状态 停止朗读后 点击按钮控制逻辑
        if (ReadBookConfig.isDark) {
            binding.ivPlayStatus.setImageResource(R.drawable.sdk_novel_ic_listen_pause_night)
        } else {
            binding.ivPlayStatus.setImageResource(R.drawable.sdk_novel_ic_listen_pause)
        }
    }
}
