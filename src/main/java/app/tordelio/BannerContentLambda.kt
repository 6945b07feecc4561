/*
 * Holds the arguments of one Banner call and replays them as a composable when invoked;
 * BannerWithBackground calls it inside its Surface.
 */
package app.tordelio

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

class BannerContentLambda(
    val title: String,
    val subtitle: String?,
    val bannerImage: Painter,
    val color: Color,
    val modifier: PaddingValues,
    val onClick: () -> Unit)
{
    @Composable
    operator fun invoke() {
        Banner(title, subtitle, bannerImage, color, modifier, onClick)
    }

}
