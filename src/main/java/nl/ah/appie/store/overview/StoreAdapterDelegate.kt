/*
 * Adapter delegate for StoreItem rows. Two items count as the same row when their ids match. Each
 * row is inflated from store_row into a StoreViewHolder without attaching it to the parent.
 */
package nl.ah.appie.store.overview

import fl0.AdapterDelegate
import android.view.LayoutInflater
import android.view.ViewGroup
import com.eldevex.albertheijn.R
import storelist.StoreViewHolder
import storemodel.StoreItem

class StoreAdapterDelegate(
) : AdapterDelegate<StoreItem>(StoreItem::class) {

	override fun areItemsTheSame(oldItem: StoreItem, newItem: StoreItem) =
		oldItem.id == newItem.id

	override fun onCreateViewHolder(parent: ViewGroup) = StoreViewHolder(
		LayoutInflater.from(parent.context).inflate(
			R.layout.store_row,
			parent,
			false
		)
	)
}
