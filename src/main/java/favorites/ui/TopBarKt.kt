/*
 * Assembles the favorite list's top bar in a TitledContent from the title text, a navigate-up icon
 * button and the overflow-menu button.
 */
package favorites.ui

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.systemBars
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.components.TitledContent

@Composable
fun TopBar(
    title: String,
    onNavigateUp: () -> Unit,
    onMenuClick: () -> Unit,
    modifier: Modifier
) {
    // Passing 0 to ActionContent2 selects its icon-button branch, which casts onNavigateUp to a
    // click handler.
    TitledContent(
        title = { TitleContent2(title) },
        modifier = modifier,
        content = { ActionContent2(0, onNavigateUp) },
        footer = { AppBarActions2(onMenuClick) },
        shape = WindowInsets.systemBars.only(WindowInsetsSides.Top)
    )
}
