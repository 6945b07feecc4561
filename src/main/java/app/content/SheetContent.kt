/*
 * Builds a top bar slot holding only a back control that calls onBackPressed.
 */
package app.content

import androidx.compose.runtime.Composable
import app.pelnetro.ui.PelneTroScreenActions
import app.ui.components.NavigationBack

internal fun PelneTroScreenActions.SheetContent(): @Composable () -> Unit = {
    NavigationBack(
        onClosePressed = onBackPressed,
    )
}
