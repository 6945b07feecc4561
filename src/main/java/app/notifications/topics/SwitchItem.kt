/*
 * Draws a card holding a title, a description and a switch for one notification setting. The
 * switch only displays the checked value. Its onCheckedChange is null, so every toggle goes
 * through the card's clickable, which calls onClick. The caller owns the checked state, so it must
 * flip the state and recompose before the switch changes. When enabled is false, both the card
 * click and the switch are disabled.
 */
package app.notifications.topics

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import app.ui.theme3.ThemeLocals.colors
import app.ui.theme3.ThemeLocals.spacings
import app.ui.theme3.ThemeLocals.typography
import app.ui.theme3.ThemeLocals.shapes

@Composable
fun drawSwitchItem(
    switchName: String,
    switchDescription: String,
    checked: Boolean,
    enabled: Boolean,
    onClick: () -> Unit
) {
    // Padding comes before clip, so the outer gap stays outside the rounded shape. Clip comes
    // before clickable, so the press feedback stays inside the card's shape.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = spacings.current.contentPadding(), vertical = spacings.current.verticalPadding())
            .clip(shapes.current.card)
            .clickable(enabled = enabled, onClick = onClick),
        colors = CardDefaults.cardColors(containerColor = colors.current.cardBackground())
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(spacings.current.contentPadding()),
            verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
        ) {
            // weight(1f) gives the text all the width left of the switch, so long descriptions
            // wrap instead of squeezing the control.
            Column (
                modifier = Modifier
                    .weight(1f),
            ) {
                Text(
                    text = switchName,
                    color = colors.current.textPrimary(),
                    style = typography.current.itemTitle()
                )
                Text(
                    text = switchDescription,
                    color = colors.current.textSecondary(),
                    modifier = Modifier.padding(top = spacings.current.textGap()),
                    style = typography.current.itemDescription()
                )

            }
            // With a null onCheckedChange the Switch adds no click handling of its own, so taps on
            // it reach the card's clickable instead. The controlGap padding keeps the switch apart
            // from the text column.
            Switch(
                checked = checked,
                enabled = enabled,
                onCheckedChange = null,
                modifier = Modifier.padding(start = spacings.current.controlGap())
            )
        }
    }
}
