package viewutils

import android.view.View

/** Positions of views relative to one of their ancestors. */
object ViewPaddingUtils {

    /**
     * The view's top edge in the coordinates of [ancestor], as drawn: the tops and vertical
     * translations of the view and of each parent below the ancestor added up.
     */
    fun getTopRelativeTo(view: View, ancestor: View): Float {
        var top = 0f
        var current: View? = view
        while (current != null && current !== ancestor) {
            top += current.top + current.translationY
            current = current.parent as? View
        }
        return top
    }
}
