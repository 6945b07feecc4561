/*
 * Click listener that puts a load-more row into the loading state. It passes the view holder a
 * copy of the item with LOADING, keeping its tag and view data.
 */
package app.ui.listitems

import android.view.View
import loading.LoadingItem
import loading.LoadingState
import nl.ah.appie.framework.ui.view.recyclerview.adapter.LoadMoreAdapterDelegate

class LoadMoreClickListener(
	private val callback: LoadMoreAdapterDelegate.LoadMoreViewHolder,
	private val state: LoadingItem,
	private val delegate: LoadMoreAdapterDelegate,
): View.OnClickListener {
	override fun onClick(v: View) {
		callback.updateVisibility(LoadingItem(loadingState = LoadingState.LOADING, tag = state.tag, loadMoreViewData =
		state.loadMoreViewData))
	}
}
