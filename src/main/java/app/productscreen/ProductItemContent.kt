/*
 * Renders one sub-taxonomy entry as a full-size item row, mapping it into a plain Item and
 * reporting clicks with the original taxonomy item.
 */
package app.productscreen

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.bonus.ItemRow
import taxonomy.items.ShelfItemModel

@Composable
internal fun ProductItemContent(item: ShelfItemModel.TaxonomyItem, onItemClick: (ShelfItemModel.TaxonomyItem) -> Unit) {
    ItemRow(ShelfItemModel.Item(item.title, item.taxonomy.title, item.images, null), Modifier.fillMaxSize()) { onItemClick(item) }
}
