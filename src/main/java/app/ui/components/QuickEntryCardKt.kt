/*
 * Draws a tappable card with an optional image, a title, a subtitle and a trailing chevron, all
 * styled from the theme locals. One interaction source feeds both the click handling and the
 * pressed and hovered states, so a press animates the background from surface to pressed surface
 * and a hover adds a border. Tapping calls the given listener unless enabled is false. Title and
 * subtitle are resolved against the current context's resources during composition.
 */
@file:JvmName("QuickEntryCardKt")

package app.ui.components

import com.eldevex.albertheijn.R

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import image.source.ImageSource
import app.image.ui.AsyncImage
import app.label.text.UiText
import app.ui.theme3.ThemeLocals

@Composable
fun QuickEntryCard(
    modifier: Modifier,
    title: UiText,
    subtitle: UiText,
    image: ImageSource?,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Crop,
    enabled: Boolean = true,
    onClickListener: () -> Unit,
) {
    // The same instance is passed to clickable below; press and hover states read from any other
    // instance would never see the card's interactions.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    val isHovered by interactionSource.collectIsHoveredAsState()
    // In dp, and used for both the background and the clip, so the fill and the clipped content
    // share the same 12dp corners.
    val cornerRadius = 12f
    // Each time the pressed state changes, the target changes and the color animates toward it
    // instead of switching at once; hover does not affect the color.
    val color by
        animateColorAsState(
            targetValue =
                when {
                    isPressed -> {
                        ThemeLocals.colors.current.surfacePressed()
                    }
                    else -> {
                        ThemeLocals.colors.current.surface()
                    }
                },
            label = "Background changed because of the quick entry content being pressed",
        )
    // Modifier order matters: background fills the rounded shape, then clip bounds everything
    // after it, including the border, the ripple and the content.
    Box(
        modifier =
            modifier
                .wrapContentHeight()
                .background(color, RoundedCornerShape(cornerRadius.dp))
                .clip(RoundedCornerShape(cornerRadius.dp))
                .then(
                    if (isHovered) {
                        // Drawn after clip, so the rectangular 2dp border has its corners cut to
                        // the 12dp rounded shape.
                        Modifier.border(2.dp, ThemeLocals.colors.current.border(), RectangleShape)
                    } else {
                        Modifier
                    },
                )
                .clickable(
                    interactionSource = interactionSource,
                    indication = ripple(),
                    enabled = enabled,
                    onClick = onClickListener,
                )
                .semantics { testTag = "QuickEntryCard" },
        contentAlignment = Alignment.CenterStart,
    ) {
        Row(
            modifier = Modifier.padding(ThemeLocals.spacings.current.medium()),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // With a null image nothing is drawn here, and the text column starts at the row's
            // padding edge.
            image?.let {
                AsyncImage(
                    model = it,
                    modifier =
                        Modifier
                            .padding(end = ThemeLocals.spacings.current.medium())
                            .size(48.dp),
                    alignment = alignment,
                    contentScale = contentScale,
                )
            }
            // weight(1f) gives the column all the width left after the image and chevron, which
            // keeps the chevron at the row's end.
            Column(
                modifier =
                    Modifier
                        .weight(1f)
                        .padding(end = ThemeLocals.spacings.current.medium()),
            ) {
                val context = LocalContext.current
                // Both texts are resolved against the current context's resources.
                val text: String = title.resolve(context.resources)
                Text(
                    text =
                        text,
                    color = ThemeLocals.colors.current.textPrimary(),
                    style = ThemeLocals.typography.current.bodySmall(),
                )
                Text(
                    text = subtitle.resolve(context.resources),
                    color = ThemeLocals.colors.current.textSecondary(),
                    style = ThemeLocals.typography.current.headlineLarge(),
                )
            }
            // The null description marks the chevron as decorative, so screen readers do not
            // announce it.
            Icon(
                painter = painterResource(R.drawable.ic_chevron_right),
                contentDescription = null,
                tint = ThemeLocals.colors.current.textPrimary(),
            )
        }
    }
}
