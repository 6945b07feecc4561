/*
 * Shows a horizontal lane of bonus spotlight entries as one row of an outer list. Each lane view
 * holder gets its own nested DelegatingAdapter, configured through cardCallbacks, and its
 * RecyclerView reports item taps back to this delegate's onItemClick. There a BonusBoxOffer or
 * BonusProduct becomes a navigation event sent through eventRouter. Binding a lane replaces the
 * nested adapter's items and sets the adapter whenever the lane has none. onViewRecycled calls
 * clearAdapter on the lane. The holder saves and restores the lane's layout manager state.
 */
package nl.ah.appie.bonus.adapter

import android.graphics.Rect
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StatefulViewHolder
import androidx.recyclerview.widget.s_2
import quatevel.QuateVelArgs
import quatevel.QuateVelDestination
import bonusitems.BonusSpotlightLaneItem
import cards.CardActionListener
import cards.CardItem
import cards.CardState
import cards.CardViewHolder
import com.eldevex.albertheijn.R
import databinding.BonusSpotlightLaneBinding
import extensions.toCardItem
import holders.isLastPosition
import app.ui.click.RecyclerClickAttacher
import lanes.RecyclerClickAttacher.OnItemClickListener
import navigation.CardNavigator
import nl.ah.appie.composed.bonus.adapter.AlvoVanSpotlightAdapterDelegate
import nl.ah.appie.composed.productcard.CardAdapterDelegate
import nl.ah.appie.util.grid.clearAdapter
import offers.BonusBoxOffer
import products.BonusProduct
import fl0.AdapterDelegate
import recyclerview.DelegatingAdapter
import recyclerview.ItemAdapter
import recyclerview.SpacingItemDecoration
import res.resolve
import routing.EventRouter

class BonusSpotlightLaneAdapterDelegate(
    private val alvoVanDelegate: AlvoVanSpotlightAdapterDelegate,
    private val cardNavigator: CardNavigator,
    private val recyclerBinder: RecyclerClickAttacher,
    private val eventRouter: EventRouter,
    private val cardCallbacks: CardAdapterDelegate.Configurator
) : AdapterDelegate<BonusSpotlightLaneItem, BonusSpotlightLaneAdapterDelegate.BonusSpotlightLaneViewHolder>(
    BonusSpotlightLaneItem::class
), LaneAttachListener {

    /**
     * A new nested adapter is made for every lane view holder this delegate creates, so each lane
     * shows its own item list.
     */
    private val delegatesAdapter get() = run {
        DelegatingAdapter(
            alvoVanDelegate,
            BonusInspirationCardAdapterDelegate(
                cardCallbacks,
                BonusInspirationStyle.DEFAULT
            )
        )
    }

    /**
     * Looks up the tapped item in the lane's own adapter, which must be an ItemAdapter or the cast
     * throws. A null item, or any type other than the two handled, ends in an
     * IllegalStateException from error().
     */
    override fun onItemClick(recyclerView: RecyclerView, position: Int, view: View) {
        val item = (recyclerView.adapter as ItemAdapter).getItem(position)
            ?: error("Item is null")

        when (item) {
            is BonusBoxOffer -> {
                // The destination gets two views of the same offer: item.copy() and its CardItem
                // form.
                val event = QuateVelDestination.create(
                    QuateVelArgs(
                        item.copy(),
                        CardItem.toCardItem(item)
                    )
                )
                eventRouter.sendEvent(event)
            }
            is BonusProduct -> {
                val event = cardNavigator.openProduct(item)
                eventRouter.sendEvent(event)
            }
            else -> error("Clicked unknown item ${item::class.java.simpleName}")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): BonusSpotlightLaneViewHolder {
        // Read once so that the adapter configured below is the one handed to the view holder.
        // Each read of delegatesAdapter builds a fresh adapter, so a second read would configure a
        // different instance.
        val laneAdapter = delegatesAdapter
        return BonusSpotlightLaneBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            .also { binding ->
                binding.root.tag = "no_divider"
                // Runs on every view holder creation, configuring that holder's own adapter.
                cardCallbacks.configure(laneAdapter)
            }.let { BonusSpotlightLaneViewHolder(it, laneAdapter) }
            .apply {
                // Registers this delegate as the click listener, so taps inside the lane reach
                // onItemClick along with the lane's RecyclerView.
                recyclerBinder.attachItemClickListener(binding.laneRecyclerView, this@BonusSpotlightLaneAdapterDelegate)
                // The resolved spacing becomes only the right edge of the Rect (left, top, right,
                // bottom). A value of 8 gives Rect(0, 0, 8, 0), a gap after each card only.
                val decorationOffset = parent.context.resolve(R.dimen.bonus_spotlight_card_spacing)
                    .run { Rect(0, 0, this, 0) }
                binding.laneRecyclerView.addItemDecoration(SpacingItemDecoration(decorationOffset, true))
                binding.laneRecyclerView.setHasFixedSize(true)

                // Only a LinearLayoutManager gets the prefetch count of 5; a null or other layout
                // manager is left as it is.
                binding.laneRecyclerView.layoutManager.also {
                    val linearLayoutManager = it as? LinearLayoutManager
                    linearLayoutManager?.initialPrefetchItemCount = 5
                }
                s_2().a(binding.laneRecyclerView)
            }
    }

    override fun onViewRecycled(holder: BonusSpotlightLaneViewHolder) {
        holder.binding.laneRecyclerView.clearAdapter()
    }

    class BonusSpotlightCardViewHolder(
        view: View,
        cardAction: CardActionListener,
        configurator: CardAdapterDelegate.Configurator
    ) : CardViewHolder(view, cardAction, configurator) {
        /**
         * Keeps the base card state but forces spotlight styling with no divider and no shadow.
         */
        override fun createCardState(item: Any, position: Int): CardState {
            return super.createCardState(item, position).copy(
                hasDivider = false,
                isBonusSpotlight = true,
                hasShadow = false
            )
        }
    }

    class BonusSpotlightLaneViewHolder(
        val binding: BonusSpotlightLaneBinding,
        private val delegateAdapter: DelegatingAdapter
    ) : StatefulViewHolder<BonusSpotlightLaneItem>(binding.root) {


        /**
         * Puts the saved scroll state back into the lane's layout manager; nothing happens if no
         * layout manager is set.
         */
        override fun C(state: Parcelable) {
            binding.laneRecyclerView.layoutManager?.onRestoreInstanceState(state)
        }

        /**
         * Returns the layout manager's saved state, or null when the lane has no layout manager.
         */
        override fun D(): Parcelable? {
            return binding.laneRecyclerView.layoutManager?.onSaveInstanceState()
        }

        /**
         * Items are set before the adapter is attached, so a newly attached adapter already holds
         * this lane's list.
         */
        override fun z(item: BonusSpotlightLaneItem) {
            delegateAdapter.setItems(item.items)

            if (binding.laneRecyclerView.adapter == null) {
                binding.laneRecyclerView.adapter = delegateAdapter
            }

            // The lane title is hidden when this lane is at the last position of the outer list.
            binding.bonusSpotlightLaneListTitle.isVisible =
                !isLastPosition()

            B()
        }
    }
}
