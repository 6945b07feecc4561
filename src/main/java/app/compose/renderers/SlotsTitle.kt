/*
 * Draws the header for the slot list: a gradient strip with a leading icon and a single-line bold
 * title, plus an icon that opens a tooltip when a subtitle is given. The tooltip's visibility
 * lives in local remembered state. The icon's click sets it and the tooltip's dismiss callback
 * clears it.
 */
package app.compose.renderers

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ripple
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme5.AppTheme
import app.theme.contentPadding

@Composable
fun SlotsTitle(
    title: String,
    subtitle: String?,
) {
    // Kept only while this header stays in the composition and starts false, so the tooltip is
    // hidden until the icon is clicked.
    var showTooltip by remember { mutableStateOf(false) }

    // The gradient runs across the full width from the theme's header start color to its end
    // color. SpaceBetween pushes the subtitle icon to the far end.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                Brush.horizontalGradient(
                    listOf(
                        AppTheme.LocalColors.current.headerGradient.start,
                        AppTheme.LocalColors.current.headerGradient.end,
                    )
                )
            )
            .padding(contentPadding()),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // Weight 1f gives the icon and title only the width left after the trailing icon is
        // measured, so a long title ends in an ellipsis instead of crowding the icon out.
        Row(
            modifier = Modifier.weight(1f),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(id = 2131232020),
                contentDescription = null,
                colorFilter = ColorFilter.tint(AppTheme.LocalColors.current.content),
                modifier = Modifier
                    .padding(end = AppTheme.LocalSpacing.current.spacing)
                    .size(24.dp),
            )
            Text(
                text = title,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.LocalTypography.current.titleLarge.copy(
                    color = AppTheme.LocalColors.current.content,
                    fontWeight = FontWeight.Bold,
                ),
            )
        }
        // With a null subtitle there is nothing to reveal, so neither the icon nor the tooltip is
        // composed.
        if (subtitle != null) {
            Box(
                modifier = Modifier.padding(start = AppTheme.LocalSpacing.current.spacing),
            ) {
                // Tapping the icon shows the subtitle in a tooltip
                Image(
                    painter = painterResource(id = 2131232010),
                    contentDescription = null,
                    modifier = Modifier
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = ripple(bounded = false),
                            onClick = { showTooltip = true },
                        )
                        .size(24.dp),
                )
                // The tooltip is composed inside this Box only while the flag is true, and it
                // disappears once onDismiss resets the flag.
                if (showTooltip) {
                    SlotsTooltip(
                        text = subtitle,
                        onDismiss = { showTooltip = false },
                    )
                }
            }
        }
    }
}
