/*
 * Renders the lane row as a themed Compose product lane and forwards card interactions to four
 * replaceable callbacks, each a no-op by default. The callbacks are read from these properties
 * when the content composes, so assign them before the list is shown to have the first render use
 * them.
 */
package nl.ah.appie.mylist.mylistview.adapters.dontforgetlane

import app.theme5.AppThemeFromSettings
import android.view.ViewGroup
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import app.model.basket.ProductCardViewData
import app.ui.listitems.AdapterDelegate
import nl.ah.appie.mylist.mylistview.adapters.MyListListItems.DontForgetLaneItem
import product.ui.render
import app.compose.recycler.BaseViewHolder
import app.compose.recycler.createComposeCompatViewHolder
import app.swipe.ItemRelativePosition

class DontForgetLaneAdapterDelegate : AdapterDelegate<BaseViewHolder, DontForgetLaneItem>(DontForgetLaneItem::class) {

    var primaryAction: (ItemRelativePosition, ProductCardViewData) -> Unit = { _, _ -> }
    var secondaryAction: (ItemRelativePosition, ProductCardViewData) -> Unit = { _, _ -> }
    var tertiaryAction: (ItemRelativePosition, ProductCardViewData) -> Unit = { _, _ -> }
    var dismissAction: (ItemRelativePosition, ProductCardViewData) -> Unit = { _, _ -> }

    /**
     * Returning false means no old lane item is ever matched to a new one. Each update therefore
     * replaces the row rather than treating it as the same item, and the `true` from
     * `areContentsTheSame` never decides anything for this type.
     */
    override fun areItemsTheSame(oldItem: DontForgetLaneItem, newItem: DontForgetLaneItem) = false
    override fun areContentsTheSame(oldItem: DontForgetLaneItem, newItem: DontForgetLaneItem) = true

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder = createComposeCompatViewHolder<DontForgetLaneItem>(parent.context) {
        // follows the view data of the currently bound item
        val itemState = remember { derivedStateOf { getItem().viewData } }

        // The callbacks are passed in a different order from their declarations: `dismissAction`
        // goes second, ahead of `secondaryAction` and `tertiaryAction`. The final argument is
        // always `false`.
        AppThemeFromSettings {
            // The lane's actions in the order the tile takes them: a card shown, a card tapped, plus, minus.
            render(
                itemState.value,
                primaryAction,
                dismissAction,
                secondaryAction,
                tertiaryAction,
                false
            )
        }
    }.apply {
        // The tag is set once, when the holder is created, so every lane row keeps it through
        // recycling.
        itemView.tag = "no_divider"
    }
}
