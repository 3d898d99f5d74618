package cn.dalletia.read.sdk.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A text of a page's header or footer (chapter title, time, page), one line in the page's text colour. */
class ReadTextWidget(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    init {
        maxLines = 1
    }
}
