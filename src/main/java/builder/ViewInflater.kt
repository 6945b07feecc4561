package builder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Inflates a layout resource with the inflater of a context (the survey components' rows), attaching the
 * result to parent only when attachToParent is set.
 */
object ViewInflater {
    fun inflate(context: Context, layoutRes: Int, parent: ViewGroup?, attachToParent: Boolean): View =
        LayoutInflater.from(context).inflate(layoutRes, parent, attachToParent)
}
