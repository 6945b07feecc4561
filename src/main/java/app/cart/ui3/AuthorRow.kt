/*
 * Draws a pill-shaped author chip: an optional picture followed by an optional title inside a
 * 40dp-high, circle-shaped Row on the surface-variant color. The title is resolved from resources
 * once and kept across recompositions until viewData or resources change. The picture and the text
 * each appear only when present, so a chip with neither still renders, as an empty pill.
 */
package app.cart.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import image.Picture
import model.AuthorViewData
import app.ui.theme3.ThemeLocals

@Composable
fun RenderAuthor(
    modifier: Modifier = Modifier,
    viewData: AuthorViewData
    ){
    val context = LocalContext.current
    // Keyed on both viewData and resources, so the title is resolved again when either changes,
    // such as after a configuration change. A null title becomes an empty string.
    val text = remember(viewData, context.resources) {
        viewData.title?.resolve(context.resources).orEmpty()
    }
    val image = viewData.image

    // The modifier parameter is applied to this Row, ahead of the pill's own height and styling.
    Row(
        modifier = modifier
            .height(40.dp)
            .background(color = ThemeLocals.colors.current.surfaceVariant(), shape = CircleShape)
            .padding(ThemeLocals.spacings.current.containerPadding()),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // fillMaxHeight with FillHeight scales the picture to the Row's inner height, which is
        // 40dp minus the container padding. wrapContentWidth lets its width follow the picture's
        // proportions.
        if (image != null) {
            Picture(
                image,
                modifier = Modifier
                    .padding(horizontal = ThemeLocals.spacings.current.m())
                    .wrapContentWidth()
                    .fillMaxHeight(1f),
                contentScale = ContentScale.FillHeight,
            )
        }
        // An empty or null title skips the Text entirely, so no stray horizontal padding is added
        // after the picture.
        if (text.isNotEmpty()) {
            Text(
                modifier =
                Modifier
                    .padding(
                        horizontal = ThemeLocals.spacings.current.m(),
                    ),
                text = text,
                overflow = TextOverflow.Ellipsis,
                style = ThemeLocals.typography.current.bodySmall(),
            )
        }
    }
}
