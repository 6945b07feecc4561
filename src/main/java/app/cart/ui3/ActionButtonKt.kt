/*
 * Shows a tonal button with empty content that passes each click to onClick.
 */
package app.cart.ui3

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.components.TonalButton

@Composable
internal fun ActionButton(
    modifier: Modifier,
    onClick: () -> Unit,
) = TonalButton(onClick = onClick, modifier) { }
