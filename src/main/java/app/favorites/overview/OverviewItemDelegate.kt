/*
 * Renders the create-list guide entry of the paged overview. On expanded screens it shows the full
 * FavoriteListsOverview with large top padding, and otherwise a card with small top padding. Both
 * paddings come from LocalDimens, so they follow the current theme's dimensions.
 */
package app.favorites.overview

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.padding
import app.compose.internal.PagingItemAdapter
import app.createlist.CreateFavoriteListGuideViewData
import app.ui.locals.LocalDimens
import app.windowsize.ScreenSize
import favorites.overview.FavoriteListsOverview
import favorites.overview.renderCard

internal class OverviewItemDelegate : PagingItemAdapter<CreateFavoriteListGuideViewData>(
    CreateFavoriteListGuideViewData::class
) {
    /**
     * Passes a plain Modifier; a caller that needs its own modifier calls renderContent.
     */
    @Composable
    override fun renderItem(item: CreateFavoriteListGuideViewData, index: Int, screenSize: ScreenSize) =
        renderContent(item, index, screenSize, Modifier)

    @Composable
    fun renderContent(
        item: CreateFavoriteListGuideViewData,
        index: Int,
        screenSize: ScreenSize,
        modifier: Modifier
    ) {
        if (screenSize.isExpanded) {
            FavoriteListsOverview(
                viewData = item,
                modifier = modifier.padding(top = LocalDimens.current.large),
            )
        } else {
            renderCard(
                item = item,
                modifier = modifier.padding(top = LocalDimens.current.small),
            )
        }
    }
}
