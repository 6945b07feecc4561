package nl.ah.appie.mylist.mylistview.adapters.products

import android.view.ViewGroup
import androidx.compose.runtime.remember
import app.basket.ui.BasketProductCardLayout
import app.basket.ui.ProductItem
import app.cart.ui.KindedItemPositionAction
import app.cart.ui.KindedItemPositionPlusAction
import app.catalog2.CallbackInvoker
import app.compose.recycler.BaseViewHolder
import app.compose.recycler.createComposeCompatViewHolder
import app.compose.screens.ActionRunner
import app.model.basket.BasketProductCardViewData
import app.model.basket.CompactProductCardViewData
import app.mylist.basket.BasketProductDeferredFactory
import app.mylist.basket.BasketProductCompactAction
import app.mylist.basket.BasketProductRemoveAction
import app.mylist.basket.BasketProductRemoveClickAction
import app.mylist.basket.BasketProductTapAction
import app.mylist.lambdas.ItemActionLambda
import app.mylist.lambdas.ProductPositionLambda
import app.mylist.lambdas.ProductViewDataLambda
import app.theme5.AppThemeFromSettings
import app.ui.items.CardActionCallback
import app.ui.listitems.AdapterDelegate
import app.viewtheme.themeFor
import deeplink.ActionDispatcher
import nl.ah.appie.mylist.mylistview.adapters.MyListListItems
import telrinex.BelbetorCallback

/**
 * Delegate that displays the product cards of the list, either as a basket card or as a compact card.
 */
class BasketProductCardAdapterDelegate(
    private val onChecked: ItemActionLambda,
    private val onMinusClicked: ProductPositionLambda,
    private val onPlusClicked: BelbetorCallback,
    private val onProductClicked: ProductViewDataLambda,
    private val onChooseAlternativeClicked: ActionDispatcher,
) : AdapterDelegate<BaseViewHolder, MyListListItems.ProductCardItem>(MyListListItems.ProductCardItem::class) {

    /**
     * Returning false means the diff never pairs an old card with a new one, so every update is
     * treated as remove-plus-insert and areContentsTheSame is never consulted for matching.
     */
    override fun areItemsTheSame(oldItem: MyListListItems.ProductCardItem, newItem: MyListListItems.ProductCardItem): Boolean = false

    /**
     * Only compared for items already judged the same; compares the card details rather than the
     * whole item.
     */
    override fun areContentsTheSame(oldItem: MyListListItems.ProductCardItem, newItem: MyListListItems.ProductCardItem): Boolean =
        oldItem.card.getDetails().hasSameContentAs(newItem.card.getDetails())

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder {
        // One holder serves both card kinds; the branch is chosen per bound item, so a recycled
        // holder can switch between layouts.
        return createComposeCompatViewHolder(parent.context) {
            AppThemeFromSettings(
                darkMode = parent.themeFor(),
            ) {
                // Any card type other than these two renders nothing.
                when (val card = item.card) {
                    is BasketProductCardViewData -> {
                        BasketProductCardLayout(
                            viewData = card,
                            onChecked = remember(this@BasketProductCardAdapterDelegate, this@createComposeCompatViewHolder, card) {
                                BasketProductRemoveAction(this@BasketProductCardAdapterDelegate, this@createComposeCompatViewHolder, card)
                            },
                            onMinusClicked = remember(this@BasketProductCardAdapterDelegate, this@createComposeCompatViewHolder, card) {
                                ActionRunner(this@BasketProductCardAdapterDelegate, 2, this@createComposeCompatViewHolder, card)
                            },
                            onPlusClicked = remember(this@BasketProductCardAdapterDelegate, this@createComposeCompatViewHolder, card) {
                                BasketProductDeferredFactory(this@BasketProductCardAdapterDelegate, 0, this@createComposeCompatViewHolder, card)
                            },
                            onRemoveClicked = remember(this@BasketProductCardAdapterDelegate, card) { CardActionCallback(1, this@BasketProductCardAdapterDelegate, card) },
                            onChooseAlternativeClicked = remember(this@BasketProductCardAdapterDelegate, card) { CallbackInvoker(1, this@BasketProductCardAdapterDelegate, card) },
                            onProductClicked = remember(this@BasketProductCardAdapterDelegate, card) { BasketProductTapAction(this@BasketProductCardAdapterDelegate, card) },
                        )
                    }
                    is CompactProductCardViewData -> {
                        ProductItem(
                            null,
                            onRemoveClicked = remember(this@BasketProductCardAdapterDelegate, this@createComposeCompatViewHolder, card) {
                                BasketProductRemoveClickAction(this@BasketProductCardAdapterDelegate, this@createComposeCompatViewHolder, card)
                            },
                            onMinusClicked = remember(this@BasketProductCardAdapterDelegate, this@createComposeCompatViewHolder, card) {
                                KindedItemPositionAction(this@BasketProductCardAdapterDelegate, this@createComposeCompatViewHolder, card, 1)
                            },
                            onPlusClicked = remember(this@BasketProductCardAdapterDelegate, this@createComposeCompatViewHolder, card) {
                                KindedItemPositionPlusAction(this@BasketProductCardAdapterDelegate, this@createComposeCompatViewHolder, card, 1)
                            },
                            productCardViewData = card,
                            onProductClicked = remember(this@BasketProductCardAdapterDelegate, card) {
                                BasketProductCompactAction(0, this@BasketProductCardAdapterDelegate, card)
                            }
                        )
                    }
                }
            }
        }
    }

}
