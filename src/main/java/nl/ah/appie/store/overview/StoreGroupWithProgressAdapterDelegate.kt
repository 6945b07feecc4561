/*
 * Adapter delegate for section headers that show a progress indicator. Two groups count as the
 * same item when their titleRes values match, so groups sharing one title resource are treated as
 * one row across list updates.
 */
package nl.ah.appie.store.overview

import fl0.AdapterDelegate
import android.view.LayoutInflater
import android.view.ViewGroup
import com.eldevex.albertheijn.R
import storelist.StoreProgressHeaderViewHolder
import storemodel.StoreGroupWithProgress

class StoreGroupWithProgressAdapterDelegate : AdapterDelegate<StoreGroupWithProgress>(
	StoreGroupWithProgress::class
) {

	override fun areItemsTheSame(oldItem: StoreGroupWithProgress, newItem: StoreGroupWithProgress) =
		oldItem.titleRes == newItem.titleRes

	override fun onCreateViewHolder(parent: ViewGroup) = StoreProgressHeaderViewHolder(
		LayoutInflater.from(parent.context).inflate(
			R.layout.store_progress_header_row,
			parent,
			false
		)
	)
}
