/*
 * Supplies a content slot that ignores its padding argument and fills all available space with an
 * empty Box.
 */
package app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

public val contentLambda: @Composable (PaddingValues) -> Unit = {
    Box(Modifier.fillMaxSize())
}
