/*
 * Shows the favorite list screen at full size on the theme's background color, driven by the
 * fragment's view model.
 */
package favorites.list

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme3.ThemeLocals.LocalColors
import favorites.ui.FavoriteListScreen

class FavoritesScreenContent(val receiver: FavoriteListFragment) {

    @Composable
    operator fun invoke() {
        // The background color is read from the current composition, so it follows the colors
        // provided above this point.
        FavoriteListScreen(
            viewModel = receiver.favoriteViewModel,
            modifier = Modifier
                .fillMaxSize()
                .background(LocalColors.current.background)
        )
    }
}
