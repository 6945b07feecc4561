package nl.ah.appie.mylist.mylistview.adapters.products

import android.view.ViewGroup
import androidx.compose.runtime.remember
import app.basket.ui.BasketProductCardLayout
import app.basket.ui.ProductItem
import app.cart.ui.KindedItemPositionAction
import app.checkout7.Product2
import app.compose.recycler.BaseViewHolder
import app.compose.recycler.createComposeCompatViewHolder
import app.compose.screens.ActionRunner
import app.model.basket.BasketProductCardViewData
import app.model.basket.CompactProductCardViewData
import app.mylist.basket.BasketProductRemoveAction
import app.mylist.basket.BasketProductRemoveClickAction
import app.model.basket.ProductCardViewData
import app.compose.recycler.item
import app.swipe.ItemRelativePosition
import app.theme5.AppThemeFromSettings
import app.ui.listitems.AdapterDelegate
import nl.ah.appie.mylist.mylistview.adapters.MyListListItems

/**
 * Delegate that displays the product cards of the list, either as a basket card or as a compact card.
 */
class BasketProductCardAdapterDelegate(
    val onChecked: (Product2, Boolean) -> Unit,
    val onMinusClicked: (ItemRelativePosition, ProductCardViewData) -> Unit,
    val onPlusClicked: (ItemRelativePosition, ProductCardViewData) -> Unit,
    val onProductClicked: (ItemRelativePosition, ProductCardViewData) -> Unit,
    val onChooseAlternativeClicked: (ItemRelativePosition, ProductCardViewData) -> Unit,
) : AdapterDelegate<BaseViewHolder, MyListListItems.ProductCardItem>(MyListListItems.ProductCardItem::class) {

    /**
     * Cards of the same product's line are the same row, so an update rebinds a changed card in place.
     */
    override fun areItemsTheSame(oldItem: MyListListItems.ProductCardItem, newItem: MyListListItems.ProductCardItem): Boolean =
        oldItem.listLine.shoppable.id == newItem.listLine.shoppable.id

    /**
     * Only compared for items already judged the same; compares the whole card, as its quantity and
     * check box are not part of its product.
     */
    override fun areContentsTheSame(oldItem: MyListListItems.ProductCardItem, newItem: MyListListItems.ProductCardItem): Boolean =
        oldItem.card == newItem.card

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder {
        // One holder serves both card kinds; the branch is chosen per bound item, so a recycled
        // holder can switch between layouts.
        // Each click reports the holder's position at click time and the card. The minus of the
        // basket card (the merged BasketProductDeferredFactory's kind 0), the alternatives button
        // and the compact card's plus are built here in place.
        return createComposeCompatViewHolder<MyListListItems.ProductCardItem>(parent.context) {
            AppThemeFromSettings {
                val delegate = this@BasketProductCardAdapterDelegate
                // Any card type other than these two renders nothing.
                when (val card = item.card) {
                    is BasketProductCardViewData -> {
                        BasketProductCardLayout(
                            viewData = card,
                            onItemChange = remember(this@BasketProductCardAdapterDelegate, this@createComposeCompatViewHolder, card) {
                                BasketProductRemoveAction(this@BasketProductCardAdapterDelegate, this@createComposeCompatViewHolder, card)
                            },
                            onInfoClick = remember(delegate, card) { { delegate.onMinusClicked(getPosition(), card) } },
                            onAnnotationClick = remember(this@BasketProductCardAdapterDelegate, this@createComposeCompatViewHolder, card) {
                                ActionRunner(this@BasketProductCardAdapterDelegate, 2, this@createComposeCompatViewHolder, card)
                            } as () -> Unit,
                            onHeartClick = remember(delegate, card) { { delegate.onChooseAlternativeClicked(getPosition(), card) } },
                            onButtonTextClick = remember(delegate, card) { { delegate.onProductClicked(getPosition(), card) } },
                            onCheckboxChecked = remember(delegate, card) {
                                { delegate.onChecked(card.originalProduct, card.checkBoxViewData?.isChecked ?: false) }
                            },
                        )
                    }
                    is CompactProductCardViewData -> {
                        ProductItem(
                            viewData = card,
                            onProductClicked = remember(this@BasketProductCardAdapterDelegate, this@createComposeCompatViewHolder, card) {
                                BasketProductRemoveClickAction(this@BasketProductCardAdapterDelegate, this@createComposeCompatViewHolder, card)
                            },
                            onPlusClicked = remember(this@BasketProductCardAdapterDelegate, this@createComposeCompatViewHolder, card) {
                                KindedItemPositionAction(this@BasketProductCardAdapterDelegate, this@createComposeCompatViewHolder, card, 1)
                            } as () -> Unit,
                            onMinusClicked = remember(delegate, card) { { delegate.onMinusClicked(getPosition(), card) } },
                            onCheckboxClicked = remember(delegate, card) {
                                { delegate.onChecked(card.originalProduct, card.checkBoxViewData.isChecked) }
                            },
                        )
                    }
                }
            }
        }
    }

}
