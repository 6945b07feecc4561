/*
 * Holds three composable lambdas for the scan screen. The first is a header text using a string
 * resource, the theme's body style and an explicit text alignment. The second is an icon tinted
 * with the theme's icon tint, and the third is an icon with a fixed tint value. Each skips when
 * the low two bits of changed equal 2 and the composer allows it, and each resolves its strings
 * and drawables from resource ids through the composer.
 */
package app.compose.screens2

import androidx.compose.foundation.layout.i_2
import androidx.compose.ui.Modifier
import app.ui.theme3.Colors as AppColors
import androidx.compose.runtime.internal.ComposableLambda
import material.MaterialIcon
import material.MaterialText
import resources.PainterResources
import resources.StringResources
import androidx.compose.runtime.Composer
import style.TextAlign
import app.ui.theme3.ThemeLocals
import ui.theme.TextStyles

object ScanScreenComposables {
    val headerLambda =
        ComposableLambda(
            -570819599,
            fun(
                composer: Composer,
                changed: Int
            ) {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier: Modifier = i_2.d(Modifier, 1.0f)
                    val stringResource = StringResources.stringResource(2131954869, composer)
                    val textStyle = (composer.consume(ThemeLocals.LocalTypography) as TextStyles).body()
                    // Unlike the button label in ResultComposables, this text is given a modifier
                    // and a TextAlign value, so its trailing arguments differ (48 and 65020).
                    MaterialText.Text(
                        stringResource,
                        modifier,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        TextAlign(3),
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        textStyle,
                        composer,
                        48,
                        0,
                        65020
                    )
                }
            },
            false
        )

    val buttonLambda =
        ComposableLambda(
            -1309270688,
            fun(
                composer: Composer,
                changed: Int
            ) {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The value held in visible is used as a drawable resource id and goes
                    // straight to painterResource.
                    val visible = 2131232056
                    val painter = PainterResources.painterResource(visible, composer)
                    val contentDescription = StringResources.stringResource(2131954866, composer)
                    // The tint comes from the theme's LocalColors, so reading it ties this icon to
                    // that composition local.
                    val tint = (composer.consume(ThemeLocals.LocalColors) as AppColors).iconTint()
                    MaterialIcon.Icon(painter, contentDescription, null, tint, composer, 0, 4)
                }
            },
            false
        )

    val placeholderLambda =
        ComposableLambda(
            -1413160045,
            fun(
                composer: Composer,
                changed: Int
            ) {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val visible = 2131231872
                    val painter = PainterResources.painterResource(visible, composer)
                    val contentDescription = StringResources.stringResource(2131953361, composer)
                    // A tint of 0L is passed here instead of a theme color, and the last argument
                    // also differs from buttonLambda (12 versus 4).
                    val tint = 0L
                    MaterialIcon.Icon(painter, contentDescription, null, tint, composer, 0, 12)
                }
            },
            false
        )
}
