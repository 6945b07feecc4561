/*
 * Renders a horizontally paged lane of stamp cards inside the stamp detail list.
 * onCreateViewHolder inflates a WrapHeightViewPager and gives it a fresh CardLaneAdapter. It sets
 * the edge effect, page margin and nested scrolling once per holder. On bind the holder copies the
 * lane item's cards into that adapter's items list and attaches the adapter again. D exposes the
 * pager's own saved state and C restores it. Every card front forwards clicks to the one
 * clickListener passed to the delegate.
 */
package nl.ah.appie.stamps.presentation.detail.items

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.StatefulViewHolder
import com.eldevex.albertheijn.R
import databinding.StampDetailItemCardLaneBinding
import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import detailitems.StampCardItem
import detailitems.StampCardLaneItem
import edgeeffect.PagerEdgeEffectFactory
import nl.ah.appie.stamps.presentation.ui.StampCardView
import nl.ah.appie.util.views.viewpager.WrapHeightViewPager
import pageradapter.ViewHolderPagerAdapter
import stampcard.StampCardBinding

internal class StampCardLaneAdapterDelegate(
    private val edgeEffectFactory: PagerEdgeEffectFactory,
    private val clickListener: () -> Unit,
) : AdapterDelegate<Any>(StampCardLaneItem::class) {

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.stamp_detail_item_card_lane, parent, false)
            as WrapHeightViewPager

        // The inflated root is the pager itself, so it is passed for both binding fields.
        val binding = StampDetailItemCardLaneBinding(view, view)

        view.tag = "no_divider"

        // Each lane gets its own CardLaneAdapter, so binding one lane leaves the others' cards.
        val laneAdapter = CardLaneAdapter(clickListener)
        return CardLaneViewHolder(
            binding,
            laneAdapter,
        ).apply {
            view.setEdgeEffectFactory(edgeEffectFactory)
            view.adapter = laneAdapter
            view.pageMargin = view.resources.getDimensionPixelSize(R.dimen.stamp_card_middle_spacing)
            view.isNestedScrollingEnabled = false
        }
    }

    private class CardLaneViewHolder(
        private val binding: StampDetailItemCardLaneBinding,
        private val innerAdapter: CardLaneAdapter,
    ) : StatefulViewHolder(binding.root) {

        override fun bind(item: Any) {
            item as StampCardLaneItem
            with(innerAdapter) {
                // The card list is replaced wholesale and the pager fully refreshed, because a
                // recycled row's adapter may still hold another item's cards.
                items.clear()
                items.addAll(item.cards)
                notifyDataSetChanged()
            }
            // The adapter is set again on bind so the pager rebuilds its pages after the list
            // changed.
            binding.pager.adapter = innerAdapter
            B()
        }

        /**
         * Returns the pager's own saved state, such as its current page, so the lane's scroll
         * position can be kept for this holder.
         */
        override fun D(): Parcelable? {
            return binding.pager.onSaveInstanceState()
        }

        /**
         * Hands a previously saved state back to the pager.
         */
        override fun C(state: Parcelable) {
            binding.pager.onRestoreInstanceState(state)
        }
    }

    private class CardLaneAdapter(
        private val clickListener: () -> Unit,
    ) : ViewHolderPagerAdapter<CardLaneAdapter.StampCardViewHolder>() {

        @JvmField
        val items = ArrayList<StampCardItem>()

        override fun getCount(): Int = items.size

        class StampCardViewHolder(
            private val binding: StampCardBinding,
            private val clickListener: () -> Unit,
        ) : ViewHolderPagerAdapter.ViewHolder(binding.root) {
            /**
             * Every card in the lane invokes the same no-argument callback, so a click does not
             * tell which card was tapped.
             */
            init {
                (binding.front as StampCardView).setOnClickListener { clickListener.invoke() }
            }
        }
    }
}
