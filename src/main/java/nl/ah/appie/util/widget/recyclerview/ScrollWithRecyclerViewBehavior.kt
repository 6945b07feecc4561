/*
 * Moves a view in a CoordinatorLayout along with a sibling RecyclerView's scrolling. The view is
 * translated to the list's offset from it minus how far the list has scrolled, and it can move up
 * by at most its own height. The behavior keeps one list and one child, which it picks on the
 * first dependent change for a new list. It then resets that list to the top and tracks scrolling
 * through a listener that sums dy into scrollOffset.
 */
package nl.ah.appie.util.widget.recyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.min
import viewutils.ViewPaddingUtils

class ScrollWithRecyclerViewBehavior : CoordinatorLayout.Behavior<View> {

    private var scrollOffset: Int = 0
    private var recyclerView: RecyclerView? = null
    private val scrollListener = object : RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // scrollOffset is a running sum of dy since the last reset, floored at 0; it is not a
            // position read from the list.
            scrollOffset += dy
            if (scrollOffset < 0) {
                scrollOffset = 0
            }
            child?.apply {
                // Subtracting translationY gives the child's top without this behavior's offset,
                // so repeated calls do not compound. Example: with the child at 100 and the list
                // at 300 relative to rootView, and scrollOffset 50, the translation is 300 - 100 -
                // 50 = 150.
                val parentTop = ViewPaddingUtils.getTopRelativeTo(this, rootView) - translationY
                val viewTop = ViewPaddingUtils.getTopRelativeTo(recyclerView, rootView) - parentTop
                setChildTranslation(this, -scrollOffset + viewTop.toInt())
            }
        }
    }
    private var child: View? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor() : super()

    override fun layoutDependsOn(
        parent: CoordinatorLayout,
        child: View,
        dependency: View
    ): Boolean {
        return dependency is RecyclerView
    }

    override fun onDependentViewChanged(
        layout: CoordinatorLayout,
        child: View,
        dependency: View
    ): Boolean {
        return if (dependency is RecyclerView) {
            if (recyclerView != dependency) {
                recyclerView = dependency
                this.child = child
                // The list is sent to position 0 because scrollOffset restarts from 0 and has to
                // match the list's scroll.
                dependency.scrollToPosition(0)
                scrollOffset = 0
                dependency.addOnScrollListener(scrollListener)
            }
            true
        } else false
    }

    override fun onDependentViewRemoved(
        layout: CoordinatorLayout,
        child: View,
        dependency: View
    ) {
        if (this.recyclerView == dependency) {
            recyclerView?.removeOnScrollListener(scrollListener)
            this@ScrollWithRecyclerViewBehavior.recyclerView = null
        }
        // The translation is cleared even when the removed dependency is not the tracked list.
        setChildTranslation(child, 0)
    }

    private fun setChildTranslation(view: View, translationAmount: Int) {
        // Negative amounts are limited to the view's height, and positive ones pass through
        // unchanged. Example with height 80: -30 gives -30, -200 gives -80, and 40 gives 40.
        view.translationY = (if (translationAmount < 0) -min(view.height, abs(translationAmount)) else translationAmount).toFloat()
    }
}
