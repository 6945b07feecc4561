/*
 * Renders a FavoritesItem as one row of an outer list: a titled lane with a hidden subtitle, a
 * show-all link and a nested horizontal RecyclerView. The delegate configures that nested list
 * once per view holder, and FavoritesViewHolder.bind fills it with a fresh adapter on every bind.
 * Taps on cards inside the lane come back through ItemClickSupport to onItemClick, which opens a
 * link fragment for content items. The holder and the delegate share the same fragment factory and
 * navigation controller, so both the show-all link and card taps add child fragments the same way.
 */
package nl.ah.appie.discover.favorites

import android.graphics.Rect
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eldevex.albertheijn.R
import nl.ah.appie.checkout.navigation.CheckoutFragmentFactory
import nl.ah.appie.content.model.ContentItem
import nl.ah.appie.util.dimen
import nl.ah.appie.util.navigateTo
import app.fragment.insets.FragmentInsetsListener as NavigationController
import nl.ah.appie.util.resetIfIsScrolling
import nl.ah.appie.util.view.itemclick.ItemClickSupport
import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import nl.ah.appie.util.widget.recyclerview.FilterOptionAdapter
import nl.ah.appie.util.widget.recyclerview.ItemAdapter
import nl.ah.appie.util.widget.recyclerview.SpacingItemDecoration
import androidx.recyclerview.widget.StatefulViewHolder
import z2.v.b.v

class FavoritesViewModelAdapterDelegate(
    private val fragmentFactory: CheckoutFragmentFactory,
    private val navigationController: NavigationController,
    private val itemClickSupport: ItemClickSupport
) : AdapterDelegate<FavoritesItem>(FavoritesItem::class), ItemClickSupport.ItemClickListener {

    /**
     * Every pair of FavoritesItem values is reported as the same item, whatever their content.
     */
    override fun areItemsTheSame(oldItem: FavoritesItem, newItem: FavoritesItem): Boolean {
        return true
    }

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.discover_lane, parent, false)
        // Click listener, decoration and layout settings are applied here, once per holder,
        // because bind runs again on every rebind and would stack duplicate decorations.
        return FavoritesViewHolder(view, fragmentFactory, navigationController).also { holder ->
            itemClickSupport.setItemClickListener(holder.laneRecyclerView, this)

            holder.laneRecyclerView.apply {
                // The lane scrolls only horizontally inside a scrolling parent, so it must not
                // take part in the parent's nested scrolling.
                isNestedScrollingEnabled = false

                val middleSpacing = context.dimen(R.dimen.discover_card_middle_spacing)
                // The Rect puts middleSpacing only on its right side, so each card gets a gap
                // after it.
                addItemDecoration(SpacingItemDecoration(Rect(0, 0, middleSpacing, 0), false))

                setHasFixedSize(true)

                val linearLayoutManager = layoutManager as? LinearLayoutManager
                // When the lane is a LinearLayoutManager, five cards are prefetched when the row
                // comes into view; any other layout manager is left untouched.
                linearLayoutManager?.initialPrefetchItemCount = 5

                // Throws if the lane's layout params are not MarginLayoutParams. The end margin is
                // shrunk by the same spacing used after each card; with a 16px margin and 8px
                // spacing it becomes 8px.
                layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                    marginEnd -= context.dimen(R.dimen.discover_card_middle_spacing)
                }
            }

            if (context.resources.getBoolean(R.bool.device_is_phone_sized)) {
                // Only phones should have a pager like horizontal scrolling
                v().a(holder.laneRecyclerView)
            }
        }
    }

    override fun onViewRecycled(holder: DelegateViewHolder) {
        // The cast holds only while this delegate receives holders it created itself.
        val favoritesViewHolder = holder as FavoritesViewHolder
        favoritesViewHolder.laneRecyclerView.resetIfIsScrolling()
    }

    override fun onItemClick(recyclerView: RecyclerView, position: Int, view: View) {
        val adapter = recyclerView.adapter as ItemAdapter
        // A missing item at the tapped position throws IllegalStateException; non-content items
        // are ignored.
        val item = checkNotNull(adapter.getItem(position)) { "Item is null" }
        if (item is ContentItem) {
            navigationController.onChildFragmentAdded(
                fragmentFactory.createLinkFragment(
                    item.link
                )
            )
        }
    }

    class FavoritesViewHolder(
        view: View,
        private val fragmentFactory: CheckoutFragmentFactory,
        private val navigationController: NavigationController
    ) : StatefulViewHolder<FavoritesItem>(view) {
        val title: TextView = view.findViewById(R.id.title)
        val subtitle: TextView = view.findViewById(R.id.subtitle)
        val showAllLink: TextView = view.findViewById(R.id.show_all_link)
        val laneRecyclerView: RecyclerView = view.findViewById(R.id.lane_recycler_view)

        override fun bind(item: FavoritesItem) {
            // A new adapter is built per bind, so the lane never keeps cards from a previous item.
            val adapter = FilterOptionAdapter().apply {
                addDelegate(FavoriteListAdapterDelegate())
                updateItems(item.items)
            }
            // With false, views from the old adapter are not forced to be recycled first.
            laneRecyclerView.swapAdapter(adapter, false)

            title.text = itemView.context.getString(R.string.discover_favorites_spotlight_title)
            subtitle.visibility = View.GONE
            showAllLink.setOnClickListener {
                navigationController.onChildFragmentAdded(fragmentFactory.createFavoritesFragment())
            }
            onBindCompleted()
        }

        /**
         * Lane scroll state is kept by the layout manager; without one, nothing is restored and
         * null is saved.
         */
        override fun onRestoreInstanceState(state: Parcelable) {
            laneRecyclerView.layoutManager?.onRestoreInstanceState(state)
        }

        override fun onSaveInstanceState(): Parcelable? {
            return laneRecyclerView.layoutManager?.onSaveInstanceState()
        }
    }
}
