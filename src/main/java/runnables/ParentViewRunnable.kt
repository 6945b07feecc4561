package runnables

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View

/** After layout, lets touches anywhere on [parent] reach [child] (a larger touch area). */
class ParentViewRunnable(private val kind: Int, private val child: View, private val parent: View) : Runnable {
    override fun run() {
        val area = Rect()
        parent.getDrawingRect(area)
        parent.touchDelegate = TouchDelegate(area, child)
    }
}
