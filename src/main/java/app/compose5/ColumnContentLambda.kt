/*
 * Wraps a row content lambda so that calling the object renders that content inside a padded Row.
 */
package app.compose5

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme3.ThemeLocals

// Row modified with the theme's current spacing, hosting the given content
class ColumnContentLambda(
    private val content: @Composable (RowScope.() -> Unit)
) {
    @Composable
    operator fun invoke() {
        // Reading the composition local here makes the padding follow the spacing that the nearest
        // provider supplies.
        val modifier = Modifier.padding(ThemeLocals.SpacingLocal.current.padding)

        Row(modifier = modifier) {
            content()
        }
    }
}
