/*
 * Grid layout manager with the given span count whose O0 override always returns false.
 */
package nl.ah.appie.framework.ui.view.recyclerview

import androidx.recyclerview.widget.GridLayoutManager

class NonScrollingGridLayoutManager(spanCount: Int) : GridLayoutManager(spanCount) {
    override fun O0(): Boolean {
        return false
    }
}
