/*
 * Places the LorveZo widget below the toolbar and top system bars once the host view is attached,
 * when window insets can be read. The listener detaches itself on first attach and sets the
 * widget's top margin. It then queues an ItemHeightUpdater on the content view with the same
 * height.
 */
package app.lorvezo

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import databinding.TrackAndTraceViews as LorveZoViews
import nl.ah.appie.myorders.detail.adapters.lorvezo.ItemHeightUpdater
import nl.ah.appie.myorders.detail.adapters.lorvezo.LorveZoAdapterDelegate

class LorveZoAttachListener(
    view: FrameLayout,
    private val delegate: LorveZoAdapterDelegate,
    private val component: LorveZoViews
) : View.OnAttachStateChangeListener {
    private val view: View = view

    override fun onViewAttachedToWindow(v: View) {
        // Removing itself first makes this a one-shot, so later re-attaches of the view do not run
        // the layout again.
        view.removeOnAttachStateChangeListener(this)
        val context = v.context
        val toolbarHeight = with(delegate) { context.actionBarHeight }
        val insets = ViewCompat.getRootWindowInsets(v)
        // Without root insets the top inset counts as zero; for example, a toolbar height of 56
        // and a top bar inset of 24 give 80.
        val height = toolbarHeight + (insets?.getInsets(WindowInsetsCompat.Type.systemBars())
            ?: Insets.NONE).top
        with(component.lorveZoComponentWidget) {
            updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = height
            }
        }
        // Posting defers the ItemHeightUpdater to a later turn of the UI thread's message queue
        // instead of running it inside this callback.
        component.content.post(
            ItemHeightUpdater(
                delegate,
                component.content,
                component,
                height
            )
        )
    }

    override fun onViewDetachedFromWindow(v: View) {
        // no-op
    }
}
