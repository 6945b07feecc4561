package nl.ah.appie.composed.productcard

import android.graphics.Rect
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.StatefulViewHolder

import com.eldevex.albertheijn.R

import fl0.AdapterDelegate
import fl0.DelegatesAdapter
import fl0.LinearDividerDecoration

import kotlin.reflect.KClass

import nl.ah.appie.util.grid.setLinearAdapter

import rt.resolveDimen

import sx.OffersLaneBinding

import app.ui.click.RecyclerClickAttacher

/**
 * Adapter delegate to show a horizontal list of product cards.
 */
internal abstract class FenvoTiaAdapterDelegate<T : Any>(
    modelClass: KClass<T>,
    private val recyclerHelper: RecyclerClickAttacher,
    private val cardConfigurator: CardAdapterDelegate.Configurator
) : AdapterDelegate<FenvoTiaAdapterDelegate.LaneViewHolder<T>, T>(modelClass), RecyclerClickAttacher.OnItemClickListener {

    /**
     * Reassigned on every onCreateViewHolder call, so it only refers to the most recently created
     * lane, not to the one being bound.
     */
    internal lateinit var binding: OffersLaneBinding

    protected abstract val adapter: DelegatesAdapter

    protected abstract val bindingDelegate: (T, OffersLaneBinding, StatefulViewHolder<T>) -> Unit

    protected abstract val bindingItems: (T) -> List<Any>

    override fun onCreateViewHolder(parent: ViewGroup): LaneViewHolder<T> {
        val context = parent.context
        binding = OffersLaneBinding.inflate(LayoutInflater.from(context), parent, false)
        val holder = LaneViewHolder(binding, adapter, bindingDelegate, bindingItems, cardConfigurator)

        // Registered per created holder, so each lane's inner RecyclerView gets its own attach
        // call with this delegate as listener.
        recyclerHelper.attachItemClickListener(binding.laneRecyclerView, this)

        binding.laneRecyclerView.apply {
            addItemDecoration(
                LinearDividerDecoration(
                    Rect(0, 0, context.resolveDimen(R.dimen.product_card_middle_spacing), 0),
                    true
                )
            )
            // Each inner lane gets a fresh decoration and snap helper here; doing this in bind
            // would stack a new divider on every rebind.
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
            // Snaps the horizontal scroll so that a card settles at the snap position after a
            // fling.
            LinearSnapHelper().attachToRecyclerView(this)
        }
        return holder
    }

    internal class LaneViewHolder<T>(
        private val binding: OffersLaneBinding,
        private val adapter: DelegatesAdapter,
        private val bindingDelegate: (T, OffersLaneBinding, StatefulViewHolder<T>) -> Unit,
        private val bindingItems: (T) -> List<Any>,
        private val cardConfigurator: CardAdapterDelegate.Configurator
    ) : StatefulViewHolder<T>(binding.root) {
        /**
         * Hands the saved state straight to the layout manager; if no layout manager is set yet,
         * the state is dropped.
         */
        override fun onRestoreInstanceState(state: Parcelable) {
            binding.laneRecyclerView.layoutManager?.onRestoreInstanceState(state)
        }

        override fun onSaveInstanceState(): Parcelable? {
            return binding.laneRecyclerView.layoutManager?.onSaveInstanceState()
        }

        init {
            binding.laneRecyclerView.setLinearAdapter(adapter, 0)
        }

        /**
         * The hiding of subtitle and link must stay before bindingDelegate, so that a recycled
         * lane starts hidden and the delegate can show them again.
         */
        override fun bind(item: T) {
            adapter.setItems(bindingItems(item))
            binding.subtitle.visibility = View.GONE
            binding.showAllLink.visibility = View.GONE
            bindingDelegate(item, binding, this)
            onBindCompleted()
            // Runs after onBindCompleted, once the items for this bind are already in the adapter.
            cardConfigurator.setViewHolderListener(adapter)
        }
    }
}
