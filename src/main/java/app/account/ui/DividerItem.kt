/*
 * Builds a lazy-list item holding a horizontal divider drawn in the theme's divider colour.
 */
package app.account.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme3.ThemeLocals

internal fun DividerItem(
    scaffold: PaddingValues
): @Composable LazyItemScope.() -> Unit = {
    HorizontalDivider(
        color = ThemeLocals.colors.current.divider(),
        modifier = Modifier
            .padding(scaffold)
            .padding(vertical = ThemeLocals.spacings.current.dividerSpacing())
    )
}
