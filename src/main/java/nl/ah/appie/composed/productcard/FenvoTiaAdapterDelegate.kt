/*
 * Shows a row that holds a horizontal, snapping list of product cards. onCreateViewHolder inflates
 * the lane, builds a LaneViewHolder from the adapter, item mapper and binding callback that a
 * subclass supplies, and sets up click routing, spacing, snapping and child-attach reporting on
 * the inner list. On each bind the holder loads the cards, hides the subtitle and show-all link,
 * and then lets the subclass callback fill the lane. The lane's scroll position is saved and
 * restored through its layout manager, and taps on a card go to that card's own holder when it
 * handles taps.
 */
package nl.ah.appie.composed.productcard

import android.graphics.Rect
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StatefulViewHolder

import com.eldevex.albertheijn.R

import fl0.AdapterDelegate
import fl0.DelegatesAdapter
import fl0.DelegateViewHolder
import fl0.LinearDividerDecoration

import kotlin.reflect.KClass

import nl.ah.appie.util.grid.setLinearAdapter

import rt.resolveDimen

import sx.OffersLaneBinding

import app.ui.click.RecyclerClickAttacher

/**
 * Adapter delegate to show a horizontal list of product cards.
 */
abstract class FenvoTiaAdapterDelegate<T : Any>(
    modelClass: KClass<T>,
    private val recyclerHelper: RecyclerClickAttacher,
    private val cardConfigurator: CardAdapterDelegate.Configurator
) : AdapterDelegate<T>(modelClass), RecyclerClickAttacher.OnItemClickListener {

    /**
     * Reassigned on every onCreateViewHolder call, so it refers to the most recently created lane
     * rather than to the one being bound.
     */
    internal lateinit var binding: OffersLaneBinding

    /**
     * Read once for each created holder, so whether lanes share one adapter instance depends on
     * how the subclass implements this getter.
     */
    protected abstract val adapter: DelegatesAdapter

    /**
     * Runs after the subtitle and show-all link have been hidden, so only this callback can make
     * them visible again on a bind.
     */
    protected abstract val bindingDelegate: (T, OffersLaneBinding, StatefulViewHolder<T>) -> Unit

    /**
     * Its result replaces the inner adapter's items on every bind.
     */
    protected abstract val bindingItems: (T) -> List<Any>

    override fun onCreateViewHolder(parent: ViewGroup): LaneViewHolder<T> {
        val context = parent.context
        // attachToRoot is false because the outer RecyclerView adds the row view itself.
        binding = OffersLaneBinding.inflate(LayoutInflater.from(context), parent, false)
        val holder = LaneViewHolder(binding, adapter, bindingDelegate, bindingItems, cardConfigurator)

        // Taps inside the inner list reach onItemClick below.
        recyclerHelper.attachItemClickListener(binding.laneRecyclerView, this)

        binding.laneRecyclerView.apply {
            // Only the right edge gets an offset, which puts a product_card_middle_spacing gap
            // after the cards.
            addItemDecoration(
                LinearDividerDecoration(
                    Rect(0, 0, context.resolveDimen(R.dimen.product_card_middle_spacing), 0),
                    true
                )
            )
            setHasFixedSize(true)
            // Disabling nested scrolling keeps swipes on the lane from also moving the enclosing
            // scroll container.
            isNestedScrollingEnabled = false
            // Reports each attached card to onChildAttached, so a subclass can react when a card
            // comes into view.
            addOnChildAttachStateChangeListener(ChildAttachListener(this))
            // After a fling, the card nearest the centre snaps into place.
            LinearSnapHelper().attachToRecyclerView(this)
        }
        return holder
    }

    override fun onBindViewHolder(item: Any, holder: DelegateViewHolder) {
        // Passing null for both arguments asks for a full rebind.
        onBindViewHolder(item, holder, null, null)
    }

    /** Binds [item]'s lane to [holder]; [majorVersionChange] and [payloads] tell what changed (null: everything). */
    open fun onBindViewHolder(item: Any, holder: DelegateViewHolder, majorVersionChange: String?, payloads: MutableList<Any>?) {
        // Both change arguments are ignored here; only an override can use them.
        super.onBindViewHolder(item, holder)
    }

    /** A card at [position] of the lane [recyclerView] was attached as [view]. */
    open fun onChildAttached(recyclerView: RecyclerView, position: Int, view: View) {
    }

    /** A tap on the card at [position]: a card whose holder takes taps itself gets it. */
    override fun onItemClick(recyclerView: RecyclerView, position: Int, v: View) {
        (recyclerView.findContainingViewHolder(v) as? RecyclerClickAttacher.OnItemClickListener)?.onItemClick(recyclerView, position, v)
    }

    /** Hands each card attached to a lane's list to [onChildAttached] with its position. */
    private inner class ChildAttachListener(private val recyclerView: RecyclerView) : RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewAttachedToWindow(view: View) {
            val position = recyclerView.getChildAdapterPosition(view)
            // A view that is being removed, or one whose adapter update has not yet been laid out,
            // reports NO_POSITION and is skipped.
            if (position != RecyclerView.NO_POSITION) {
                onChildAttached(recyclerView, position, view)
            }
        }

        override fun onChildViewDetachedFromWindow(view: View) = Unit
    }

    class LaneViewHolder<T>(
        private val binding: OffersLaneBinding,
        private val adapter: DelegatesAdapter,
        private val bindingDelegate: (T, OffersLaneBinding, StatefulViewHolder<T>) -> Unit,
        private val bindingItems: (T) -> List<Any>,
        private val cardConfigurator: CardAdapterDelegate.Configurator
    ) : StatefulViewHolder<T>(binding.root) {
        /**
         * The layout manager state carries the lane's scroll position; with no layout manager set,
         * nothing is restored.
         */
        override fun onRestoreInstanceState(state: Parcelable) {
            binding.laneRecyclerView.layoutManager?.onRestoreInstanceState(state)
        }

        override fun onSaveInstanceState(): Parcelable? {
            return binding.laneRecyclerView.layoutManager?.onSaveInstanceState()
        }

        init {
            // Set once at construction, so rebinding swaps only the items and keeps the adapter.
            binding.laneRecyclerView.setLinearAdapter(adapter, 0)
        }

        override fun bind(item: T) {
            // Items are loaded before the delegate runs, so the callback sees the adapter already
            // filled.
            adapter.setItems(bindingItems(item))
            binding.subtitle.visibility = View.GONE
            binding.showAllLink.visibility = View.GONE
            bindingDelegate(item, binding, this)
            onBindCompleted()
            // Runs after onBindCompleted on every bind, with the lane's card adapter as its
            // argument.
            cardConfigurator.setViewHolderListener(adapter)
        }
    }
}
