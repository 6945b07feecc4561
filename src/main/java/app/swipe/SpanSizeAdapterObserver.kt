/*
 * Links a grid span lookup to an adapter so the lookup's span index cache stays valid across data
 * changes. Construction registers the observer and builds the lookup around it, and the lookup
 * later reads the context, span count and adapters back from it.
 */
package app.swipe

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.ListAdapter
import app.compose.recycler.ComposeItemProvider
import app.ui.listitems.AdapterDelegateList

internal class SpanSizeAdapterObserver(
    val context: Context,
    adapter: AdapterDelegateList,
    val spanCount: Int,
) :
    RecyclerView
    .AdapterDataObserver() {

    val adapter: RecyclerView.Adapter<*> = adapter

    val spanSizeLookup: GridSpanSizeLookup

    // The adapter field is already set here, so resolvedAdapter may throw during construction for
    // unsupported adapter types.
    init {
        resolvedAdapter.registerAdapterDataObserver(this)
        spanSizeLookup = GridSpanSizeLookup(this)
        spanSizeLookup.isSpanIndexCacheEnabled = true
    }

    // Only adapters that hold a delegates controller are accepted; a ListAdapter and any other type
    // throw.
    val resolvedAdapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>
    get() = when (adapter) {
        is ComposeItemProvider<*> -> adapter
        // not supported, always fails
        is ListAdapter<*, *> -> throw NullPointerException()

        else -> error("unsupported Adapter ${adapter::class.java.simpleName}")
    }

    // Only full-change notifications clear the cache, because the ranged callbacks are not
    // overridden and keep their empty defaults.
    override fun onChanged() {
        spanSizeLookup.invalidateSpanIndexCache()
    }
}
