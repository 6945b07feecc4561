package nl.ah.appie.bubbles.presentation.item.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.sign

/**
 * Layout to wrap a scrollable component inside a ViewPager2. Provided as a solution to the problem
 * where pages of ViewPager2 have nested scrollable elements that scroll in the same direction as
 * ViewPager2. The scrollable element needs to be the immediate and only child of this host.
 */
internal class NestedScrollableHost(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private var touchSlop = 0
    private var lastTouchX = 0f
    private var lastTouchY = 0f

    private fun getChild() = if (childCount > 0) getChildAt(0) else null

    /**
     * ViewPager2 can be arbitrarily many parents above. Find it.
     */
    private fun getParentViewPager(): ViewPager2? {
        var v = parent as? View
        // Stops at the first ViewPager2 ancestor; null when none exists, and then the host adds no
        // touch handling.
        while (v != null && v !is ViewPager2) {
            v = v.parent as? View
        }
        return v as? ViewPager2
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        val orientation = getParentViewPager()?.orientation

        if (orientation != null) {
            when (e.action) {
                MotionEvent.ACTION_DOWN -> {
                    lastTouchX = e.x
                    lastTouchY = e.y

                    // Make sure parents don't intercept our touch events. We will decide when we should
                    // forward are events using requestDisallowInterceptTouchEvent.
                    parent.requestDisallowInterceptTouchEvent(true)
                }

                MotionEvent.ACTION_MOVE -> {
                    val x = e.x
                    val y = e.y
                    val dX = x - lastTouchX
                    val dY = y - lastTouchY

                    val isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL

                    // The drag along the pager's own axis is halved, so it must be twice as long
                    // before passing the slop. Example: slop 8, horizontal pager, dX 12 scales to
                    // 6 and does not pass.
                    val scaleX = if (isVpHorizontal) 0.5f else 1f
                    val scaleY = if (isVpHorizontal) 1f else 0.5f

                    val scaledDx = abs(dX) * scaleX
                    val scaledDy = abs(dY) * scaleY

                    // check if scrolling has passed the touch slop, taking ViewPager2 orientation
                    // into account
                    if (scaledDx > touchSlop || scaledDy > touchSlop) {
                        // True when the larger scaled movement is across the pager's axis; such
                        // drags may be taken by any ancestor that scrolls in that direction.
                        if (isVpHorizontal == (scaledDy > scaledDx)) {
                            // vertical ViewPager2 + horizontal scrolling, or
                            // horizontal ViewPager2 + vertical scrolling -> allow all parents to intercept
                            parent.requestDisallowInterceptTouchEvent(false)
                        } else {
                            val view = getChild()

                            // A finger moving right (dX greater than 0) gives -1, asking whether
                            // the child can scroll back toward its start, the direction content
                            // follows that drag.
                            val reverseSign = -sign(if (!isVpHorizontal) dY else dX).toInt()

                            // With no child, canScroll is false and the pager gets the gesture.
                            val canScroll = when (orientation) {
                                ViewPager2.ORIENTATION_HORIZONTAL -> view?.canScrollHorizontally(reverseSign)
                                ViewPager2.ORIENTATION_VERTICAL -> view?.canScrollVertically(reverseSign)
                                else -> throw IllegalArgumentException()
                            } ?: false
                            if (canScroll) {
                                // allow children to scroll
                                parent.requestDisallowInterceptTouchEvent(true)
                            } else {
                                // triggers ViewPager to scroll - or does nothing if it's not
                                // scrolling
                                parent.requestDisallowInterceptTouchEvent(false)
                            }
                        }
                    }
                }
            }
        }

        // Do not intercept touch events, let the child handle them
        return super.onInterceptTouchEvent(e)
    }

    /**
     * Read once per view, since the slop depends only on the context's display configuration.
     */
    init {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }
}
