/*
 * Places a LorveZoWidget in a list as a row inside a frame with a background view.
 * onCreateViewHolder builds the binding and tags the root. It then sets the widget's top margin to
 * the action bar height plus the top system-bar inset. This is done at once if the root is already
 * in a window, or else on its first attach, because the insets are read from the root window. The
 * holder only passes each ViewData to the widget, whose setter does the rendering.
 */
package nl.ah.appie.myorders.detail.lorvezo

import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.FrameLayout
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewbinding.ViewBindings
import com.eldevex.albertheijn.R
import nl.ah.appie.myorders.detail.lorvezo.LorveZoWidget.ViewData
import trackandtracebinding.LorveZoBinding

public class LorveZoAdapterDelegate :
    AdapterDelegate<ViewData>(ViewData::class) {

    /**
     * ViewData is a data class, so this is field-by-field equality. Its progress and bottomMessage
     * fields are plain classes, so they are compared by reference.
     */
    override fun areItemsTheSame(oldItem: ViewData, newItem: ViewData): Boolean =
        oldItem == newItem

    /**
     * Only the order number counts as content.
     */
    override fun areContentsTheSame(oldItem: ViewData, newItem: ViewData): Boolean =
        oldItem.orderNumber == newItem.orderNumber

    override fun onCreateViewHolder(parent: ViewGroup): LorveZoViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.track_and_trace_component, parent, false)
        // Tracks the lookup in progress so the exception names the first missing child.
        var missingId = R.id.track_and_trace_component_background_view
        val backgroundView = ViewBindings.findChildViewById<View>(view, R.id.track_and_trace_component_background_view)
        if (backgroundView != null) {
            missingId = R.id.track_and_trace_component_widget
            val widget = ViewBindings.findChildViewById<LorveZoWidget>(view, R.id.track_and_trace_component_widget)
            if (widget != null) {
                return LorveZoViewHolder(
                    LorveZoBinding(view as FrameLayout, backgroundView, widget).apply {
                        root.tag = "no_divider"
                        // The widget is pushed below the action bar and the system bars
                        if (ViewCompat.isAttachedToWindow(root)) {
                            // Example: an actionBarSize of 56dp at density 3 gives 168 px, plus a
                            // 72 px top inset, giving a topMargin of 240.
                            val topMargin = root.context.getActionBarHeight() + root.getSystemBarsInsets().top
                            (widget.layoutParams as MarginLayoutParams).let {
                                it.topMargin = topMargin
                                widget.layoutParams = it
                            }
                            // Posted so that widget.height reflects a layout pass. Example: a
                            // widget height of 600 with topMargin 240 gives the background a top
                            // margin of 360.
                            backgroundView.post {
                                (backgroundView.layoutParams as MarginLayoutParams).let {
                                    it.topMargin = widget.height - topMargin
                                    backgroundView.layoutParams = it
                                }
                            }
                        } else {
                            root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                                override fun onViewAttachedToWindow(attachedView: View) {
                                    // Removed first so the margins are applied only on the first
                                    // attach.
                                    root.removeOnAttachStateChangeListener(this)
                                    // Same computation as the attached branch, now that root
                                    // window insets exist.
                                    val topMargin = root.context.getActionBarHeight() + root.getSystemBarsInsets().top
                                    (widget.layoutParams as MarginLayoutParams).let {
                                        it.topMargin = topMargin
                                        widget.layoutParams = it
                                    }
                                    backgroundView.post {
                                        (backgroundView.layoutParams as MarginLayoutParams).let {
                                            it.topMargin = widget.height - topMargin
                                            backgroundView.layoutParams = it
                                        }
                                    }
                                }

                                override fun onViewDetachedFromWindow(detachedView: View) {
                                }
                            })
                        }
                    }
                )
            }
        }
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
    }

    public class LorveZoViewHolder(
        private val binding: LorveZoBinding,
    ) : DelegateViewHolder.BaseBoundViewHolder<ViewData>(binding.root) {

        override fun bind(item: ViewData) {
            binding.widget.viewData = item
        }
    }
}

/**
 * Returns 0 when the theme does not resolve actionBarSize. Otherwise the attribute's dimension is
 * converted to pixels with the display metrics.
 */
private fun Context.getActionBarHeight(): Int {
    var actionBarHeight = 0
    val tv = TypedValue()
    if (theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
        actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, resources.displayMetrics)
    }
    return actionBarHeight
}

private fun View.getSystemBarsInsets(): Insets {
    // Falls back to Insets.NONE when the view has no root window insets, so every side is 0.
    return ViewCompat.getRootWindowInsets(this)?.getInsets(WindowInsetsCompat.Type.systemBars()) ?: Insets.NONE
}
