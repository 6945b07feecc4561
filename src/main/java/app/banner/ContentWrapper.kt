/*
 * Builds a reusable composable slot from row content. The returned lambda reads the theme locals
 * only when it is composed, so typography and spacing come from the theme in effect where the slot
 * is placed.
 */
package app.banner

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.theme3.ThemeLocals

// Places the content in a padded row rendered with the theme's body text style.
fun contentWrapper(content: @Composable RowScope.() -> Unit): @Composable () -> Unit = {
    ProvideTextStyle(ThemeLocals.typography.current.bodyLarge) {
        // Top alignment keeps children of different heights lined up on their top edges.
        Row(
            modifier = Modifier.padding(ThemeLocals.spacings.current.contentPadding),
            verticalAlignment = Alignment.Top,
            content = content,
        )
    }
}
