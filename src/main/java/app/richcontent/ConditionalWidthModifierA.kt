/*
 * Composable modifier extension that adds 142 dp of horizontal padding on both sides.
 */
package app.richcontent

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

val ConditionalWidthModifierA: @Composable Modifier.() -> Modifier = {
    padding(horizontal = 142.dp)
}
