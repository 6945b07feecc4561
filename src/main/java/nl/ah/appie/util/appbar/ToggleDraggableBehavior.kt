/*
 * AppBarLayout behavior whose drag callback reads draggable on each canDrag check, so setting the
 * flag allows or blocks dragging.
 */
package nl.ah.appie.util.appbar

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.appbar.AppBarLayout

class ToggleDraggableBehavior(context: Context, attrs: AttributeSet) : AppBarLayout.Behavior(context, attrs) {

    var draggable: Boolean = true

    init {
        setDragCallback(object : DragCallback() {
            override fun canDrag(appBarLayout: AppBarLayout): Boolean = draggable
        })
    }
}
