/*
 * Lazy-list item content that draws a horizontal divider in the theme's divider color, inset by
 * regular spacing on all four sides; SettingsListContent passes it directly as item content.
 */
package app.zalvelia.details2

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme3.ThemeLocals

internal val DividerItemHolder: @Composable LazyItemScope.() -> Unit = {
    HorizontalDivider(
        modifier =
            Modifier.padding(
                horizontal = ThemeLocals.spacings.current.regular,
                vertical = ThemeLocals.spacings.current.regular,
            ),
        color = ThemeLocals.colorTheme.current.divider,
    )
}
