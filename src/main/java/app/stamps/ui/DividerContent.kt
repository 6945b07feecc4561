/*
 * Builds a composable lambda that always adds a medium vertical gap and may add the empty-state
 * content below it.
 */
package app.stamps.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.stamps4.StampsState
import app.ui.theme3.LocalSpacings

internal fun dividerContent(showDivider: Boolean, error: StampsState): @Composable () -> Unit = {
    Spacer(Modifier.height(LocalSpacings.current.medium))
    if (showDivider && error !is StampsState.Error) {
        EmptyStateContent()
    }
}
