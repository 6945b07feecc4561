package app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * A full-width row whose child takes the whole remaining width (weight 1), centred vertically; the
 * product carousel's large card and the suggestions card are laid out in it.
 */
@Composable
fun WeightedRow(
    modifier: Modifier = Modifier,
    leftChild: @Composable () -> Unit,
) {
    Row(modifier = modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Box(modifier = Modifier.weight(1f)) {
            leftChild()
        }
    }
}
