package app.recipe.ui5

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalDimens
import app.ui.theme3.LocalSpacing
import app.ui.theme3.LocalTypography

/**
 * Composable function that displays a row with a clickable title, subtitle, and optional tag.
 *
 * @param onClick Lambda executed when the row is clicked.
 * @param title Text displayed as the main title in the row.
 * @param subtitle Text displayed below the title, providing additional description.
 * @param tag Optional text displayed in a tag format.
 * @param iconRes Drawable resource ID for an icon displayed at the start of the row.
 */
@Composable
fun TitleSubtitleRow(
    onClick: () -> Unit,
    title: String,
    subtitle: String,
    tag: String?,
    @DrawableRes iconRes: Int
) {
    val brandColors = LocalColors.current
    val spacings = LocalSpacing.current
    val typography = LocalTypography.current
    // Main row container, clickable to trigger the onClick lambda
    Row(
        modifier = Modifier
            .defaultMinSize(minHeight = 96.dp)
            .fillMaxWidth()
            .background(brandColors.surface)
            .clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Icon section
        Icon(
            painter = painterResource(id = iconRes),
            contentDescription = null,
            modifier = Modifier.padding(start = spacings.horizontal),
            tint = brandColors.content
        )

        // Text section
        Column(
            modifier = Modifier
                .padding(horizontal = spacings.horizontal, vertical = spacings.vertical)
                .weight(1f, fill = true)
        ) {
            // Title text
            Text(
                text = title,
                color = brandColors.content,
                style = typography.title
            )

            // Subtitle text with padding above
            Text(
                text = subtitle,
                modifier = Modifier.padding(top = LocalDimens.current.gap),
                color = brandColors.contentSecondary,
                style = typography.body
            )
        }

        // Optional tag section
        if (!tag.isNullOrBlank()) {
            // The tag is drawn only for non-null, non-blank text, so an empty or whitespace-only
            // tag leaves no empty pill. Because the text column has weight 1f, it takes the
            // leftover width and pushes the tag to the end of the row. Padding is applied before
            // clip, so the pill's background covers only the inner box and the spacing outside
            // stays transparent.
            Box(
                modifier = Modifier
                    .padding(horizontal = spacings.horizontal)
                    .clip(RoundedCornerShape(LocalDimens.current.small))
                    .background(brandColors.infoTagBackground)
            ) {
                // At this point tag is known to be non-null, because isNullOrBlank returned false
                // above.
                Text(
                    text = tag,
                    modifier = Modifier.padding(horizontal = LocalDimens.current.gap),
                    color = brandColors.tagContent,
                    style = typography.title
                )
            }
        }
    }
}
