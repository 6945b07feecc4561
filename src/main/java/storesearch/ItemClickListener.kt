package storesearch

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.click.RecyclerClickAttacher
import nl.ah.appie.store.search.WalkingRouteSearchFragment
import searchresult.SearchResult
import storeadapter.StoreSearchAdapter

/** A tap on a store of the search's results hands that store to the screen's result listener. */
class ItemClickListener(
    private val adapter: StoreSearchAdapter,
    private val fragment: WalkingRouteSearchFragment
) : RecyclerClickAttacher.OnItemClickListener {

    override fun onItemClick(recyclerView: RecyclerView, position: Int, view: View) {
        if (position == RecyclerView.NO_POSITION) return
        fragment.resultListener?.invoke(SearchResult(adapter.getItem(position)))
    }
}
