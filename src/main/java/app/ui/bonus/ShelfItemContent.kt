/*
 * Returns a composable lambda that draws the item's title and image as a header.
 */
package app.ui.bonus

import androidx.compose.runtime.Composable
import taxonomy.items.ShelfItemModel

fun shelfItemContent(item: ShelfItemModel.Item): @Composable () -> Unit = {
    DetailHeader(title = item.title, image = item.image)
}
