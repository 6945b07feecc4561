package app.scratch2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.image.ui.AsyncImage
import app.ui.components.Surface
import app.theme5.AppTheme
import app.ui.theme3.ThemeLocals
import image.source.ImageSource

object ScratchCardImage {
        /**
         * Fixed card size of 120 by 174 gives a width-to-height ratio of about 0.69.
         */
        const val cardWidth = 120f
        const val cardHeight = 174f

        @Composable
    fun ScratchCardImage(
        modifier: Modifier,
        imageViewData: ImageSource
    ) {
        val shape = AppTheme.LocalAppSizes.current.small
        val elevation = 2f
        // The shadow colour is the theme shadow at 45% alpha. Copying only changes alpha, so the
        // theme's hue is kept.
        val shadowColor = ThemeLocals.colors.current.shadow.copy(alpha = 0.45f)

        Surface(modifier = modifier, shape = shape,
                color = shadowColor, elevation = elevation) {
            AsyncImage(
                    model = imageViewData,
                    modifier = androidx.compose.foundation.layout.i_2.e(
                        androidx.compose.foundation.layout.i_2.r(Modifier, cardWidth),
                        cardHeight
                    ),
                    contentScale = i1.f_2.a_2.d,
                    placeholder = 2131231458,
                    error = 2131231458,
            )
        }
    }
}
