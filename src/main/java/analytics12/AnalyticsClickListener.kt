/*
 * Reports analytics for taps on RecyclerView items by looking up the tapped adapter item and
 * sending an event chosen by its type: a product click or carousel product click through the
 * BrameFenTracker, or a RecipeClickComponent through the EventTracker. Only a ComposeItemAdapter
 * gets as far as tracking. Every tracked click needs a first screen name from screenViewState, and
 * the item index comes from the view holder when one is found. Recipe clicks also read their
 * module name and list id from the RecyclerView's tag.
 */
package analytics12

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.ListAdapter
import app.tracking6.EventTracker
import tracking.ScreenViewState
import app.checkout7.Product2
import app.compose.recycler.countDataItems
import app.bramefen.BrameFenTracker as BrameFenManager
import app.bramefen.BrameFenTracker
import app.recipe.RecipeClickComponent
import app.recipe2.RecipeModelViewData
import app.swipe.ItemRelativePosition
import app.ui.click.RecyclerClickAttacher
import app.ui.listitems.AdapterDelegateList
import app.ui.listitems.ComposeItemAdapter
import bonus6.AlvoVanModel
import logging.Logger as Logger2

class AnalyticsClickListener(
    private val screenViewState: ScreenViewState,
    brameFenManager: BrameFenManager,
    private val eventTracker: EventTracker
) : RecyclerClickAttacher.OnItemClickListener {

    /**
     * BrameFenManager is only an import alias of BrameFenTracker, so the parameter is stored as it
     * is.
     */
    private val brameFenManager: BrameFenTracker = brameFenManager

    override fun onItemClick(recyclerView: RecyclerView, position: Int, v: View) {
        val adapter = recyclerView.adapter
        // Reaching here with a ListAdapter always ends the click with an exception, before any
        // tracking.
        if (adapter is ListAdapter<*, *>) {
            // Items of this adapter type cannot be resolved for tracking.
            throw NullPointerException()
        } else if (adapter is ComposeItemAdapter) {
            // This returns null when the position is not laid out at the moment, and the index
            // then also falls back to the adapter position.
            val vh = recyclerView.findViewHolderForAdapterPosition(position)
            // Falls back to the adapter position when the view holder is not a RecyclerView.ViewHolder, so tracking
            // indexes then match the raw adapter position.
            val itemIndex = (vh as? RecyclerView.ViewHolder)?.countDataItems() ?: position
            val isCompose = adapter is AdapterDelegateList
            // Uses the first name of the current screen, and drops the click without tracking when
            // the screen has no names.
            val screenName = screenViewState.state().screen.names().firstOrNull() ?: return
            val item = adapter.getItem(position)

            // There is no else branch, so items of any other type are ignored without an event.
            when {
                (item is Product2) -> {
                    // Product clicks pass the raw adapter position, not itemIndex, which the
                    // carousel and recipe branches use.
                    brameFenManager.onProductClick(
                        ItemRelativePosition(position, null),
                        screenName,
                        item,
                        null
                    )
                }

                (item is AlvoVanModel) -> {
                    val screenName = screenViewState.state()
                        .screen
                        .names()
                        .firstOrNull()
                    // A missing name is only logged, not thrown, and the let below then skips the
                    // event.
                    if (screenName == null) {
                        Logger2.error(Exception("Ignoring bonus group click because screenName is missing"))
                    }
                    screenName?.let {
                        brameFenManager.onCarouselProductClick(
                            ItemRelativePosition(itemIndex, null),
                            it,
                            null,
                            item
                        )
                    }
                }

                (item is RecipeModelViewData) -> {
                    // The module data comes from the RecyclerView's tag as a Pair of module name
                    // and list id map. Any other tag leaves the name empty and the list id null.
                    val moduleData = recyclerView.tag as? Pair<*, *>
                    val moduleName = moduleData?.first as? String ?: ""
                    val listId = moduleData?.second as? Map<String, List<String>>
                    eventTracker.track(
                        RecipeClickComponent(
                            item,
                            itemIndex,
                            moduleName,
                            listId
                        )
                    )
                }
            }
        } else {
            // Adapters other than ComposeItemAdapter or ListAdapter are rejected, so every tracked list
            // must use one of these.
            throw IllegalArgumentException("ItemAdapter has to support Analytics tracking")
        }
    }
}
