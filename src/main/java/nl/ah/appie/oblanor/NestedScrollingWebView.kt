package nl.ah.appie.oblanor

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView
import androidx.core.view.NestedScrollingChild
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.ViewCompat

/**
 * Defines a WebView class that implements the NestedScrollingChild interface. This
 * enables view pair nested scrolling, allowing a WebView to cooperate with ancestor
 * views to consume any scroll deltas that are part of a larger UI scroll gesture.
 * Uses the NestedScrollingChildHelper to provide the implementation.
 */
class NestedScrollingWebView(
    context: Context,
    attrs: AttributeSet?
) : WebView(context, attrs, 0), NestedScrollingChild {

    private val scrollConsumed: IntArray = IntArray(2)
    private val scrollOffset: IntArray = IntArray(2)
    private val nestedHelper = NestedScrollingChildHelper(this)

    init {
        isNestedScrollingEnabled = true
    }

    /**
     * Store variable to accumulate scroll offsets over the course of the touch gesture
     */
    private var nestedYOffset: Float = 0.0f

    /**
     * Keep track of last motion event y to maintain deltas across move events
     */
    private var lastMotionY: Float = 0.0f

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        nestedHelper.isNestedScrollingEnabled = enabled
    }

    override fun isNestedScrollingEnabled() = nestedHelper.isNestedScrollingEnabled

    override fun startNestedScroll(axes: Int) =
        nestedHelper.startNestedScroll(axes)

    override fun stopNestedScroll() {
        nestedHelper.stopNestedScroll()
    }

    override fun hasNestedScrollingParent() = nestedHelper.hasNestedScrollingParent()

    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?
    ) = nestedHelper.dispatchNestedScroll(
        dxConsumed,
        dyConsumed,
        dxUnconsumed,
        dyUnconsumed,
        offsetInWindow
    )

    override fun dispatchNestedPreScroll(
        dx: Int,
        dy: Int,
        consumed: IntArray?,
        offsetInWindow: IntArray?
    ) = nestedHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow)

    override fun dispatchNestedFling(
        velocityX: Float,
        velocityY: Float,
        consumed: Boolean
    ) = nestedHelper.dispatchNestedFling(velocityX, velocityY, consumed)

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float) =
        nestedHelper.dispatchNestedPreFling(velocityX, velocityY)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        var returnValue = false
        // Works on a copy so the location offsets below never alter the caller's event; the copy
        // is recycled before returning.
        val event = MotionEvent.obtain(ev)
        val action = event.actionMasked
        if (action == MotionEvent.ACTION_DOWN) {
            // A new gesture starts with no accumulated parent offset.
            nestedYOffset = 0.0f
        }
        // Raw y is kept before offsetting, so deltas use screen-stable positions.
        val eventY = event.y

        // Shifts the copy by everything the parent has moved this gesture, so the WebView sees
        // coordinates as if it had not moved.
        event.offsetLocation(0.0f, nestedYOffset)
        when (action) {
            MotionEvent.ACTION_MOVE -> {
                // Sum of the offsets reported by the nested scroll parent during this move
                var totalScrollOffset = 0
                // Positive when the finger moves up, e.g. last 300, now 280 gives 20.
                var deltaY = lastMotionY - eventY
                // The parent gets first chance at the delta; what it consumes is removed before
                // the WebView scrolls.
                if (dispatchNestedPreScroll(0, deltaY.toInt(), scrollConsumed, scrollOffset)) {
                    totalScrollOffset += scrollOffset[1]
                    deltaY -= scrollConsumed[1]
                    // The view moved by the parent's offset, so the event is shifted back to keep
                    // the WebView's coordinates continuous.
                    event.offsetLocation(0F, -scrollOffset[1].toFloat())
                    nestedYOffset += scrollOffset[1]
                }

                returnValue = super.onTouchEvent(event)

                // Offers the leftover delta to the parent; scrollOffset[1] from the pre-scroll is
                // passed as the consumed value.
                if (dispatchNestedScroll(0, scrollOffset[1], 0, deltaY.toInt(), scrollOffset)) {
                    totalScrollOffset += scrollOffset[1]
                    event.offsetLocation(0f, scrollOffset[1].toFloat())
                    nestedYOffset += scrollOffset[1]
                    lastMotionY -= scrollOffset[1]
                }
                // Overrides the adjustment above: the next delta is measured from this y minus all
                // parent movement, e.g. y 280 with offset 20 stores 260.
                lastMotionY = (eventY - totalScrollOffset)
            }
            MotionEvent.ACTION_DOWN -> {
                returnValue = super.onTouchEvent(event)
                lastMotionY = eventY
                // Vertical only; move events above dispatch dx as 0.
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL)
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                returnValue = super.onTouchEvent(event)
                // Ends the nested scroll on both up and cancel so the parent is not left
                // mid-scroll.
                stopNestedScroll()
            }
        }
        event.recycle()
        return returnValue
    }
}
