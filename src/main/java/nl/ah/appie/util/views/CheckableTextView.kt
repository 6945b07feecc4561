package nl.ah.appie.util.views

import android.content.Context
import android.util.AttributeSet
import android.widget.Checkable
import widgets.TextViewBase

/**
 * This text view implements the [Checkable] interface.
 *
 */
class CheckableTextView : TextViewBase, Checkable {

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr)

    // Mutable checked state.
    private var checked: Boolean = false

    /**
     * Checks this view's checked state.
     *
     * @return The current checked state.
     */
    override fun isChecked(): Boolean {
        return checked
    }

    public override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Reserve one extra slot so the checked state can be merged into the array without
        // overflowing it.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)

        // Only a checked view adds state_checked, so selectors with that state switch only while
        // checked.
        if (isChecked)
            mergeDrawableStates(drawableState, CHECKED_STATE_SET)

        return drawableState
    }

    /**
     * Changes this view's checked state.
     *
     * @param checked The new checked state.
     */
    override fun setChecked(checked: Boolean) {
        this.checked = checked
        // Rebuilds the drawable state so state-list backgrounds and text colors follow the new
        // value at once.
        refreshDrawableState()
    }

    override fun toggle() {
        checked = !checked
        refreshDrawableState()
    }

    companion object {
        private val CHECKED_STATE_SET = intArrayOf(android.R.attr.state_checked)
    }
}
