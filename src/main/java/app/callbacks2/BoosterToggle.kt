/*
 * Renders a labelled booster switch inside a bottom-aligned box whose accessibility state text
 * follows on. The caller owns the on value: flipping the switch only reports the new value through
 * onBoosterToggled, so the row changes only after the caller recomposes it with a new on. locked
 * disables the switch without hiding it.
 */
package app.callbacks2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.style.TextOverflow
import app.theme5.AppTheme

@Composable
fun BoosterToggle(
    on: Boolean,
    onBoosterToggled: (Boolean) -> Unit,
    locked: Boolean,
) {
    // Chosen between two string resources by on and attached below as the box's state description.
    val renderState = stringResource(if (on) 2131954045 else 2131954044)
    Box(
        modifier = Modifier.semantics(mergeDescendants = false) { stateDescription = renderState },
        contentAlignment = Alignment.BottomCenter,
    ) {
        // Places a 5dp Android view carrying this id in the box, ahead of the visible row.
        IdentifiedView(2131362984)
        Row(
            modifier = Modifier.fillMaxWidth(1.0f)
                .padding(horizontal = AppTheme.spacing.medium, vertical = AppTheme.spacing.small),
            horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.small),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Borders are transparent in every state set here; the disabled checked track gets its
            // own color, while the other disabled colors are left to SwitchDefaults.
            Switch(
                checked = on,
                onCheckedChange = onBoosterToggled,
                thumbContent = BoosterToggleLambdas.switchThumb,
                enabled = !locked,
                colors = SwitchDefaults.colors(
                    checkedThumbColor = AppTheme.colors.surface,
                    checkedTrackColor = AppTheme.colors.primary,
                    checkedBorderColor = Color.Transparent,
                    uncheckedThumbColor = AppTheme.colors.surface,
                    uncheckedTrackColor = AppTheme.colors.outline,
                    uncheckedBorderColor = Color.Transparent,
                    disabledCheckedTrackColor = AppTheme.colors.primaryDisabled,
                    disabledCheckedBorderColor = Color.Transparent,
                ),
            )
            // weight 1f gives the label the width left between switch and image; long text stays
            // on one line and ends in an ellipsis.
            Text(
                text = stringResource(if (on) 2131951978 else 2131951977),
                modifier = Modifier.weight(1f),
                color = AppTheme.colors.onSurfaceVariant,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.typography.label,
            )
            Image(
                painter = painterResource(2131232251),
                contentDescription = stringResource(2131953821),
            )
        }
    }
}
