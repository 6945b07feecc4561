@file:JvmName("ClickableContainer")

package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Holds its content in a box that runs onClick when tapped, while enabled.
 */
@Composable
fun ClickableContainer(
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    content: @Composable () -> Unit,
) {
    Box(modifier = modifier.clickable(enabled = enabled, onClick = onClick)) {
        content()
    }
}
