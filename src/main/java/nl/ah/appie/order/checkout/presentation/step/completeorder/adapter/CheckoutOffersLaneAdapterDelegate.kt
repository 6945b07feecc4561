/*
 * Adapts an offers-lane item into a lane of product cards for the complete-order step. The
 * superclass gets the click attacher and view holder factory and reads three members from here:
 * binder sets the lane title, itemsSelector supplies the item's products, and adapter returns
 * cardAdapter, which renders them. A click position is looked up in that same cardAdapter and
 * forwarded to onClick only when the entry is a BonusProduct.
 */
package nl.ah.appie.order.checkout.presentation.step.completeorder.adapter

import adapterdelegates.DelegatesAdapter
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StatefulViewHolder
import cards.CardItem
import checkoutitems.OffersLaneItem
import com.eldevex.albertheijn.R
import lanebindings.OffersLaneBinding
import app.ui.click.RecyclerClickAttacher
import nl.ah.appie.composed.productcard.CardAdapterDelegate
import nl.ah.appie.composed.productcard.FenvoTiaAdapterDelegate
import products.BonusProduct

class CheckoutOffersLaneAdapterDelegate(
    laneAttacher: RecyclerClickAttacher,
    private val viewHolderFactory: CardAdapterDelegate.ProductCardViewHolderFactory,
    private var onClick: ((BonusProduct) -> Unit)?,
) : FenvoTiaAdapterDelegate<OffersLaneItem, BonusProduct>(
    viewType = OffersLaneItem::class,
    laneAttacher = laneAttacher,
    viewHolderFactory = viewHolderFactory,
) {
    /**
     * The same lazy instance is returned by adapter and read by onItemClick, so a clicked position
     * indexes the list that is actually shown.
     */
    private val cardAdapter by lazy {
        DelegatesAdapter(
            CardAdapterDelegate<CardItem>(
                configurator = viewHolderFactory,
                viewHolderCreator = OffersLaneViewHolderCreator(this),
            )
        ).apply {
            viewHolderTag = "bevestigen kassakoopjes"
        }
    }

    private val binder: (OffersLaneItem, OffersLaneBinding, StatefulViewHolder<OffersLaneItem>) -> Unit = { _, binding, _ ->
        binding.title.setText(R.string.complete_order_checkout_offers)
    }

    private val itemsSelector: (OffersLaneItem) -> List<BonusProduct> = { item -> item.products }

    /**
     * Returns true for any pair, so lane items always count as the same item.
     */
    override fun areItemsTheSame(oldItem: OffersLaneItem, newItem: OffersLaneItem): Boolean = true

    override val adapter: DelegatesAdapter get() = cardAdapter

    override val bindingDelegate
        get() = binder

    override val bindingItems
        get() = itemsSelector

    /**
     * getOrNull returns null for an out-of-range position, and the type check then skips the call;
     * non-BonusProduct cards are skipped too, and a null onClick makes the click a no-op.
     */
    override fun onItemClick(recyclerView: RecyclerView, position: Int, v: View) {
        val clickedItem = cardAdapter.items.getOrNull(position)
        if (clickedItem is BonusProduct) {
            onClick?.invoke(clickedItem)
        }
    }
}
