package app.shared.common.ui.listener

import android.view.View
import android.widget.EditText

/**
 * Written from its caller (`HiddenSubmitView.onAttachedToWindow`): the input's hint choice for an
 * input not yet laid out. After its first layout the full hint is shown if it fits the content
 * width, else the short one, as the caller does at once for a laid-out input; runs once.
 */
class HintFitListener(
    private val editText: EditText,
    private val hint: String,
    private val shortHint: String,
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
    ) {
        v.removeOnLayoutChangeListener(this)
        val availableWidth = editText.measuredWidth - editText.paddingLeft - editText.paddingRight
        editText.hint = if (editText.paint.measureText(hint) <= availableWidth) hint else shortHint
    }
}
