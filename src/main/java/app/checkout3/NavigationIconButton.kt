/*
 * Wraps the given click handler in an icon button whose content is the error icon.
 */
package app.checkout3

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable

internal fun NavigationIconButton(onClick: () -> Unit): @Composable () -> Unit = {
    IconButton(
        onClick = onClick,
        content = ErrorStateComposables.errorStateLambda,
    )
}
