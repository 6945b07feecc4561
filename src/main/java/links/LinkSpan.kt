package links

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import typography.FontStyle

/** A tappable part of a text in [color] (underlined or not, in [fontStyle]) that runs [onClick] when tapped. */
class LinkSpan(
    private val context: Context,
    private val color: ColorStateList?,
    private val underline: Boolean,
    private val fontStyle: FontStyle,
    private val onClick: () -> Unit,
) : ClickableSpan() {

    override fun onClick(widget: View) = onClick()

    override fun updateDrawState(paint: TextPaint) {
        paint.color = color?.getColorForState(paint.drawableState, color.defaultColor) ?: paint.linkColor
        paint.isUnderlineText = underline
        paint.typeface = Typeface.create(paint.typeface, fontStyle.typefaceStyle)
    }
}
