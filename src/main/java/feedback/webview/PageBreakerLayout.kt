/*
 * Builds a Runnable that stacks the primary and secondary buttons vertically inside clPageBreaker
 * when either one is wider than maxWidth; otherwise the layout is left alone. Widths read 0 before
 * layout, so the switch can only happen when the Runnable runs after the buttons are measured.
 */
package feedback.webview

import androidx.constraintlayout.widget.ConstraintSet

internal fun FeedbackFormFragment.PageBreakerLayout(maxWidth: Int) = Runnable {
    // Check if either button is wider than maxWidth
    if (binding!!.primaryButton.width > maxWidth || binding!!.secondaryButton.width > maxWidth) {
        // Switch to vertical orientation; a width of 0 lets the constraints size the buttons
        binding!!.primaryButton.layoutParams.width = 0
        binding!!.secondaryButton.layoutParams.width = 0
        val clPageBreaker = binding!!.clPageBreaker
        // The set starts as a clone of the current constraints, so only the edges listed here
        // change. The primary button is pinned to the parent top with 24 on each side. The
        // secondary button sits 24 below the primary and 24 above the parent bottom.
        ConstraintSet().apply {
            clone(clPageBreaker)
            connect(binding!!.primaryButton.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)
            connect(binding!!.primaryButton.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 24)
            connect(binding!!.primaryButton.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 24)
            connect(binding!!.secondaryButton.id, ConstraintSet.TOP, binding!!.primaryButton.id, ConstraintSet.BOTTOM, 24)
            connect(binding!!.secondaryButton.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 24)
            connect(binding!!.secondaryButton.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 24)
            connect(binding!!.secondaryButton.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 24)
            applyTo(clPageBreaker)
        }
    }

}
