/*
 * Renders the create-favorite-list guide data as one overview item, always at index 0, sized by
 * the theme's current screen size.
 */
package favorites.overview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.createlist.CreateFavoriteListGuideViewData
import app.favorites.overview.OverviewItemDelegate
import app.ui.theme3.ThemeLocals

@Composable
fun FavoritesScreen(viewData: CreateFavoriteListGuideViewData, modifier: Modifier) {
    // remember keeps one delegate instance across recompositions instead of building a new one
    // each time.
    val delegate = remember { OverviewItemDelegate() }
    delegate.renderItem(
        item = viewData,
        index = 0,
        screenSize = ThemeLocals.screenSize.current,
        modifier = modifier,
    )
}
