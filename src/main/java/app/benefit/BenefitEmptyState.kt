/*
 * Draws a centered, theme-styled card holding a tilted illustration, a headline and a body text.
 * It takes no parameters and holds no state, and all of its content comes from resources
 * referenced by numeric id.
 */
package app.benefit

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.themeColors
import app.theme.themeShapes
import app.theme.themeSpacing
import app.theme.themeTypography

@Composable
fun EmptyStateContent() {
    // Clip comes before background so the fill takes the card shape. Padding comes last so it
    // insets the content inside the filled area rather than outside it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(themeShapes.card)
            .background(themeColors.cardBackground)
            .padding(themeSpacing.contentSpacing),
        verticalArrangement = Arrangement.spacedBy(themeSpacing.itemSpacing),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Illustration, tilted slightly
        Image(
            painter = painterResource(2131232286),
            contentDescription = null,
            modifier = Modifier
                .padding(vertical = themeSpacing.itemSpacing)
                .size(76.dp)
                .rotate(-20f)
        )
        // Headline and body share color and centering and differ only in text style; spacedBy puts
        // itemSpacing between every child, including the trailing spacer.
        Text(
            text = stringResource(2131953429),
            color = themeColors.textPrimary,
            textAlign = TextAlign.Center,
            style = themeTypography.headline
        )
        Text(
            text = stringResource(2131953428),
            color = themeColors.textPrimary,
            textAlign = TextAlign.Center,
            style = themeTypography.body
        )

        // Adds extra room at the bottom: together with spacedBy, the gap below the body text is
        // twice itemSpacing.
        Spacer(modifier = Modifier.height(themeSpacing.itemSpacing))
    }
}
