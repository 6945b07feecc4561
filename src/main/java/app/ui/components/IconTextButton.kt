package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import app.ui.theme3.LocalSpacing

/**
 * a full-width row of a sheet's options, an icon before its text, the whole row
 * clickable; [showDivider] draws a line under it (every row of a list but the last). Written from the recipe's
 * more-options sheet, its one caller.
 */
@Composable
fun IconTextButton(
    onClick: () -> Unit,
    icon: Painter,
    text: String,
    showDivider: Boolean,
    modifier: Modifier = Modifier,
) {
    val spacing = LocalSpacing.current
    Column(modifier.fillMaxWidth().clickable(onClick = onClick)) {
        Row(
            Modifier.fillMaxWidth().padding(horizontal = spacing.medium, vertical = spacing.regular),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(painter = icon, contentDescription = null, modifier = Modifier.size(24.dp))
            Text(text = text, modifier = Modifier.padding(start = spacing.medium))
        }
        if (showDivider) HorizontalDivider(Modifier.padding(horizontal = spacing.medium))
    }
}
