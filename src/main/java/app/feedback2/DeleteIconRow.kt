/*
 * Lays out a full-width horizontal row with a text label and a close-icon button at its end, both
 * centred vertically. Tapping the icon only calls the caller's onDeleteIconClick, so the caller
 * decides what gets removed.
 */
package app.feedback2

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalSpacing
import app.ui.theme3.LocalTypography

@Composable
internal fun DeleteIconRow(modifier: Modifier = Modifier, onDeleteIconClick: () -> Unit) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f makes the label fill all the width the icon button leaves, which pushes the
        // button to the trailing edge.
        Text(
            text = stringResource(2131954135),
            modifier = Modifier.padding(LocalSpacing.current.contentPadding).weight(1f),
            color = LocalColors.current.textPrimary,
            style = LocalTypography.current.bodyMedium,
        )
        IconButton(onClick = onDeleteIconClick) {
            Icon(imageVector = Icons.Default.Close, contentDescription = null)
        }
    }
}
