/*
 * Renders unavailable checkout products as cards that cannot be edited. It accepts only
 * UnavailableProductItem rows and diffs them by list item id and product, comparing price,
 * quantity and strike state for content changes. Binding always uses a fixed tracking name, and
 * the view holder maps the line's product to a card marked unavailable with no quantity stepper.
 */
package nl.ah.appie.order.checkout.presentation.step.completeorder.adapter

import android.view.View

import cards.CardItem
import cards.CardState
import cards.CardViewHolder

import cardconfig.CheckoutCardActions

import checkoutitem.UnavailableProductItem

import model.BonusProduct

import nl.ah.appie.composed.productcard.CardAdapterDelegate
import nl.ah.appie.model.list.ListLine

internal class UnavailableProductAdapterDelegate(
    configurator: CardAdapterDelegate.Configurator
) : CardAdapterDelegate<CheckoutCardActions>(
    layoutCreator = { CheckoutCardActions(productActions = configurator, configurator = configurator) },
    viewHolderCreator = ::UnavailableProductViewHolder,
    configurator = configurator
) {

    override fun isForViewType(item: Any): Boolean = item is UnavailableProductItem

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        val oldUnavailableProductLine: ListLine = (oldItem as UnavailableProductItem).listLine
        val newUnavailableProductLine: ListLine = (newItem as UnavailableProductItem).listLine

        // Both the list item id and the product must match. Two lines for the same product with
        // different ids count as different items. The old shoppable is cast to BonusProduct, so
        // any other shoppable type throws.
        return oldUnavailableProductLine.listItemId == newUnavailableProductLine.listItemId &&
            (oldUnavailableProductLine.shoppable as BonusProduct).isSameProduct(newUnavailableProductLine.shoppable)
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        val oldUnavailableProductLine: ListLine = (oldItem as UnavailableProductItem).listLine
        val newUnavailableProductLine: ListLine = (newItem as UnavailableProductItem).listLine
        val oldProduct = oldUnavailableProductLine.shoppable as BonusProduct
        val newProduct = newUnavailableProductLine.shoppable as BonusProduct

        // Every listed field must match. For example, a change only in quantity from 2 to 3, or
        // only in strike state, counts as changed content and rebinds the card.
        return oldProduct.isBonus == newProduct.isBonus &&
            oldProduct.unitPrice == newProduct.unitPrice &&
            oldUnavailableProductLine.linePrice == newUnavailableProductLine.linePrice &&
            oldUnavailableProductLine.quantity == newUnavailableProductLine.quantity &&
            oldUnavailableProductLine.isStricken == newUnavailableProductLine.isStricken &&
            oldProduct.isSameProduct(newUnavailableProductLine.shoppable)
    }

    override fun bindItem(item: Any, holder: CardViewHolder, trackingName: String?, payloads: List<Any?>) {
        // Whatever trackingName the caller passes is ignored. Every bind of this row reaches the
        // base class with the fixed name "bevestigen unavailable".
        super.bindItem(item, holder, "bevestigen unavailable", payloads)
    }

    private class UnavailableProductViewHolder(itemView: View, cardLayout: CardItem, configurator: CardAdapterDelegate.Configurator) :
        CardViewHolder(itemView, cardLayout, configurator) {

        override fun createCardState(item: Any, position: Int): CardState {
            val unavailableProductLineItem = (item as UnavailableProductItem).listLine

            // The card is built from the line's product alone, then marked unavailable with the
            // stepper hidden, so the user cannot change the quantity here.
            return cardStateMapper.map(unavailableProductLineItem.shoppable, position)
                .copy(isUnavailable = true, showQuantityStepper = false)
        }
    }
}
