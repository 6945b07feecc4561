/*
 * Display state for a list row: the line, its title, an optional subtitle and checkbox, and icons
 * that default to barcode and chevron drawables.
 */
package app.ui.viewdata2

import com.eldevex.albertheijn.R

import app.label.text.UiText
import app.listing.ListItem
import nl.ah.appie.model.list.ListLine

data class DefaultListItemViewData(
    val listLine: ListLine<out ListItem>,
    val titleViewData: ObvaBexTitleViewData,
    val subtitle: UiText?,
    val checkBoxViewData: ObvaBexCheckBoxViewData?,
    val icon: Int = R.drawable.ic_barcode_24,
    val trailingIcon: Int = R.drawable.ic_chevron_right_16
)
