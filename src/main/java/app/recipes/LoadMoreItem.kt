/*
 * Paging adapter for LoadingItem entries. It renders each entry as a LoadMoreSection with vertical
 * padding equal to the theme's section spacing, and clicks go to the onLoadMoreClicked callback
 * from the constructor.
 */
package app.recipes

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose.internal.PagingItemAdapter
import app.compose.wrap.LoadMoreSection
import app.ui.theme3.ThemeLocals
import app.windowsize.ScreenSize
import loading.LoadingItem

class LoadMoreItem(
    private val onLoadMoreClicked: () -> Unit
) : PagingItemAdapter<LoadingItem>(LoadingItem::class) {
    @Composable
    override fun renderItem(item: LoadingItem, position: Int, screenSize: ScreenSize) {
        // The spacing is read from ThemeLocals during composition, so it follows whichever theme
        // is in effect where the item is shown.
        LoadMoreSection(
            viewData = item,
            modifier = Modifier
                .padding(
                    vertical = ThemeLocals.LocalSpacings.current.sectionSpacing
                ), onLoadMoreClicked = onLoadMoreClicked
        )
    }
}
