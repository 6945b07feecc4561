/*
 * Binds a RegularText into a TextView item view, using textRes when set and text otherwise. When
 * the matching flag is on, it applies grid_2 as left and right padding, or grid_5 as bottom
 * padding.
 */
package app.ui.listitems

import com.eldevex.albertheijn.R

import android.view.View
import android.widget.TextView
import app.compose.recycler.BaseViewHolder

class RegularTextViewHolder(itemView: View) : BaseViewHolder.TypedViewHolder<RegularText>(itemView) {
	override fun bind(item: RegularText) {
		item.textRes?.let { (itemView as TextView).setText(it) } ?: (itemView as TextView).setText(item.text)
		if (item.gridPadding) {
			val paddingEnd = itemView.resources.getDimension(R.dimen.grid_2).toInt()
			itemView.setPadding(paddingEnd, itemView.paddingTop, paddingEnd, itemView.paddingBottom)
		}
		if (item.bottomPadding) {
			val paddingBottom = itemView.resources.getDimension(R.dimen.grid_5).toInt()
			// This keeps the side padding just set above, so both flags can apply together.
			itemView.setPadding(itemView.paddingLeft, itemView.paddingTop, itemView.paddingRight, paddingBottom)
		}
	}

	companion object {
		val viewType = 0
	}
}
