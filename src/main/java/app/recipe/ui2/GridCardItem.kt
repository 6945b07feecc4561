/*
 * Lays out a tappable card as one column: a clipped box holding the caller's top content, then a
 * title and an optional subtitle, each cut to two lines with an ellipsis. Spacing, shape, colors
 * and type all come from the theme locals.
 */
package app.recipe.ui2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import app.design.utils.pressScale
import app.ui.theme3.LocalShapes
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalSpacings
import app.ui.theme3.LocalTypography

@Composable
fun GridCardItem(
    modifier: Modifier = Modifier,
    contentModifier: Modifier = Modifier,
    title: String,
    subtitle: String? = null,
    onClick: () -> Unit,
    topContent: @Composable BoxScope.() -> Unit
) {
    // Putting pressScale on the whole column makes a tap on the image or the text run onClick;
    // wrapContentHeight with Alignment.Top keeps the card at its content height, aligned to the
    // top.
    Column(modifier.pressScale { onClick() }.wrapContentHeight(Alignment.Top)) {
        Box(contentModifier.clip(LocalShapes.current.medium), content = topContent)
        Spacer(Modifier.height(LocalSpacings.current.small))
        Text(
            title,
            color = LocalColors.current.textPrimary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = LocalTypography.current.bodySmall
        )
        // This spacer is added even when subtitle is null, so the gap below the title stays the
        // same either way.
        Spacer(Modifier.height(LocalSpacings.current.medium))
        if (subtitle != null) {
            Text(
                subtitle,
                color = LocalColors.current.textSecondary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = LocalTypography.current.bodySmall
            )
        }
    }
}
