/*
 * Builds a FrameLayout holding a single plain View whose id is set to the given id, and returns
 * the layout.
 */
package app.callbacks2

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

class IdentifiedViewFactory(val id: Int) : Function1<Context, ViewGroup> {
    override fun invoke(ctx: Context): ViewGroup {
        val viewGroup = FrameLayout(ctx)
        View(ctx).apply {
            id = this@IdentifiedViewFactory.id
            viewGroup.addView(this)
        }
        return viewGroup
    }
}
