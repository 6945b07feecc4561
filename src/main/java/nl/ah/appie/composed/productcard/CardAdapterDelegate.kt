/*
 * Renders product cards in a RecyclerView. It claims CardState and BonusProduct items whose
 * product passes extraViewTypeCheck. For each view holder it creates a fresh CardItem from
 * layoutCreator, builds its view and wraps it with viewHolderCreator. All holders share one
 * CollapsibleCardsPresenter and one Configurator, and resume and pause are forwarded to the
 * Configurator.
 */
package nl.ah.appie.composed.productcard

import analytics11.AnalyticsListener
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import products.BonusProduct
import quatevel.QuateVelActionHandler
import cards.CardItem
import cards.CardState
import cards.CardViewHolder
import cards.CollapsibleCardsPresenter
import cardsections.CardDetailsView
import cardsections.CardSectionView
import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import app.checkout7.Product2

open class CardAdapterDelegate<T : CardItem>(
        val collapsibleCardsPresenter: CollapsibleCardsPresenter = CollapsibleCardsPresenter(),
        val configurator: Configurator,
        private val extraViewTypeCheck: (Product2) -> Boolean = { false },
        val layoutCreator: () -> T,
        val viewHolderCreator: (View, T, Configurator) -> CardViewHolder = ::CardViewHolder
) : AdapterDelegate<Any>(Any::class) {

    // This constructor passes a check that always returns true, so every CardState or BonusProduct
    // is claimed, while the primary constructor's default check claims none.
    constructor(configurator: Configurator, viewConfigurator: () -> T) :
            this(configurator = configurator, extraViewTypeCheck = { true }, layoutCreator = viewConfigurator)

    override fun isForViewType(item: Any) =
            (item is CardState && extraViewTypeCheck(item.product)) ||
                    (item is BonusProduct && extraViewTypeCheck(item.product))

    // CardState pairs match by product id only when both wrap a Product2 item, and plain Product2
    // pairs match by id; any other pairing, such as a CardState against a Product2 with the same
    // id, is not the same item.
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
            ((oldItem is CardState && newItem is CardState &&
                    oldItem.item is Product2 && newItem.item is Product2) &&
                    oldItem.product.id == newItem.product.id ) ||
                    (oldItem is Product2 && newItem is Product2 && oldItem.id == newItem.id)

    // A throwaway CardItem is built on each call just to ask for its span size.
    override fun getSpanSize(resources: Resources, width: Int) =
            layoutCreator().spanSizeFor(resources, width)

    override fun onResume() = configurator.onResume()

    override fun onPause() {
        configurator.onPause()
    }

    override fun onViewAttached(holder: DelegateViewHolder) {
        (holder as CardViewHolder).cardItem.getEmbeddedScrollableView()
    }

    // Each call builds a new CardItem and view, while the presenter and configurator handed on are
    // the same instances for every holder.
    override fun onCreateViewHolder(parent: ViewGroup): CardViewHolder {
        val item = layoutCreator()
        val view = item.createView(parent, collapsibleCardsPresenter)
         return viewHolderCreator(view, item, configurator)
    }

    interface Configurator : CardSectionView.Listener, CardDetailsView.Listener, QuateVelActionHandler {
        fun createCard(product: Product2, position: Int): CardState
        fun setAnalyticsListener(analyticsLister: AnalyticsListener)
        fun setViewHolderListener(viewHolderListener: RecyclerView.Adapter<DelegateViewHolder>)
        fun getAnalyticsParams(): Map<String, Any?>
        /** The settings the screen hands its cards (the alternatives button's type, the search); its analytics params. */
        fun extras(): MutableMap<String, Any?>
        fun createCardForItem(item: Any, position: Int): CardState
        fun onResume()
        fun onPause()
    }
}
