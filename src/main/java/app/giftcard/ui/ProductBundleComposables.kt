/*
 * Holds the content lambda passed to the bundle screen's close button.
 */
package app.giftcard.ui

import androidx.compose.runtime.Composable

internal object ProductBundleComposables {
    val iconContent: @Composable () -> Unit = {
    }
}
