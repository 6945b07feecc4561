/*
 * Text-only tooltip. It creates one white TextView with a generated id and registers it with the
 * TooltipView base. It then pins the view to the container's top, start and end through a
 * ConstraintSet. Padding goes to the text view, and it adds no close handlers of its own.
 */
package app.ui.tooltip

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet

class TextTooltipView(context: Context) : TooltipView(context) {
    override fun setChildViewsPadding(left: Int, top: Int, right: Int, bottom: Int) {
        getTextView().setPadding(left, top, right, bottom)
    }

    override fun setupChildViewCloseHandlers() {
    }

    override fun setupChildViews() {
        val textView = TextView(context).apply {
            // The same generated id is given to the base and set on the view, because
            // ConstraintSet finds children by id.
            val viewId = View.generateViewId()
            setTextViewId(viewId)
            id = viewId
            setTextColor(Color.WHITE)
        }

        setTextView(textView)

        addView(getTextView(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Starts with no padding; later padding arrives through setChildViewsPadding.
        getTextView().setPadding(0, 0, 0, 0)
        requestFocus()
    }

    override fun setupConstraints() {
        // Needs setupChildViews to have run already, so getTextView returns the added view.
        // Cloning first keeps the constraints already present, and connect only adds to them.
        val constraints = ConstraintSet().also {
            it.clone(this)
            it.connect(getTextView().id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            it.connect(getTextView().id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            it.connect(getTextView().id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        }
        constraints.applyTo(this)
    }
}
