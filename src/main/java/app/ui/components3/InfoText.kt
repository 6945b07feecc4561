/*
 * Renders a clickable row that pairs a text with a trailing info icon, both tinted with the
 * theme's secondary color; tapping anywhere on the row calls onMoreInfoClicked.
 */
package app.ui.components3

import com.eldevex.albertheijn.R

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.ripple
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.ui.theme3.ThemeLocals

@Composable
fun InfoText(
    modifier: Modifier = Modifier,
    text: String,
    onMoreInfoClicked: () -> Unit
) {
    Row(
        modifier = modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = ripple(color = ThemeLocals.colors.current.ripple),
            onClick = onMoreInfoClicked
        ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = text,
            color = ThemeLocals.colors.current.secondary,
            style = ThemeLocals.typography.current.headlineLarge()
        )
        // The icon has no content description, which leaves the visible text as the row's only
        // readable label.
        Icon(
            painter = painterResource(R.drawable.ic_info),
            contentDescription = null,
            tint = ThemeLocals.colors.current.secondary,
        )
    }
}
