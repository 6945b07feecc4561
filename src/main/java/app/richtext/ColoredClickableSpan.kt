/*
 * A clickable span whose text color follows a ColorStateList. setPressed switches the state set
 * between pressed and enabled. updateDrawState runs on each redraw and looks up the color for the
 * current set. Clicks go to the optional lambda together with the span itself, so the listener can
 * read url.
 */
package app.richtext

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import font.FontWeight

class ColoredClickableSpan(
    context: Context,
    private val colorStateList: ColorStateList,
    private val onClick: ((view: View, item: ColoredClickableSpan) -> Unit)?,
) : ClickableSpan() {

    /**
     * Set by UrlSpanConverter and null otherwise.
     */
    var url: String? = null

    private val underline: Boolean = false

    private var pressed = false

    private val pressedState = intArrayOf(android.R.attr.state_pressed)
    private val enabledState = intArrayOf(android.R.attr.state_enabled)
    /**
     * Starts as the enabled state, so text draws in its enabled color before any touch.
     */
    private var currentState = enabledState

    private val typeface: Typeface? =
        FontWeight.resolveTypeface(
            FontWeight.REGULAR,
            context
        )

    companion object {
        const val NONE = 0
    }

    private val defaultColor = colorStateList.defaultColor

    fun setPressed(pressed: Boolean) {
        if (this.pressed != pressed) {
            this.pressed = pressed
            currentState = if (pressed) pressedState else enabledState
        }
    }

    override fun onClick(widget: View) {
        onClick?.invoke(widget, this)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = underline
        typeface?.let { ds.typeface = it }
        // Falls back to the list's default color when no entry matches the current state.
        ds.color = colorStateList.getColorForState(currentState, defaultColor)
    }

}
