/*
 * Wraps a RowScope content block and shows it in a Row, with the theme's horizontal padding and
 * its children centred vertically. Content reads LocalDimens, so it must be called from
 * composition.
 */
package app.ui.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.theme3.ThemeLocals.LocalDimens

public class ContentWrapper2(
    public val content: @Composable RowScope.() -> Unit,
) {
    @Composable
    public fun Content() {
        Row(
            modifier = Modifier.padding(horizontal = LocalDimens.current.horizontalPadding),
            verticalAlignment = Alignment.CenterVertically,
            content = content,
        )
    }
}
