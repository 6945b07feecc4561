/*
 * Builds a tooltip with a white message on top and a themed dismiss button centered under it that
 * calls dismiss() when tapped. The fields and ids set in setupChildViews are read by the other
 * overrides, so it must run first. Unlike the icon variants, the message gets the insets
 * unchanged, with no extra horizontal padding.
 */
package app.ui.tooltip

import com.eldevex.albertheijn.R

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintSet
import app.helpers.ChildStateHelper

/**
 * Tooltip variant: message on top, centered button below.
 */
class TextButtonPopup(context: Context) : TooltipView(context) {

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
        // Padding starts at zero until setChildViewsPadding supplies the insets.
        textView.setPadding(0, 0, 0, 0)

        // ── Button ────────────────────────────────────────────────────────────
        button = Button(
            ContextThemeWrapper(context, R.style.BrizzyStyleWidget_TooltipTextButton),
            null,
            R.style.BrizzyStyleWidget_TooltipTextButton,
        ).apply {
            text = resources.getString(R.string.tooltip_dismiss)
            id = generateViewId()
        }
        addView(button, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        // Any margins this places on the button's layout params are copied by the clone in
        // setupConstraints, so they survive that step.
        ChildStateHelper.setMarginsFromResources(button, 0, R.dimen.tooltip_padding_h, 0, 0)
    }

    override fun setupConstraints() {
        val cs = ConstraintSet().apply { clone(this@TextButtonPopup) }

        cs.connect(textView.id, ConstraintSet.TOP,   ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        cs.connect(textView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        // Both sides on the parent center a message that is narrower than the tooltip.
        cs.connect(textView.id, ConstraintSet.END,   ConstraintSet.PARENT_ID, ConstraintSet.END)

        cs.connect(button.id, ConstraintSet.END,    ConstraintSet.PARENT_ID, ConstraintSet.END)
        cs.connect(button.id, ConstraintSet.START,  ConstraintSet.PARENT_ID, ConstraintSet.START)
        // The button hangs from the message's bottom and is centered horizontally by its two
        // parent connections.
        cs.connect(button.id, ConstraintSet.TOP,    textView.id,             ConstraintSet.BOTTOM)

        cs.applyTo(this)
    }

    override fun setupChildViewCloseHandlers() {
        button.setOnClickListener { dismiss() }
    }

    override fun setChildViewsPadding(start: Int, top: Int, end: Int, bottom: Int) {
        textView.setPadding(start, top, end, bottom)

        // Cloning first keeps the existing connections, so only the button's start and end margins
        // change to the given insets. For example, start 16 keeps the centered button at least 16
        // from the start edge.
        ConstraintSet().apply {
            clone(this@TextButtonPopup)
            setMargin(button.id, ConstraintSet.START, start)
            setMargin(button.id, ConstraintSet.END,   end)
            applyTo(this@TextButtonPopup)
        }
    }
}
