/*
 * Compose-backed adapter delegate that claims Items with a discount or special offer and shows
 * each one as an ItemCard. It maps the bound item to card data through the injected mapper. Row
 * identity uses four item fields, while content is never treated as equal, so a matched row
 * rebinds on every diff. Clicks pass the currently bound item to the callback supplied through the
 * assisted factory.
 */
package nl.ah.appie.belbetor.list.listitem.redesign.delegates

import app.theme5.AppThemeFromSettings
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.ui.listitems.AdapterDelegate
import app.belbetor.mapper.BonusDescriptionMapperHolder
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import itemcard.ItemCard
import itemrules.hasAnyDiscount
import itemrules.isSpecialOffer
import java.util.Objects
import nl.ah.appie.dto.belbetor.Item
import app.ui.theme3.LocalColors
import app.compose.recycler.BaseViewHolder
import viewholder.createComposeCompatViewHolder

class BelbetorAdapterDelegate @AssistedInject constructor(
    @Assisted val onItemClick: (Item) -> Unit,
    val belbetorItemCardViewDataMapper: BonusDescriptionMapperHolder,
) : AdapterDelegate<BaseViewHolder, Item>(Item::class) {

    /**
     * Always false, so any item matched by areItemsTheSame is reported as changed on every diff
     * pass.
     */
    override fun areContentsTheSame(oldItem: Item, newItem: Item): Boolean =
        false

    /**
     * All four fields must match. For example, the same barcode with a new description counts as a
     * different item, not a changed one.
     */
    override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean =
        oldItem.barcode == newItem.barcode &&
            oldItem.description == newItem.description &&
            oldItem.eslCode == newItem.eslCode &&
            oldItem.nasaNr == newItem.nasaNr

    /**
     * Every change carries the same constant Unit payload, which holds no field-level detail.
     */
    override fun getChangePayload(oldItem: Item, newItem: Item) = Unit

    /**
     * Items with neither a discount nor a special offer are left for other delegates.
     */
    override fun isForViewType(item: Any) =
        item is Item && (item.hasAnyDiscount() || item.isSpecialOffer())

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder =
        createComposeCompatViewHolder(parent.context) {
            AppThemeFromSettings {
                // remember keeps one derived state across recompositions. derivedStateOf reruns
                // the mapping only when snapshot state read during the mapping changes.
                val cardData = remember {
                    derivedStateOf { belbetorItemCardViewDataMapper.map(getItem()) }
                }
                val item = getItem()
                // Recompose the card whenever the identifying fields of the item change
                key(Objects.hash(item.barcode, item.description, item.eslCode, item.nasaNr)) {
                    ItemCard(
                        itemData = cardData.value,
                        onClickAction = { onItemClick(getItem()) },
                        modifier = Modifier
                            .background(LocalColors.current.backgroundColor)
                            .fillMaxWidth(),
                    )
                }
            }
        }

    /**
     * Dagger assisted factory: callers supply the click callback when creating the delegate, and
     * the mapper is injected.
     */
    @AssistedFactory
    interface Factory {
        fun create(
            onItemClick: (Item) -> Unit,
        ): BelbetorAdapterDelegate
    }
}
