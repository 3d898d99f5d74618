/*
 * Offers six read-aloud timer choices, and each row's index is the code that gets stored. The
 * current code is read back from the aloudAlarmType preference, so reopening the dialog checks the
 * last pick. A pick is saved, passed to ReadAloud.setTimer and announced on updateTtsConfig.
 */
package cn.dalletia.read.sdk.widget.dialog

import cn.dalletia.read.sdk.R
import cn.dalletia.read.sdk.event.ReadAloudEvent
import cn.dalletia.read.sdk.extensions.getPrefInt
import cn.dalletia.read.sdk.extensions.putPrefInt
import cn.dalletia.read.sdk.tts.ReadAloud

/** The read-aloud timer: off, after this chapter, the next two or three, or ten or twenty minutes. */
class AloudAlarmSettingDialog : SelectListDialog() {
    override val titleRes = R.string.tv_aloud_alarm
    override val selected get() = requireContext().getPrefInt("aloudAlarmType")

    override fun optionNames(): List<String> = listOf(
        R.string.tv_alarm_type_close, R.string.tv_alarm_type_current_chapter, R.string.tv_aloud_alarm_next_two_chapter,
        R.string.tv_aloud_alarm_next_three_chapter, R.string.tv_aloud_alarm_ten_minutes, R.string.tv_aloud_alarm_twenty_minutes,
    ).map { getString(it) }

    override fun onSelect(type: Int) {
        // Saved before the timer is set, so that selected, which reads this same preference,
        // matches the pick.
        requireContext().putPrefInt("aloudAlarmType", type)
        ReadAloud.setTimer(requireContext(), type)
        ReadAloudEvent.updateTtsConfig.post(ReadAloudEvent())
    }
}
