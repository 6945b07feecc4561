/*
 * Supplies the favorite list's overflow-menu button, which only forwards clicks to the given
 * callback.
 */
package favorites.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.design.utils.testTagged
import app.ui.component.ComponentId
import app.ui.component.ComponentType

@Composable
internal fun RowScope.AppBarActions2(
    onMenuClick: () -> Unit
) {
    // Tagged with a BUTTON ComponentId for screen favoriteList, hint overflowMenu.
    IconButton(
        onClick = onMenuClick, modifier = Modifier.testTagged(
            ComponentId(ComponentType.BUTTON, screen = "favoriteList", hint = "overflowMenu"),
            false
        ),
        content = TopBarIcons.overflowMenu
    )
}
