/*
 * Renders a sponsored-products lane as a horizontal card list inside one row of the outer list,
 * with a show-all link. Each lane holder owns an inner adapter whose cards hide time info and
 * labels. Scroll state is saved and restored through the layout manager; recycling detaches the
 * inner adapter, so bind reattaches it before applying saved state.
 */
package nl.ah.appie.cooking.presentation.tabs.cookingoverview.overview.view

import android.content.res.Resources
import android.graphics.Rect
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StatefulViewHolder
import cards.CardItem
import cards.CardState
import cards.CardViewHolder
import app.ui.click.ItemClickFunctionAdapter
import app.ui.click.RecyclerClickAttacher
import com.eldevex.albertheijn.R
import databinding.RecipeLaneBinding
import fl0.AdapterDelegate
import fl0.DelegateAdapter
import fl0.DelegateViewHolder
import delegateadapter.SpacingItemDecoration
import dimens.DimenResolver
import laneitems.SponsoredProductsLaneItem
import nl.ah.appie.composed.productcard.CardAdapterDelegate
import nl.ah.appie.util.grid.clearAdapter
import nl.ah.appie.util.grid.setLinearAdapter
import products.BonusProduct
import providers.ProductCardProvider

class SponsoredProductsLaneAdapterDelegate(
    val configurator: CardAdapterDelegate.Configurator,
    val onClickItem: (BonusProduct) -> Unit,
    val onClickShowAll: (SponsoredProductsLaneItem) -> Unit
) : AdapterDelegate<SponsoredProductsLaneItem>(SponsoredProductsLaneItem::class) {

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder {
        return LaneViewHolder(
            binding = RecipeLaneBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            configurator = configurator,
            onClickItem = onClickItem,
            onClickShowAll = onClickShowAll
        )
    }

    /**
     * Clears the inner list's adapter on recycle; bind sets it again when it finds it null, so a
     * reused holder still shows cards.
     */
    override fun onViewRecycled(holder: DelegateViewHolder) {
        (holder as LaneViewHolder).binding.laneRecyclerView.clearAdapter()
    }

    override fun getSpanSize(resources: Resources, spanCount: Int) = 1

    /**
     * Extends StatefulViewHolder: saveState and restoreState are overridden below, and
     * applySavedState is called at the end of bind.
     */
    inner class LaneViewHolder(
        val binding: RecipeLaneBinding,
        val configurator: CardAdapterDelegate.Configurator,
        val onClickItem: (BonusProduct) -> Unit,
        val onClickShowAll: (SponsoredProductsLaneItem) -> Unit
    ) : StatefulViewHolder(binding.root) {

        val context = binding.root.context

        /**
         * The same configurator is shared by the delegate, each ProductCardProvider the factory
         * creates, and every card holder built from the constructor reference.
         */
        val adapter = DelegateAdapter(
            CardAdapterDelegate(
                configurator = configurator,
                providerFactory = { ProductCardProvider(configurator) },
                viewHolderFactory = ::SponsoredProductCardViewHolder
            )
        )

        init {
            with(binding.laneRecyclerView) {
                setLinearAdapter(this@LaneViewHolder.adapter, initialOffset = 0)
                isNestedScrollingEnabled = false
                // Spacing goes on the right edge only; 12 px gives a Rect of left 0, top 0, right
                // 12, bottom 0.
                val divider = DimenResolver.getPixelSize(context, R.dimen.recipe_card_middle_spacing)
                val dividerRect = Rect(0, 0, divider, 0)
                addItemDecoration(SpacingItemDecoration(dividerRect, useLegacy = true))
                setHasFixedSize(true)
                // Taps are matched by position against the inner adapter's items; null or
                // non-BonusProduct items are ignored.
                RecyclerClickAttacher(null).attachItemClickListener(binding.laneRecyclerView, ItemClickFunctionAdapter { recyclerView: RecyclerView, position: Int, _: View ->
                    val item = (recyclerView.adapter as DelegateAdapter).items.getOrNull(position)
                    if (item is BonusProduct) {
                        onClickItem(item)
                    }
                })

                // Hands the lane's adapter to the configurator once the list is set up.
                configurator.setViewHolderListener(this@LaneViewHolder.adapter)
            }
        }

        /**
         * Returns the layout manager's state, or null when no layout manager is set.
         */
        override fun saveState(): Parcelable? {
            return binding.laneRecyclerView.layoutManager?.onSaveInstanceState()
        }

        override fun restoreState(state: Parcelable) {
            binding.laneRecyclerView.layoutManager?.onRestoreInstanceState(state)
        }

        /**
         * take returns the whole list when there are fewer than six and nothing for an empty list;
         * the subtitle is always hidden and the link always shown.
         */
        override fun bind(item: Any) {
            with(item as SponsoredProductsLaneItem) {
                // Only the first six products are shown in the lane.
                adapter.updateItems(products.take(6))
                binding.title.text = title.resolve(context.resources)
                binding.subtitle.visibility = View.GONE
                binding.showAllLink.visibility = View.VISIBLE
                binding.showAllLink.text = context.getString(R.string.recipe_show_all)
                binding.showAllLink.setOnClickListener {
                    onClickShowAll(item)
                }

                // Reattaches the adapter removed in onViewRecycled; items are already updated, and
                // applySavedState runs last so the restored position applies once cards are
                // present.
                if (binding.laneRecyclerView.adapter == null) {
                    binding.laneRecyclerView.adapter = adapter
                }
                applySavedState()
            }
        }
    }

    class SponsoredProductCardViewHolder(
        view: View,
        cardLayout: CardItem,
        configurator: CardAdapterDelegate.Configurator
    ) : CardViewHolder(view, cardLayout, configurator) {

        /**
         * Copies the default card state with time info and label switched off, keeping every other
         * field from the base state.
         */
        override fun createCardState(item: Any, bindFlags: Int): CardState {
            val adjustedState = super.createCardState(item, bindFlags)

            return adjustedState.copy(
                showTimeInfo = false,
                showLabel = false,
            )
        }
    }
}
