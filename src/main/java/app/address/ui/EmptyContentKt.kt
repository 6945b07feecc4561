/*
 * Provides a composable lambda that draws nothing, for slots needing no content.
 */
package app.address.ui

import androidx.compose.runtime.Composable

internal val emptyContent: @Composable () -> Unit = {}
