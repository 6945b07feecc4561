/*
 * Builds a tooltip with a white message at the top start and a close icon at the top end that
 * calls dismiss() when tapped. setupChildViews must run before setupConstraints,
 * setupChildViewCloseHandlers and setChildViewsPadding, because those read the lateinit fields and
 * the ids generated there.
 */
package app.ui.tooltip

import com.eldevex.albertheijn.R

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat

/**
 * Tooltip variant: message at the start with a dismiss icon at the end.
 */

class IconOnlyPopup(context: Context) : TooltipView(context) {

    lateinit var closeIcon: ImageView

    init {
        setBlockOutsideClick(true)
    }

    override fun setupChildViews() {
        // ── TextView ──────────────────────────────────────────────────────────
        textView = TextView(context).apply {
            id = View.generateViewId()
            setTextColor(Color.WHITE)
        }
        addView(textView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        // Starts the message with no padding until setChildViewsPadding supplies the insets.
        textView.setPadding(0, 0, 0, 0)

        // ── Close icon ────────────────────────────────────────────────────────
        val hPadding = resources.getDimensionPixelSize(R.dimen.tooltip_padding_h)
        val vPadding = resources.getDimensionPixelSize(R.dimen.tooltip_padding_v)
        closeIcon = ImageView(context).apply {
            id = View.generateViewId()
            setImageDrawable(ContextCompat.getDrawable(context, R.drawable.shape_tooltipclosebutton))
            setPadding(hPadding, vPadding, hPadding, hPadding)
        }

        addView(closeIcon, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
    }

    override fun setupConstraints() {
        // Cloning keeps the constraints already on the children, so applyTo adds to them rather
        // than replacing them.
        val cs = ConstraintSet().apply { clone(this@IconOnlyPopup) }

        // Close icon: top-end
        cs.connect(closeIcon.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        cs.connect(closeIcon.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)

        // TextView: top, start, and ending at the start of closeIcon
        cs.connect(textView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        cs.connect(textView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        // Constrained on both sides with a wrap_content width, a short message is centered between
        // the parent start and the icon.
        cs.connect(textView.id, ConstraintSet.END, closeIcon.id, ConstraintSet.START)

        cs.applyTo(this)
    }

    override fun setupChildViewCloseHandlers() {
        closeIcon.setOnClickListener { dismiss() }
    }

    override fun setChildViewsPadding(start: Int, top: Int, end: Int, bottom: Int) {
        val iconWidth = resources.getDimensionPixelSize(R.dimen.tooltip_padding_h)
        // Adds the tooltip_padding_h dimension to each horizontal inset; for example, end 12 with
        // a dimension of 8 gives 20 end padding. No constraints change here, because this variant
        // has no button whose margins must follow the insets.
        textView.setPadding(start + iconWidth, top, end + iconWidth, bottom)
    }
}
