package favorites.overview

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.favorites.overview.FavoriteListDelegate
import app.ui.theme3.ThemeLocals
import favorites2.FavoriteListOverviewViewData

/**
 * One cell of the lists grid: the list at that index, drawn by the delegate for the current screen size, animated
 * when the grid's items move.
 */
@Composable
internal fun LazyGridItemScope.FavoriteListItemRenderer(
    favoriteLists: List<FavoriteListOverviewViewData>,
    onClick: FavoriteListDelegate,
    index: Int,
) {
    val favoriteList = favoriteLists[index]
    val theme = ThemeLocals.screenSize.current
    val modifier = Modifier.animateItem()

    onClick.renderContent(
        favoriteList,
        index,
        theme,
        modifier,
    )
}
