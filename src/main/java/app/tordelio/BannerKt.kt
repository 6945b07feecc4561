/*
 * Draws a banner row with a title, an optional underlined subtitle that acts as the click target,
 * and an image on the right. Banner lays out the row directly from its arguments.
 * BannerWithBackground puts the row on a full-width Surface with the large shape and reaches
 * Banner through BannerContentLambda. The modifier parameter is padding for the row, and by
 * default it has medium spacing at the start and top only.
 */
@file:JvmName("BannerKt")

package app.tordelio

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.style.TextDecoration
import app.ui.theme3.LocalShapes
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalSpacing
import app.ui.theme3.LocalTypography

/**
 * Reusable banner composable with headline, optional clickable subtitle, and artwork
 */
@Composable
@JvmName("Banner")
fun Banner(
    title: String,
    subtitle: String?,
    bannerImage: Painter,
    color: Color,
    modifier: PaddingValues = PaddingValues(
        start = LocalSpacing.current.medium,
        top = LocalSpacing.current.medium
    ),
    onClick: () -> Unit,
) {
    // The text column has a weight of 1, so it gets all the row width left over after the spacer
    // and the image are measured at their own size.
    var leftWeight = 1f
    Row(
        modifier = Modifier.padding(modifier),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column (
            modifier = Modifier.fillMaxWidth().weight(leftWeight)
        ) {
            Text(
                text = title,
                modifier = titleModifier(),
                color = color,
                style = LocalTypography.current.headlineSmall
            )
            // With a null subtitle nothing is drawn below the title, and because only the subtitle
            // is clickable, onClick can then never fire.
            subtitle?.let {
                Spacer(modifier = Modifier.height(LocalSpacing.current.small))
                Text(
                    text = it,
                    modifier = Modifier
                        .clickable(onClick = onClick)
                        .padding(bottom = LocalSpacing.current.small)
                        .linkModifier(),
                    color = color,
                    style = LocalTypography.current.bodyLarge
                        .copy(textDecoration = TextDecoration.Underline)
                )
            }
        }
        Spacer(modifier = Modifier.width(LocalSpacing.current.medium))
        // A null contentDescription makes accessibility services treat the artwork as decorative.
        Image(
            painter = bannerImage,
            contentDescription = null
        )
    }
}

/**
 * Every parameter except title and bannerImage has a default, so a minimal call draws a banner
 * with no subtitle and a click handler that does nothing.
 */
@Composable
@JvmName("BannerWithBackground")
fun BannerWithBackground(
    title: String,
    subtitle: String? = null,
    bannerImage: Painter,
    color: Color = LocalColors.current.background,
    backgroundColor: Color = LocalColors.current.onBackground,
    modifier: PaddingValues = PaddingValues(
        start = LocalSpacing.current.medium,
        top = LocalSpacing.current.medium
    ),
    onClick: () -> Unit = {},
) {
    // The surface is filled with color while the banner text is drawn in backgroundColor; by default
    // the text is LocalColors onBackground on LocalColors background.
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = LocalShapes.current.large,
        color = color
    ) {
        // The trailing () invokes the wrapper at once, in this composable's scope, so it draws
        // Banner with the same arguments.
        BannerContentLambda(title, subtitle, bannerImage, backgroundColor, modifier, onClick)()
    }
}
