/*
 * Drives the swipe activity's pager from its view model's live data: a list of collections
 * supplies the pages, a selected index jumps to a collection, and a selected bubble jumps to the
 * collection holding it. The first list installs the adapter and registers the view model's page
 * callback; later lists only swap the adapter's data. The adapter builds each page in code as a
 * column of text views.
 */
package bubbleswipe

import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import bubblemodel.Bubble
import bubblemodel.BubbleCollection
import nl.ah.appie.bubbles.presentation.overview.swipe.BubblesSwipeActivity

/** Shows the loaded collections as the pager's pages; the view model tracks the page selected. */
class CollectionObserver(private val activity: BubblesSwipeActivity) : Observer<List<BubbleCollection>> {
    override fun onChanged(value: List<BubbleCollection>) {
        val pager = activity.binding.bubblePager
        // A pager without this adapter counts as the first load; later loads take the else branch,
        // so the callback is not registered again.
        val adapter = pager.adapter as? BubbleCollectionPagerAdapter
        if (adapter == null) {
            pager.adapter = BubbleCollectionPagerAdapter(value)
            pager.registerOnPageChangeCallback(activity.viewModel.pageChangeCallback)
        } else {
            adapter.update(value)
        }
    }
}

/** Shows the page of the collection asked for; -1, no such collection, leaves the page as it is. */
class SelectedIndexObserver(private val activity: BubblesSwipeActivity) : Observer<Int> {
    override fun onChanged(value: Int) {
        if (value >= 0) activity.binding.bubblePager.setCurrentItem(value, false)
    }
}

/** Shows the page of the collection that holds the bubble. */
class ItemsObserver(private val activity: BubblesSwipeActivity) : Observer<Bubble> {
    override fun onChanged(value: Bubble) {
        // Searches only the collections already loaded: with none loaded, or none holding the
        // bubble, index is -1 and the page stays. A bubble in the third collection gives 2.
        val index = activity.viewModel.collectionLiveData.value?.indexOfFirst { value in it.bubbles } ?: -1
        // Assigning currentItem scrolls smoothly, unlike the jump in SelectedIndexObserver.
        if (index >= 0) activity.binding.bubblePager.currentItem = index
    }
}

/** One page a collection: its title and its bubbles' titles. */
class BubbleCollectionPagerAdapter(private var collections: List<BubbleCollection>) :
    RecyclerView.Adapter<BubbleCollectionPagerAdapter.PageHolder>() {

    class PageHolder(val page: LinearLayout) : RecyclerView.ViewHolder(page)

    fun update(collections: List<BubbleCollection>) {
        this.collections = collections
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = collections.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
        // 16 dp in pixels: on a density-2 screen, 32 px.
        val padding = (16 * parent.resources.displayMetrics.density).toInt()
        val page = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)
            // Each page fills the pager, as ViewPager2 requires of its pages.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        return PageHolder(page)
    }

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        val collection = collections[position]
        // Holders are reused across positions, so the old page's text views are removed before the
        // new ones are added.
        holder.page.removeAllViews()
        holder.page.addView(TextView(holder.page.context).apply { text = collection.title; textSize = 22f })
        collection.bubbles.forEach { bubble ->
            holder.page.addView(TextView(holder.page.context).apply { text = bubble.title() })
        }
    }

    private fun Bubble.title(): String = when (this) {
        is app.model.Bubble2.BubbleRecipeModel -> title
        is app.model.Bubble2.BubbleZalbeBexModel -> title
        is app.model.Bubble2.BubbleProductModel -> title
    }
}
