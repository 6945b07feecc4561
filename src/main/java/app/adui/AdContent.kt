/*
 * Draws an ad's background from its theme: a solid color, a top-to-bottom gradient, a remotely
 * loaded image, or, with no theme, a placeholder gradient built from color resources. AdContent
 * picks the variant by the theme's type, and each variant draws through the caller's modifier. The
 * image variant keeps a loading flag in composition state and draws the same placeholder until the
 * image callback clears that flag.
 */
package app.adui

import com.eldevex.albertheijn.R

import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.LinearGradient
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import app.image.ui.AsyncImage
import app.loyalty.ThemeConfiguration
import app.loyalty.ThemeConfiguration.Gradient
import app.loyalty.ThemeConfiguration.Image as ImageTheme
import app.loyalty.ThemeConfiguration.SolidColor
import androidx.compose.ui.layout.ContentScale

/**
 * The when is an expression, so each theme subtype and null needs its own branch, and a null theme
 * shows the placeholder.
 */
@Composable
fun AdContent(theme: ThemeConfiguration?, modifier: Modifier) = when (theme) {
    is SolidColor -> ColorContent(modifier, theme)
    is Gradient -> GradientContent(modifier, theme)
    is ImageTheme -> CollapsibleContent(modifier, theme)
    null -> LoadingPlaceholder(modifier)

}

@Composable
fun ColorContent(modifier: Modifier, theme: SolidColor) {
    Box(
        modifier
            .background(
                Color(theme.color),
                RectangleShape,
            ),
    )
}

@Composable
fun LoadingPlaceholder(modifier: Modifier) {
    Box(
        modifier.background(
            adGradientBrush(),
        ),
    )
}

@Composable
fun GradientContent(modifier: Modifier, theme: Gradient) {
    // The gradient runs from backgroundColorFrom at the top to backgroundColorTo at the bottom.
    Box(
        modifier.background(
            Brush.verticalGradient(
                listOf(
                    Color(theme.backgroundColorFrom),
                    Color(theme.backgroundColorTo),
                ),
                0f,
            ),
        ),
    )
}

/**
 * The remembered flag is reset whenever this composable leaves composition and comes back, so the
 * placeholder shows again until onPainter runs again.
 */
@Composable
fun CollapsibleContent(modifier: Modifier, theme: ImageTheme) {
    // The flag stays true until the image finishes loading; onSuccess is the only thing that clears
    // it.
    var imageLoading by remember { mutableStateOf(true) }
    Box(modifier) {
        // The image fills the Box through matchParentSize and is cropped to cover it; the
        // onPainter lambda sets imageLoading to false, and the recomposition that follows drops
        // the placeholder.
        AsyncImage(
            theme.viewData,
            Modifier.matchParentSize(),
            RoundedCornerShape(0),
            Alignment.Center,
            ContentScale.Crop,
            null,
            onPainter = { imageLoading = false },
        )
    }
    // The placeholder is drawn while the image is still loading, until onSuccess has fired.
    if (imageLoading) {
        LoadingPlaceholder(modifier)
    }
}

@Composable
fun adGradientBrush(): Brush {
    // The colors run start, middle, start, so the band is symmetric: both edges use the start
    // color and the middle color sits at half the height.
    return Brush.verticalGradient(
        listOf(
            colorResource(R.color.gradient_start_color),
            colorResource(R.color.gradient_middle_color),
            colorResource(R.color.gradient_start_color),
        ),
    )
}
