/*
 * Smoothly scrolls a RecyclerView so the item at a position ends up centered, either at the
 * default speed or almost instantly.
 */
package app.helpers

import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.smoothScrollToPosition(position: Int, useDefaultSpeed: Boolean) {
    // A missing layout manager throws IllegalStateException before any scroller is built.
    val layoutManager = this.layoutManager
        ?: throw IllegalStateException("RecyclerView's layoutManager must be set!")

    val smoothScroller = object : LinearSmoothScroller(this.context) {
        override fun calculateDtToFit(
            viewStart: Int,
            viewEnd: Int,
            boxStart: Int,
            boxEnd: Int,
            snapPreference: Int
        ): Int {
            // Scroll to the center of the target view
            val boxCenter = boxStart + (boxEnd - boxStart) / 2
            // Example: box 0..1000 and view 100..300 give centers 500 and 200. The scroller moves
            // by 300, which puts the view's center on the box's center. snapPreference is ignored.
            val targetCenter = viewStart + (viewEnd - viewStart) / 2
            return boxCenter - targetCenter
        }

        override fun calculateTimeForScrolling(dx: Int): Int {
            // Without the default speed the scroll finishes almost instantly
            return if (useDefaultSpeed) {
                super.calculateTimeForScrolling(dx)
            } else {
                // Each step then takes one millisecond, but the smooth-scroll path still runs, so
                // the target is found and centered.
                1
            }
        }
    }
    smoothScroller.targetPosition = position
    layoutManager.startSmoothScroll(smoothScroller)
}
