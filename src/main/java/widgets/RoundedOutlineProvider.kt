package widgets

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * Outlines a view as a rectangle with corners of [roundedValue] pixels (with clipToOutline, the
 * view's content is cut to those corners).
 */
class RoundedOutlineProvider(private val roundedValue: Float) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, roundedValue)
    }
}
