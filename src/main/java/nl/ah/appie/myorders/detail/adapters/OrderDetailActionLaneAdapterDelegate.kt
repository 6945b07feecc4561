/*
 * Shows each OrderAction in its own ComposeView holding ActionLaneContent, themed from settings
 * and the window size class. Clicks reach the constructor's onActionClicked because this delegate
 * is passed into the content.
 */
package nl.ah.appie.myorders.detail.adapters

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.compose.recycler.BaseViewHolder
import app.orderui.OrderAction
import app.windowsize.rememberWindowSizeClass
import app.theme5.AppThemeFromSettings
import app.ui.listitems.AdapterDelegate

class OrderDetailActionLaneAdapterDelegate(
    val onActionClicked: (OrderAction) -> Unit
) : AdapterDelegate<BaseViewHolder, Any>(OrderAction::class) {
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
        (oldItem as OrderAction).run {
            // Only the label and isEnabled are compared, so a change to any other field is not
            // treated as new content.
            label == (newItem as OrderAction).label && isEnabled == newItem.isEnabled
        }

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder {
        val composeView = ComposeView(parent.context)
        return ActionLaneViewHolder(composeView)
    }

    inner class ActionLaneViewHolder(
        private val composeView: ComposeView
    ) : BaseViewHolder.TypedViewHolder<OrderAction>(composeView) {
        override fun bind(item: OrderAction) {
            // setContent replaces the whole composition on every bind, so a recycled holder shows
            // only the item bound last.
            composeView.setContent {
                AppThemeFromSettings(rememberWindowSizeClass(itemView)) {
                    ActionLaneContent(item, this@OrderDetailActionLaneAdapterDelegate)
                }
            }
        }
    }
}
