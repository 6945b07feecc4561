/*
 * Adapter delegate for the row shown when stores cannot be listed by location. areItemsTheSame
 * always returns true, so any two NoLocationItem instances are treated as the same row when the
 * list is diffed.
 */
package nl.ah.appie.store.overview

import fl0.AdapterDelegate
import android.view.LayoutInflater
import android.view.ViewGroup
import com.eldevex.albertheijn.R
import storelist.StoreNoLocationViewHolder
import storelocation.NoLocationItem

class StoreNoLocationAdapterDelegate : AdapterDelegate<NoLocationItem>(
	NoLocationItem::class
) {

	override fun areItemsTheSame(oldItem: NoLocationItem, newItem: NoLocationItem) = true

	override fun onCreateViewHolder(parent: ViewGroup) = StoreNoLocationViewHolder(
		LayoutInflater.from(parent.context).inflate(
			R.layout.store_no_location_row,
			parent,
			false
		)
	)
}
