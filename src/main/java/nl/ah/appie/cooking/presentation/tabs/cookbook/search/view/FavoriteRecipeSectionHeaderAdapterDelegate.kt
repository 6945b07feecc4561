/*
 * Supplies the recycler adapter delegate for favorite-recipe section headers: it inflates a
 * section header layout into a view holder and decides diffing by header count and title resource.
 * Both diff checks compare the same two fields, so a header whose count or title changes is
 * treated as a different item, not as an updated one.
 */
package nl.ah.appie.cooking.presentation.tabs.cookbook.search.view

import android.view.LayoutInflater
import android.view.ViewGroup
import databinding.SectionHeaderBinding
import fl0.AdapterDelegate
import q3.a0_2
import sectionheader.FavoriteRecipeSectionHeader
import sectionheader.FavoriteRecipeSectionHeaderViewHolder
import sectionheader.SectionHeaderViewDelegate

class FavoriteRecipeSectionHeaderAdapterDelegate :
		AdapterDelegate<FavoriteRecipeSectionHeader, FavoriteRecipeSectionHeaderViewHolder>(FavoriteRecipeSectionHeader::class) {

	override fun areItemsTheSame(oldItem: FavoriteRecipeSectionHeader, newItem: FavoriteRecipeSectionHeader): Boolean =
			oldItem.count == newItem.count && oldItem.titleRes == newItem.titleRes

	override fun areContentsTheSame(oldItem: FavoriteRecipeSectionHeader, newItem: FavoriteRecipeSectionHeader): Boolean =
			oldItem.count == newItem.count && oldItem.titleRes == newItem.titleRes

	override fun onCreateViewHolder(parent: ViewGroup): FavoriteRecipeSectionHeaderViewHolder {
		val inflaterBinding = FavoriteRecipeSectionHeaderViewHolder(
				SectionHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false),
				null
		)
		// The tag is set once, at creation, so every holder this delegate returns carries it.
		inflaterBinding.itemView.tag = "no_divider"
		a0_2.w(inflaterBinding.itemView, SectionHeaderViewDelegate())
		return inflaterBinding
	}
}
