/*
 * Binds a section header into a TextView item view, using the string resource when set and the
 * plain title otherwise. It sets the bottom padding from expandedProvider: the expanded dimension
 * when the provider returns true, and the collapsed one otherwise.
 */
package app.ui.listitems

import com.eldevex.albertheijn.R

import android.view.View
import android.widget.TextView
import app.compose.recycler.BaseViewHolder
import widgets.dimension

class ExpandableHeaderViewHolder(itemView: View): BaseViewHolder.TypedViewHolder<LegacySectionHeader>(itemView) {
	private val collapsedPadding: Int = itemView.context.dimension(R.dimen.grid_16)
	private val expandedPadding: Int = itemView.context.dimension(R.dimen.grid_150)
	var expandedProvider: (() -> Boolean)? = null

	override fun bind(item: LegacySectionHeader) {
		when {
			item.titleRes != null -> (itemView as TextView).setText(item.titleRes)
			else -> (itemView as TextView).text = item.title
		}

		// With no provider set, the bottom padding is left as it is.
		expandedProvider?.let {
			val padding = if (it()) {
				expandedPadding
			} else collapsedPadding
			itemView.apply { setPadding(paddingLeft, paddingTop, paddingRight, padding) }
		}

	}

	companion object {
		val viewType: Int = 0
	}
}
