/*
 * Shows a loyalty campaign lane: a header plus a nested RecyclerView of campaign cards that snaps
 * to one card at a time. onCreateViewHolder sets up each row once. It registers this delegate
 * through laneAdapter as the inner list's click listener, tags the root, and adds spacing, fixed
 * size and a PagerSnapHelper. The holder's bind gives the lane's cards to its own nested adapter
 * and fills the header and overview link. Card clicks come back to onItemClick, which forwards the
 * clicked model to itemClickListener.
 */
package nl.ah.appie.discover.myahlane.lane.loyaltylane

import fl0.AdapterDelegate
import fl0.DelegateAdapter
import fl0.DelegateViewHolder
import adapterdelegate.ItemPosition
import adapterdelegate.SpacingItemDecoration
import android.graphics.Rect
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.eldevex.albertheijn.R
import dimens.dimensionPixels
import app.ui.click.RecyclerClickAttacher
import lanebinding.LoyaltyLaneItemBinding
import laneclick.LaneItemClickListener
import laneholder.LaneViewHolder
import lanemodel.ClickableLaneItem
import logging.ErrorReporter
import loyaltyadapter.LoyaltyCampaignCardsAdapter
import loyaltylanemodel.LoyaltyCampaignLane
import nl.ah.appie.util.widget.recyclerview.NestedDelegateAdapter

class LoyaltyCampaignLaneAdapterDelegate(
    val itemClickListener: LaneItemClickListener,
    val laneAdapter: RecyclerClickAttacher,
) : AdapterDelegate<LoyaltyCampaignLane>(LoyaltyCampaignLane::class), RecyclerClickAttacher.OnItemClickListener {

    override fun onItemClick(parent: RecyclerView, position: Int, view: View) {
        // parent is the inner card list this delegate was attached to in onCreateViewHolder, so
        // position indexes that list's items. Both safe casts turn a foreign adapter or a
        // non-clickable item into null instead of throwing.
        val model = (parent.adapter as? DelegateAdapter)?.getItem(position) as? ClickableLaneItem
        if (model != null) {
            // itemViewType is this delegate's own view type, so every card click reports the
            // lane's type together with the card's position.
            itemClickListener.onItemClicked(model, ItemPosition(position, itemViewType))
        } else {
            ErrorReporter.report(Exception("Unknown item clicked $model"))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder {
        val context = parent.context
        val itemBinding = LoyaltyLaneItemBinding.inflate(LayoutInflater.from(context), parent, false)

        val viewHolder = LoyaltyCampaignLaneViewHolder(itemBinding, itemClickListener)

        // Done once per created row, not per bind, so a reused row keeps a single listener on its
        // inner list.
        laneAdapter.attachItemClickListener(itemBinding.laneRecyclerView, this)
        itemBinding.root.tag = viewHolder.itemView.resources.getString(R.string.loyalty_lane_tag)
        itemBinding.laneRecyclerView.apply {
            // The inner list does not take part in nested scrolling with the outer list.
            isNestedScrollingEnabled = false
            addItemDecoration(
                SpacingItemDecoration(
                    spacing = Rect(
                        0,
                        0,
                        context.dimensionPixels(R.dimen.discover_card_middle_spacing),
                        0,
                    ),
                    includeLastItem = true,
                ),
            )
            // The inner list's own size does not depend on its cards, so replacing them does not
            // make it re-measure itself.
            setHasFixedSize(true)
        }
        PagerSnapHelper().apply {
            attachToRecyclerView(itemBinding.laneRecyclerView)
        }
        return viewHolder
    }

    class LoyaltyCampaignLaneViewHolder(
        val binding: LoyaltyLaneItemBinding,
        val itemClickListener: LaneItemClickListener,
    ) : LaneViewHolder(binding.root) {

        /**
         * Built once per holder and reused on every bind, so only its items change between lanes.
         */
        val nestedAdapter: NestedDelegateAdapter =
            LoyaltyCampaignCardsAdapter(LoyaltyCampaignModelCardAdapterDelegate())

        override fun provideAdapter(): NestedDelegateAdapter = nestedAdapter
        override fun restoreScrollState(state: Parcelable) {
            // Without a layout manager, saving returns null and restoring does nothing.
            binding.laneRecyclerView.layoutManager?.onRestoreInstanceState(state)
        }

        override fun saveScrollState(): Parcelable? =
            binding.laneRecyclerView.layoutManager?.onSaveInstanceState()

        override fun premiumLabelInRow(): View = binding.premiumLabelInRow
        override fun premiumLabelInColumn(): View = binding.premiumLabelInColumn
        override fun titleView(): TextView = binding.title

        override fun bind(item: Any) {
            item as LoyaltyCampaignLane
            bindHeader(item)

            nestedAdapter.setItems(item.cards)
            // Passing false keeps the existing card views instead of removing and recycling them.
            binding.laneRecyclerView.swapAdapter(nestedAdapter, false)

            binding.title.setText(R.string.discover_stamp_program_title)

            // This lane never shows a subtitle.
            binding.subtitle.isVisible = false

            binding.showAllLink.apply {
                setText(R.string.discover_stamp_program_overview_link)
                setOnClickListener {
                    itemClickListener.onOverviewClicked()
                }
            }

            // Runs last, after every view of the row has been filled.
            onBound()
        }

        companion object {
            const val DEFAULT_ID = 0
        }
    }
}
