/*
 * Draws a circular toggle marker with an accent outline, spacing.large wide, which fills with the
 * accent colour and shows a check image while selected. The caller owns the selection through
 * isSelected and changes it in onClick, because this composable only reflects the value it is
 * given.
 */
@file:JvmName("ClickableIconButtonKt")

package app.ui.components

import com.eldevex.albertheijn.R

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalSpacing

@Composable
public fun ClickableIconButton(
    isSelected: Boolean,
    onClick: () -> Unit,
    isEnabled: Boolean = true,
    modifier: Modifier = Modifier,
) {
    val spacing = LocalSpacing.current

    val colors = LocalColors.current
    // When unselected, the fill is transparent, so only the 1.dp accent border shows.
    val backgroundColor = if(isSelected) colors.accent else Color.Transparent
    val circleShape = CircleShape

    // The same value sets both the clip corner radius and the box size. Corners larger than half
    // the side are clamped, so with a 24.dp value the radius becomes 12.dp and the clip is a full
    // circle that matches the CircleShape border and fill.
    val defaultHeight = spacing.large

    // The clip comes before clickable so that the press ripple stays inside the circle. The
    // selected semantics let accessibility services report the state even though the check image
    // carries no description.
    Box(
        modifier = modifier
            .semantics { selected = isSelected }
            .clip(RoundedCornerShape(defaultHeight))
            .clickable(
                enabled = isEnabled,
                onClick = onClick,
            )
            .size(defaultHeight)
            .border(
                1.dp,
                colors.accent,
                circleShape,
            )
            .background(backgroundColor, circleShape),
        contentAlignment = Alignment.Center,
    ) {
        // The check image exists only while selected and is inset by spacing.small, so it fits
        // inside the border.
        if(isSelected) {
            val contentPadding = spacing.small

            Image(
                painter = painterResource(R.drawable.ic_check),
                contentDescription = null,
                modifier = Modifier.padding(contentPadding),
                contentScale = ContentScale.Fit,
            )
        }
    }
}
