/*
 * Adapter delegate that inflates and binds the track-and-trace card for LorveZoItem rows. Creating
 * a view holder also pushes the card below the action bar and system bars. It does this right away
 * when the root is already attached, and otherwise defers to an attach listener. Binding only
 * hands the item's view data to the widget.
 */
package nl.ah.appie.myorders.detail.adapters.lorvezo

import app.ui.listitems.AdapterDelegate
import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import app.lorvezo.LorveZoAttachListener
import databinding.TrackAndTraceViews
import app.orderui.LorveZoItem
import app.compose.recycler.BaseViewHolder

class LorveZoAdapterDelegate : AdapterDelegate<BaseViewHolder, Any>(LorveZoItem::class) {

    class ViewHolder(val binding: TrackAndTraceViews) : BaseViewHolder.TypedViewHolder<LorveZoItem>(binding.root) {

        override fun bind(item: LorveZoItem) {
            binding.lorveZoComponentWidget.viewData = item.viewData
        }
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return (oldItem as LorveZoItem == newItem as LorveZoItem)
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return (oldItem as LorveZoItem).viewData.orderNumber == (newItem as LorveZoItem).viewData.orderNumber
    }

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder {
        val views = TrackAndTraceViews.inflate(LayoutInflater.from(parent.context), parent, false).apply {
            root.tag = "no_divider"
        }
        val rootLayout = views.root

        // Root window insets exist only once a view is attached, so a freshly inflated, detached
        // root waits for attachment.
        if (rootLayout.isAttachedToWindow) {
            initialTopMarginAndHeight(views)
        } else {
            rootLayout.addOnAttachStateChangeListener(LorveZoAttachListener(rootLayout, this, views))
        }
        return ViewHolder(views)
    }

    private fun initialTopMarginAndHeight(views: TrackAndTraceViews) {
        with(views.root) {
            // Places the card below the action bar and the system bars
            val headerHeight = context.actionBarHeight +
                (ViewCompat.getRootWindowInsets(this)?.getInsets(WindowInsetsCompat.Type.systemBars()) ?: Insets.NONE).top
            views.lorveZoComponentWidget.updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin = headerHeight }
            // Posted so the content's height is read after its next layout pass, when it has been
            // measured.
            views.content.post(ItemHeightUpdater(this@LorveZoAdapterDelegate, views.content, views, headerHeight))
        }
    }

    internal val Context.actionBarHeight: Int
        get() {
            val tv = TypedValue()
            // Converts the theme's action bar size to pixels, so 56dp at density 3 gives 168;
            // returns 0 when the theme does not define it.
            return if (theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
                TypedValue.complexToDimensionPixelSize(tv.data, resources.displayMetrics)
            } else {
                0
            }
        }
}
