/*
 * Vertical layout holding one TimeBarPreview, built with the same attributes, sized to its content
 * and kept near the bottom by a fixed margin.
 */
package app.player.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout

class PreviewBarLayout @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attributes, defStyleAttr) {
    val timeBarPreview: TimeBarPreview

    init {
        orientation = VERTICAL
        // Padding and margin are raw pixel values.
        setPadding(16,16,16,16)
        setVerticalGravity(Gravity.BOTTOM)
        showDividers = SHOW_DIVIDER_MIDDLE
        timeBarPreview = TimeBarPreview(context, attributes)
        val layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        layoutParams.bottomMargin = 204
        timeBarPreview.layoutParams = layoutParams
        this.addView(timeBarPreview)
    }
}
