/*
 * Builds a tooltip with a white message at the top start, a close icon at the top end, and a
 * themed dismiss button centered below the message. Tapping either the icon or the button calls
 * dismiss(). setupChildViews creates the three children and gives each a generated id. The other
 * overrides read those views and ids through the lateinit fields, so setupChildViews must run
 * first or the fields throw on access. Each constraint step clones the layout's current
 * constraints before applying, so later steps add to earlier ones rather than replace them.
 */
package app.ui.tooltip

import com.eldevex.albertheijn.R

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import widgets.ResourceDimens

/**
 * Tooltip variant: message at the start with a dismiss icon at the end,
 * plus a centered button below the message.
 */
class IconButtonPopup(context: Context) : TooltipView(context) {

    lateinit var closeIcon: ImageView
    lateinit var button: Button

    init {
        setBlockOutsideClick(true)
    }

    override fun setupChildViews() {
        // ── TextView (message) ────────────────────────────────────────────────
        textView = TextView(context).apply {
            id = View.generateViewId()
            setTextColor(Color.WHITE)
        }
        addView(textView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        // Starts the message with no padding; setChildViewsPadding later supplies the real insets.
        textView.setPadding(0, 0, 0, 0)

        // ── Close icon ────────────────────────────────────────────────────────
        val hPadding = resources.getDimensionPixelSize(R.dimen.tooltip_padding_h)
        val vPadding = resources.getDimensionPixelSize(R.dimen.tooltip_padding_v)
        closeIcon = ImageView(context).apply {
            id = View.generateViewId()
            setImageDrawable(ContextCompat.getDrawable(context, R.drawable.shape_tooltipclosebutton))
            setPadding(hPadding, vPadding, hPadding, hPadding)
        }

        // ── Button ────────────────────────────────────────────────────────────
        button = Button(
            ContextThemeWrapper(context, R.style.BrizzyStyleWidget_TooltipTextButton),
            null,
            R.style.BrizzyStyleWidget_TooltipTextButton,
        ).apply {
            text = resources.getString(R.string.tooltip_dismiss)
            id = generateViewId()
        }

        addView(closeIcon, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        addView(button, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
    }

    override fun setupConstraints() {
        // Cloning copies the constraints already on the children, so applyTo at the end keeps them
        // and only adds these connections.
        val cs = ConstraintSet().apply { clone(this@IconButtonPopup) }

        // Close icon: top-end
        cs.connect(closeIcon.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        cs.connect(closeIcon.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)

        // TextView: top, start, and ending at the start of closeIcon
        cs.connect(textView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        cs.connect(textView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        // With both start and end constrained and a wrap_content width, a short message is
        // centered between the parent start and the icon instead of pinned to the start.
        cs.connect(textView.id, ConstraintSet.END, closeIcon.id, ConstraintSet.START)

        // Button: centered below textView with top margin
        cs.connect(button.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        // Tying both sides to the parent centers the button horizontally.
        cs.connect(button.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        cs.connect(button.id, ConstraintSet.TOP, textView.id, ConstraintSet.BOTTOM)
        // The horizontal padding dimension doubles as the vertical gap between the message and the
        // button.
        cs.setMargin(button.id, ConstraintSet.TOP, ResourceDimens.dimen(context, R.dimen.tooltip_padding_h))

        cs.applyTo(this)
    }

    override fun setupChildViewCloseHandlers() {
        closeIcon.setOnClickListener { dismiss() }
        button.setOnClickListener { dismiss() }
    }

    override fun setChildViewsPadding(start: Int, top: Int, end: Int, bottom: Int) {
        val iconWidth = resources.getDimensionPixelSize(R.dimen.tooltip_padding_h)
        // The text gets the tooltip_padding_h dimension added on both horizontal sides on top of
        // the given insets. For example, start 16 and a dimension of 8 give 24 start padding,
        // while top and bottom pass through unchanged.
        textView.setPadding(start + iconWidth, top, iconWidth + end, bottom)

        // A fresh set cloned from the current layout keeps the connections from setupConstraints,
        // so only the button's side margins change, matching the given start and end.
        ConstraintSet().apply {
            clone(this@IconButtonPopup)
            setMargin(button.id, ConstraintSet.START, start)
            setMargin(button.id, ConstraintSet.END, end)
            applyTo(this@IconButtonPopup)
        }
    }
}
