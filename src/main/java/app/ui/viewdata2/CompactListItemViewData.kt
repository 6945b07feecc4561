/*
 * Bundles a list line with its title and checkbox display state for a compact row.
 */
package app.ui.viewdata2

import app.listing.ListItem
import nl.ah.appie.model.list.ListLine

data class CompactListItemViewData(
    val listLine: ListLine<out ListItem>,
    val titleViewData: ObvaBexTitleViewData,
    val checkBoxViewData: ObvaBexCheckBoxViewData
)
