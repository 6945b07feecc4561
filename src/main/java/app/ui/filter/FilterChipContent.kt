/*
 * Draws a clickable card row: an asynchronously loaded image on a background built from the given
 * colors, then a title and an optional one-line subtitle. ChipCard lays out the row and hands the
 * subtitle to Subtitle, which draws text only for SubtitleState.Filled and nothing for Empty.
 * Colors, spacings and text styles come from ThemeLocals and LocalShapes composition locals, so
 * both functions must run inside a composition that provides them.
 */
package app.ui.filter

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.graphics.toArgb
import app.ui.theme3.LocalShapes
import ui.color.ColorPair
import app.design.utils.clickableItem as clickableArea
import app.design.utils.coloredBackground
import app.design.utils.resources as localResources
import image.source.ImageSource
import app.image.ui.AsyncImage
import app.ui.theme3.ThemeLocals

val cardWidth = 200.0f

val cardHeight = 270.0f

@Composable
fun ChipCard(
    modifier: Modifier,
    title: String,
    subtitle: SubtitleState,
    enabled: Boolean,
    items: List<Color>,
    image: ImageSource,
    imageSize: Dp,
    contentScale: ContentScale,
    onClick: () -> Unit,
) {
    // The caller's modifier comes before the click handler and wrapContentSize, so its size and
    // padding wrap the clickable region.
    Row(
        modifier = modifier.clickableArea(onClick).wrapContentSize(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Each Color becomes a ColorPair whose second value is its ARGB int, and that list goes
        // with the theme's small shape to coloredBackground behind the image.
        Box(
            modifier = Modifier.coloredBackground(items.map { ColorPair(second = it.toArgb()) }, LocalShapes.current.small, null),
            contentAlignment = Alignment.Center,
        ) {
            AsyncImage(
                image,
                Modifier.size(imageSize),
                contentScale = contentScale,
            )
        }
        // weight(1f) gives the text column the width left over after the image box.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = ThemeLocals.LocalSpacings.current.imageTextSpacing),
        ) {
            Text(
                text = title,
                color = ThemeLocals.LocalColors.current.titleColor,
                maxLines = 2,
                style = ThemeLocals.LocalTypography.current.titleStyle,
            )
            Subtitle(
                modifier = Modifier.padding(top = ThemeLocals.LocalSpacings.current.titleSubtitleSpacing),
                subtitle = subtitle,
            )
        }
    }
}

@Composable
fun Subtitle(
    modifier: Modifier = Modifier,
    subtitle: SubtitleState,
    textAlign: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Clip,
) {
    // For Empty nothing is emitted, so the modifier passed in, such as ChipCard's top padding,
    // takes no space.
    if (subtitle is SubtitleState.Filled) {
        val text = subtitle.subtitle.resolve(localResources())
        val decoration = if (subtitle.isSubtitleUnderlined) TextDecoration.Underline else TextDecoration.None
        // Underlining is applied by copying the theme subtitle style with only textDecoration
        // changed.
        val fontDefaults = ThemeLocals.LocalTypography.current.subtitleStyle.copy(textDecoration = decoration)
        val textColor = subtitle.subtitleTextColor
        // A non-null subtitleTextColor is read as a color resource id and overrides the theme's
        // subtitle color; null falls back to the theme.
        val default = if (textColor != null) {
            colorResource(textColor)
        } else {
            ThemeLocals.LocalColors.current.subtitleColor
        }
        Text(
            modifier = modifier,
            text = text,
            style = fontDefaults,
            color = default,
            textAlign = textAlign,
            overflow = overflow,
            maxLines = 1,
        )
    }
}
