/*
 * Builds the cards of a delivery promotion group's product list: each invoke returns a fresh card.
 * The card's view is a vertical LinearLayout holding a title text and a price text, and bind fills
 * both from the card state's product.
 */
package nl.ah.appie.deliverypromotions

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.label.format.formatDecimal
import cards.CardItem
import cards.CardState
import cards.CollapsibleCardsPresenter

/** The product cards of a delivery promotion group's page: the product's title and price, two to a row of the page's four columns. */
class DeliveryPromotionViewHolderCreator(private val fragment: DeliveryPromotionGroupDetailFragment) : () -> CardItem {

    override fun invoke(): CardItem = DeliveryPromotionCard()

    private class DeliveryPromotionCard : CardItem {

        // Set by createView, so bind must come after createView on the same card, or the lateinit
        // access throws.
        private lateinit var title: TextView
        private lateinit var price: TextView

        override fun createView(parent: ViewGroup, presenter: CollapsibleCardsPresenter): View {
            val context = parent.context
            title = TextView(context)
            price = TextView(context)
            return LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                addView(title)
                addView(price)
            }
        }

        override fun bind(state: CardState) {
            title.text = state.product.title
            // Shows currentPrice, or priceBeforeBonus when that is null, formatted with
            // formatDecimal(true) behind a euro sign; with both null the price text is empty.
            price.text = (state.product.currentPrice ?: state.product.priceBeforeBonus)?.let { "€ ${it.formatDecimal(true)}" }.orEmpty()
        }

        override fun spanSizeFor(resources: Resources, width: Int): Int = 2
    }
}
