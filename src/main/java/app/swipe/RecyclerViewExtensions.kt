/*
 * Sets up a RecyclerView with dividers, change animations, an adapter and either a vertical linear
 * or a grid layout manager. The grid path wires in a span lookup that follows the adapter's
 * changes, and both layout paths go through one helper that assigns the layout manager before the
 * adapter.
 */
package app.swipe

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.recycler.decoration.DividerItemDecoration
import app.ui.listitems.AdapterDelegateList

internal fun RecyclerView.addDividers(dividers: DividerStyle, separatorColor: Int) {
    when (dividers) {
        DividerStyle.NONE -> Unit // do nothing
        // FULL and SHORT differ only in the boolean flag, and SHORT_24DP passes a resource id
        // instead of 0.
        DividerStyle.FULL -> addItemDecoration(DividerItemDecoration(context, false, 0))
        DividerStyle.SHORT -> addItemDecoration(DividerItemDecoration(context, true, 0))
        DividerStyle.SHORT_24DP -> addItemDecoration(DividerItemDecoration(context, false, 2131166503))
    }
}

/**
 * The cast throws if the current item animator is not a SimpleItemAnimator.
 */
internal fun RecyclerView.disableItemChangeAnimation() {
    (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
}


internal fun RecyclerView.setAdapterWithGridLayoutManager(adapter: AdapterDelegateList, spanCount: Int) {
    setAdapterWithLayoutManager(adapter, object : GridLayoutManager(context, spanCount) {}.apply {
        // The observer registers itself with the adapter on construction, so the span cache is
        // cleared whenever the adapter reports a full data change.
        spanSizeLookup = SpanSizeAdapterObserver(context, adapter, spanCount).spanSizeLookup
    })
}

internal fun RecyclerView.setAdapterWithLayoutManager(
    adapter: AdapterDelegateList,
    layoutManager: LinearLayoutManager,
) {
    this.layoutManager = layoutManager
    this.adapter = adapter
        .apply {
            // Tags the adapter with the source file name of the fifth frame in the calling
            // thread's stack trace.
            this.owner = Thread.currentThread().stackTrace[4].fileName
        }
}

internal fun RecyclerView.setAdapterWithLinearLayout(adapter: AdapterDelegateList) {
    setAdapterWithLayoutManager(adapter, LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false))
}
