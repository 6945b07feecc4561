/*
 * Shows bonus sections as list rows, each row holding its own horizontal lane RecyclerView backed
 * by a RalleDorAdapter. onCreateViewHolder builds a lane and passes this delegate into the lane
 * adapter and the click attacher. bindItem fills the row and records the holder with its section
 * in holderPairs. Later clicks and quantity callbacks know only the nested RecyclerView or the
 * shoppable, so they search holderPairs to recover the lane and its name for tracking. Quantities
 * are written to OrderModeHelper and then read back from it.
 */
package nl.ah.appie.discover.bonus

import android.graphics.Rect
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.s_2
import cb0.OrderModeHelper
import com.eldevex.albertheijn.R
import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import fl0.ItemAdapter
import fl0.ListPosition
import fl0.NestedRecyclerViewHolder
import fl0.OffsetItemDecoration
import j70.BonusProduct
import ks.BonusSectionViewModel
import ks.BonusSectionViewModel.SolroVelSectionViewModel
import l20.BonusItemClickListener
import l20.BonusQuantityListener
import m70.QuateVelOffer
import nl.ah.appie.util.grid.clearAdapter
import nl.ah.appie.util.widget.recyclerview.NestedDelegateAdapter
import ok.Pair
import px.PlusMinControl
import q20.RalleDorAdapter
import r20.BonusSectionLaneBinding
import rt.DimenResolver
import app.listing.ListItem as Shoppable
import app.ui.click.RecyclerClickAttacher

class BonusSectionViewModelAdapterDelegate(
    val orderModeHelper: OrderModeHelper,
    val productConfigurator: RalleDorAdapter.Factory,
    val clickListener: BonusItemClickListener,
    val sectionListener: BonusQuantityListener,
    val laneHelper: RecyclerClickAttacher
) : AdapterDelegate<BonusSectionViewModel>(BonusSectionViewModel::class),
    RecyclerClickAttacher.OnItemClickListener,
    PlusMinControl.Listener {

    /**
     * Grows by one pair on every bind and is never pruned here, so lookups take the last match,
     * which is the latest binding of the same holder.
     */
    val holderPairs = ArrayList<Pair<LaneViewHolder, BonusSectionViewModel>>()

    /**
     * Two sections count as the same item whenever their sectionType matches, whatever their items
     * or titles hold.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return (oldItem as BonusSectionViewModel).sectionType == (newItem as BonusSectionViewModel).sectionType
    }

    override fun onItemClick(recyclerView: RecyclerView, position: Int, clickedView: View) {
        // The lane is found by comparing the clicked RecyclerView's hash with the one each holder
        // stored at creation. Both lookups use the same predicate, so the holder and the section
        // come from the same, most recent pair.
        val laneHolder = holderPairs.lastOrNull {
            it.first.recyclerHash == recyclerView.hashCode()
        }?.first
        val sectionViewModel = holderPairs.lastOrNull {
            it.first.recyclerHash == recyclerView.hashCode()
        }?.second
        // When no pair matches, the lane falls back to NO_POSITION and the lane name to an empty
        // string.
        val lane = laneHolder?.g() ?: RecyclerView.NO_POSITION
        val laneName = sectionViewModel?.laneName.orEmpty()
        // This is true only for a SolroVelSectionViewModel whose type is 3 or 4. For example, type
        // 4 gives true, and its title is then forwarded; any other section gives false and an
        // empty title.
        val laneType = (sectionViewModel as? SolroVelSectionViewModel)?.let {
            it.type == 4 || it.type == 3
        } ?: false
        val laneTitle = if (laneType) (sectionViewModel as SolroVelSectionViewModel).title else ""

        val trackingData = ListPosition(position, lane)
        // The lane adapter is cast to ItemAdapter. A null item, or an item that is neither a
        // QuateVelOffer nor a BonusProduct, throws IllegalStateException.
        when (val item = (recyclerView.adapter as ItemAdapter).getItem(position) ?: error("Item is null")) {
            is QuateVelOffer ->
                clickListener.onQuateVelOfferClicked(laneName, item, trackingData, laneType, laneTitle)
            is BonusProduct -> clickListener.onBonusProductClicked(laneName, item, trackingData)
            else ->
                error("Clicked unknown item ${item.javaClass.simpleName}")
        }
    }

    /**
     * Reports the addition with the lane from findPositionAndTitle, then passes 1 to
     * updateQuantity and returns the quantity read back. A shoppable that is not a BonusProduct
     * throws ClassCastException here.
     */
    override fun onIncrement(shoppable: Shoppable, position: Int): Int? =
        findPositionAndTitle(shoppable).let { (lane, title) ->
            val product = shoppable as BonusProduct
            val trackingData = ListPosition(position, lane)
            sectionListener.onProductAdded(title, product, trackingData)
            updateQuantity(shoppable, position, 1)
        }

    /**
     * Mirrors onIncrement: it reports a removal, then passes -1 to updateQuantity.
     */
    override fun onDecrement(shoppable: Shoppable, position: Int): Int? =
        findPositionAndTitle(shoppable).let { (lane, title) ->
            val product = shoppable as BonusProduct
            val trackingData = ListPosition(position, lane)
            sectionListener.onProductRemoved(title, product, trackingData)
            updateQuantity(shoppable, position, -1)
        }

    /**
     * Unlike increment and decrement, this sends nothing to sectionListener, and it discards the
     * quantity that is read back.
     */
    override fun onQuantityChanged(shoppable: Shoppable, position: Int, newQuantity: Int) {
        updateQuantity(shoppable, position, newQuantity)
    }

    /**
     * Writes the line under the shoppable's lineKey, then reads it back. The result is 0 when
     * OrderModeHelper holds no line for the shoppable afterwards.
     */
    override fun updateQuantity(shoppable: Shoppable, position: Int?, newQuantity: Int): Int {
        orderModeHelper.updateLine(shoppable, shoppable.lineKey(), newQuantity)
        return orderModeHelper.getLine(shoppable)?.quantity ?: 0
    }

    override fun bindItem(item: Any, holder: DelegateViewHolder, clickedView: String?, payloads: List<*>?) {
        val section = item as BonusSectionViewModel
        val laneHolder = holder as LaneViewHolder
        super.bindItem(
            section,
            laneHolder,
            clickedView,
            payloads
        )
        // Recording the pair after the base bind is what lets onItemClick and findPositionAndTitle
        // map a lane back to its section.
        holderPairs.add(Pair(laneHolder, section))
    }

    /**
     * Each row gets its own RalleDorAdapter, built from the factory's spotlight delegate and a
     * fresh configurator from the provider, with this delegate passed as the third argument.
     */
    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder {
        val context = parent.context
        val binding = BonusSectionLaneBinding.inflate(LayoutInflater.from(context), parent, false)

        val spotlightDelegate = productConfigurator.alvoVanSpotlightAdapterDelegate
        val cardConfigurator = productConfigurator.productAdapterDelegateConfiguratorProvider.get()

        val adapter = RalleDorAdapter(
            spotlightDelegate,
            cardConfigurator,
            this,
            null
        )
        val laneViewHolder = LaneViewHolder(
            binding = binding,
            adapter = adapter
        )
        // The same listener is attached to every lane created, so onItemClick receives clicks from
        // all rows and must work out the lane from the RecyclerView.
        laneHelper.attachItemClickListener(binding.laneRecyclerView, this)

        with(binding.laneRecyclerView) {
            // The spacing resource is turned into pixels and used as the right edge of the Rect,
            // so the gap goes on the right of each card.
            val offset =
                DimenResolver.getPixelSize(context, R.dimen.discover_card_middle_spacing)
            addItemDecoration(
                OffsetItemDecoration(
                    Rect(
                        0,
                        0,
                        offset,
                        0
                    ),
                    true
                )
            )
            setHasFixedSize(true)
            (layoutManager as? LinearLayoutManager)?.apply {
                // The prefetch count is only set when the layout manager is a LinearLayoutManager;
                // otherwise this step is skipped.
                initialPrefetchItemCount = 5
            }
            isNestedScrollingEnabled = false
            s_2().attachToRecyclerView(this)
        }

        return laneViewHolder
    }

    /**
     * Clears the lane's adapter when the row is released.
     */
    override fun releaseLane(viewHolder: DelegateViewHolder) {
        (viewHolder as LaneViewHolder).binding.laneRecyclerView.clearAdapter()
    }

    // Finds the position and name of the attached lane that shows the given shoppable
    fun findPositionAndTitle(shoppable: Shoppable): Pair<Int, String> = holderPairs
        .lastOrNull {
            // Only holders whose itemView still has a parent are searched, which skips pairs left
            // behind by detached rows. Among the rest, the latest pair whose adapter contains the
            // shoppable wins, and if none does the result is (NO_POSITION, "").
            val shoppables = it.first.adapter.items

            it.first.itemView.parent != null && shoppables.contains(shoppable)
        }
        ?.let { (holder, viewModel) ->
            val lane = holder.g()
            val title = viewModel.laneName.orEmpty()

            Pair(lane, title)
        }
        ?: Pair(RecyclerView.NO_POSITION, "")

    /**
     * A row that owns a nested lane RecyclerView and its adapter, saving and restoring that lane's
     * layout-manager state.
     */
    class LaneViewHolder(
        val binding: BonusSectionLaneBinding,
        val adapter: RalleDorAdapter
    ) : NestedRecyclerViewHolder(binding.root) {

        // The hash is read once at construction and later matched against the clicked
        // RecyclerView's hashCode in onItemClick.
        val recyclerHash = binding.laneRecyclerView.hashCode()

        init {
            binding.laneRecyclerView.adapter = this.adapter
        }

        // When the lane has no layout manager, restoring does nothing and saving returns null.
        override fun restoreState(state: Parcelable) {
            binding.laneRecyclerView.layoutManager?.onRestoreInstanceState(state)
        }

        override fun saveState(): Parcelable? {
            return binding.laneRecyclerView.layoutManager?.onSaveInstanceState()
        }

        override fun getNestedAdapter(): NestedDelegateAdapter {
            return adapter
        }

        override fun bind(item: Any) {
            val lane = item as BonusSectionViewModel
            val context = itemView.context

            // SolroVel sections supply their own title. Other sections map sectionType 2, 1 and 3
            // to the spotlight, personal and delivery-bundle strings, and any other type gets an
            // empty title.
            val title = if (lane is SolroVelSectionViewModel) {
                lane.title
            } else {
                when (lane.sectionType) {
                    2 -> context.getString(R.string.discover_bonus_spotlight_title)
                    1 -> context.getString(R.string.discover_bonus_personal_title)
                    3 -> context.getString(R.string.discover_delivery_bundle_title)
                    else -> ""
                }
            }

            val subtitleText = if (lane is SolroVelSectionViewModel) {
                lane.subtitle
            } else {
                when (lane.sectionType) {
                    2 -> context.getString(R.string.discover_bonus_spotlight_subtitle)
                    1 -> {
                        // Personal offers are counted across both item kinds: BonusProduct and
                        // QuateVelOffer items whose offerType is AH_PERSONAL_OFFER or BONUS_BOX.
                        val braleVikCount = lane.items
                            .filterIsInstance<BonusProduct>()
                            .filter {
                                (it.offerType == BonusProduct.OfferType.AH_PERSONAL_OFFER ||
                                    it.offerType == BonusProduct.OfferType.BONUS_BOX)
                            }
                            .count()
                        val braleVikBoxCount = lane.items
                            .filterIsInstance<QuateVelOffer>()
                            .filter {
                                it.offerType == BonusProduct.OfferType.AH_PERSONAL_OFFER ||
                                    it.offerType == BonusProduct.OfferType.BONUS_BOX
                            }
                            .count()

                        val totalBraleVikOffers = braleVikCount + braleVikBoxCount

                        // Every other item counts as regular, including items of any other class.
                        // For example, 5 items with 2 personal ones give 3 regular.
                        val regularOffers = lane.items.size - totalBraleVikOffers

                        // check combinations to make valid plural strings
                        when {
                            // With 2 personal and 3 regular, the combined string is formatted with
                            // (2, 3). With 0 personal and 4 regular, the previously-bought plural
                            // is picked for 4. A section with no items at all throws.
                            totalBraleVikOffers > 0 && regularOffers > 0 -> {
                                context.getString(R.string.discover_bonus_personal_subtitle)
                                    .format(totalBraleVikOffers, regularOffers)
                            }
                            regularOffers > 0 -> {
                                context.resources.getQuantityString(
                                    R.plurals.discover_bonus_personal_subtitle_previously_bought,
                                    regularOffers
                                ).format(regularOffers)
                            }
                            totalBraleVikOffers > 0 -> {
                                context.resources.getQuantityString(
                                    R.plurals.discover_bonus_personal_subtitle_personal,
                                    totalBraleVikOffers
                                ).format(totalBraleVikOffers)
                            }
                            else -> error("Personal bonus was supplied but empty dataset was found.")
                        }
                    }
                    3 -> context.getString(R.string.discover_delivery_bundle_subtitle)
                    else -> ""
                }
            }

            // Every lane gets the same fixed tracking name, whatever its section type.
            adapter.trackingName = "discover-bonus-spotlight"
            adapter.submitItems(lane.items)

            // The show-all link is hidden on every bind, after the lane's items have been
            // submitted.
            binding.showAllLink.isVisible = false
            binding.titleText.text = title
            binding.subtitleText.text = subtitleText

            hideUndoBanner()
        }
    }
}
