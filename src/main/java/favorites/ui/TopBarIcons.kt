package favorites.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.ui.theme3.ThemeLocals
import favorites.overview.FavoritesComposables

/** The favourite list's app bar icons (the list screen's up arrow as the overview's, and its options menu). */
internal object TopBarIcons {
    val navigateUp: @Composable () -> Unit = FavoritesComposables.subtitleContent

    val overflowMenu: @Composable () -> Unit = {
        Icon(
            painter = painterResource(ThemeLocals.icons.current.moreOptions.resId),
            contentDescription = null,
        )
    }
}
