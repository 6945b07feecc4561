package nl.ah.appie.composed.productcard

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.r0_2
import app.ui.click.RecyclerClickAttacher
import cardlane.SpacingItemDecoration
import com.eldevex.albertheijn.R
import databinding.OffersLaneBinding
import fl0.AdapterDelegate
import fl0.DelegateAdapter
import fl0.DelegateViewHolder
import kotlin.reflect.KClass
import nl.ah.appie.util.grid.setLinearAdapter

/**
 * Adapter delegate of a row that shows a horizontal lane of product cards: the lane's own [getAdapter] shows what
 * [getBindingItems] picks from the row's item, and [getBindingDelegate] fills the lane's title and links. A tap on a
 * card comes to [onItemClick], a card attached to the lane to [onChildAttached].
 */
abstract class FenvoTiaAdapterDelegate<T : Any>(
    modelClass: KClass<T>,
    private val recyclerHelper: RecyclerClickAttacher,
    private val cardConfigurator: CardAdapterDelegate.Configurator
) : AdapterDelegate<T>(modelClass), RecyclerClickAttacher.OnItemClickListener {

    /** The adapter of the lane's cards; every lane row of this delegate shows its cards through it. */
    abstract fun getAdapter(): DelegateAdapter

    /** Picks the cards' items from a row's item. */
    abstract fun getBindingItems(): (T) -> List<Any>

    /** Fills the lane's title and links for a row's item; runs after the subtitle and the link were hidden. */
    abstract fun getBindingDelegate(): (T, OffersLaneBinding, r0_2<T>) -> Unit

    override fun onCreateViewHolder(parent: ViewGroup): LaneViewHolder<T> {
        val context = parent.context
        val binding = OffersLaneBinding.inflate(LayoutInflater.from(context), parent, false)
        val holder = LaneViewHolder(binding, getAdapter(), getBindingDelegate(), getBindingItems(), cardConfigurator)

        // Each lane's inner list gets its own click listener with this delegate as listener.
        recyclerHelper.attachItemClickListener(binding.laneRecyclerView, this)

        binding.laneRecyclerView.apply {
            // The lane's one decoration, at index 0: the spacing between the cards.
            addItemDecoration(
                SpacingItemDecoration(Rect(0, 0, context.resources.getDimensionPixelSize(R.dimen.product_card_middle_spacing), 0))
            )
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
            addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
                override fun onChildViewAttachedToWindow(view: View) {
                    val position = getChildAdapterPosition(view)
                    if (position != RecyclerView.NO_POSITION) {
                        onChildAttached(this@apply, position, view)
                    }
                }

                override fun onChildViewDetachedFromWindow(view: View) = Unit
            })
            // A fling settles with a card at the snap position.
            LinearSnapHelper().attachToRecyclerView(this)
        }
        return holder
    }

    override fun onBindViewHolder(item: Any, holder: DelegateViewHolder) {
        onBindViewHolder(item, holder, null, null)
    }

    /** Binds [item]'s lane to [holder]; [majorVersionChange] and [payloads] tell what changed (null: everything). */
    open fun onBindViewHolder(item: Any, holder: DelegateViewHolder, majorVersionChange: String?, payloads: MutableList<Any>?) {
        super.onBindViewHolder(item, holder)
    }

    /** A card at [position] of the lane [recyclerView] was attached as [view]. */
    open fun onChildAttached(recyclerView: RecyclerView, position: Int, view: View) {
    }

    /** A tap on the card at [position]: a card whose holder takes taps itself gets it. */
    override fun onItemClick(recyclerView: RecyclerView, position: Int, v: View) {
        (recyclerView.findContainingViewHolder(v) as? RecyclerClickAttacher.OnItemClickListener)?.onItemClick(recyclerView, position, v)
    }

    /** A lane row: its cards' list shows [adapter] in a horizontal line. */
    class LaneViewHolder<T>(
        private val binding: OffersLaneBinding,
        private val adapter: DelegateAdapter,
        private val bindingDelegate: (T, OffersLaneBinding, r0_2<T>) -> Unit,
        private val bindingItems: (T) -> List<Any>,
        private val cardConfigurator: CardAdapterDelegate.Configurator
    ) : r0_2<T>(binding.root) {

        init {
            binding.laneRecyclerView.setLinearAdapter(adapter, RecyclerView.HORIZONTAL)
        }

        /**
         * The subtitle and the link are hidden before bindingDelegate runs, so a recycled lane starts hidden and the
         * delegate can show them again.
         */
        override fun bind(item: T) {
            adapter.items = bindingItems(item)
            binding.subtitle.visibility = View.GONE
            binding.showAllLink.visibility = View.GONE
            bindingDelegate(item, binding, this)
            // Runs once the items of this bind are in the adapter.
            cardConfigurator.setViewHolderListener(adapter)
        }
    }
}
