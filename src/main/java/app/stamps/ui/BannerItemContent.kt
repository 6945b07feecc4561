/*
 * Picks the banner style from the ThemeConfiguration subtype. ImageTheme uses the image banner,
 * Gradient and SolidColor wrap TopBanner in a coloured background, and null falls back to
 * BannerHeader. The same modifier and content go to every branch. Each coloured background is
 * applied before the caller's modifier, so it covers the caller's padding too.
 */
package app.stamps.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import app.loyalty.ThemeConfiguration

internal class BannerItemContent(
    private val model: ThemeConfiguration?,
    private val modifier: Modifier,
    private val content: @Composable ColumnScope.() -> Unit
) {
    @Composable
    operator fun invoke(item: LazyGridItemScope) {
        when (model) {
            is ThemeConfiguration.ImageTheme -> {
                BannerWithSubtitle(
                    modifier = modifier,
                    image = model.viewData,
                    content = content
                )
            }
            is ThemeConfiguration.Gradient -> {
                // Brush.verticalGradient runs from backgroundColorFrom at the top to
                // backgroundColorTo at the bottom of the banner.
                TopBanner(
                    modifier = Modifier
                        .background(
                            brush = Brush.verticalGradient(
                                listOf(
                                    Color(model.backgroundColorFrom),
                                    Color(model.backgroundColorTo)
                                )
                            )
                        )
                        .then(modifier),
                    content = content
                )
            }
            is ThemeConfiguration.SolidColor -> {
                // RectangleShape fills the whole banner area with the single colour, with no
                // rounding.
                TopBanner(
                    modifier = Modifier.background(Color(model.color), RectangleShape)
                        .then(modifier),
                    content = content
                )
            }
            // With no configuration, the theme brush from BannerHeader is used.
            null -> {
                BannerHeader(modifier, content)
            }
        }
    }
}
