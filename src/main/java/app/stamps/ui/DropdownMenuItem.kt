/*
 * Provides a dropdown menu entry for the campaign layout scope that shows an icon beside a
 * localized label; on click it first calls the scope's dismiss and then passes the resolved label
 * string to the caller's callback.
 */
package app.stamps.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.theme3.LocalSpacings

@Composable
fun CampaignLayoutScope.DropdownItem(
    labelRes: Int,
    iconRes: Int,
    onClick: (String) -> Unit,
) {
    // The label is resolved once per composition so the same string feeds the click callback, the
    // icon's content description and the visible text.
    val label = stringResource(labelRes)
    DropdownMenuItem(
        onClick = {
            dismiss()
            onClick(label)
        },
        content = {
            Row(
                horizontalArrangement = Arrangement.spacedBy(LocalSpacings.current.spacing8),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = painterResource(iconRes),
                    contentDescription = label,
                    modifier = Modifier.size(20.dp),
                )
                Text(label)
            }
        },
    )
}
