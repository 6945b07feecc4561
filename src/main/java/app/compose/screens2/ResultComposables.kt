/*
 * Holds three reusable composable lambdas for the result screen. One renders nothing, one is a
 * button label showing a string resource in the theme's body style, and one is a lazy-list item
 * that shows the offer list footer followed by a spacer sized from the theme's section spacing.
 * Each lambda checks the change mask first and skips when nothing changed and the composer allows
 * it. Theme values are read from composition locals and cast, so a local holding another type
 * throws.
 */
package app.compose.screens2

import androidx.compose.foundation.layout.i_2
import androidx.compose.ui.Modifier
import androidx.compose.runtime.internal.ComposableLambda
import app.ui.theme3.Spacing
import kotlin.jvm.functions.Function3
import layout.ButtonScope
import layout.SpacerLayout
import lazy.LazyItemScope
import material.MaterialText
import resources.StringResources
import androidx.compose.runtime.Composer
import app.ui.theme3.ThemeLocals
import ui.theme.TextStyles

object ResultComposables {
    val emptyLambda =
        ComposableLambda(
            -1411535506,
            fun(
                composer: Composer,
                changed: Int
            ) {
                // Even when it does not skip, this lambda emits nothing.
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                }
            },
            false
        )

    val buttonLabelLambda =
        ComposableLambda(
            986751362,
            object : Function3<ButtonScope, Composer, Int, Unit> {
                override fun invoke(scope: ButtonScope, composer: Composer, changed: Int) {
                    // For these three-parameter lambdas the check masks bits 0x11: changed = 16
                    // skips, while changed = 17 runs the body.
                    if ((changed and 0x11) == 16 && composer.skipping) {
                        composer.skipToGroupEnd()
                    } else {
                        MaterialText.Text(
                            StringResources.stringResource(2131953404, composer),
                            null,
                            0L,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            (composer.consume(ThemeLocals.LocalTypography) as TextStyles).body(),
                            composer,
                            0,
                            0,
                            65534
                        )
                    }
                }
            },
            false
        )

    val spacerLambda =
        ComposableLambda(
            1486535790,
            object : Function3<LazyItemScope, Composer, Int, Unit> {
                override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
                    if ((changed and 0x11) == 16 && composer.skipping) {
                        composer.skipToGroupEnd()
                    } else {
                        // The footer is emitted before the spacer, so the spacing follows it.
                        OfferListFooter(0, composer)
                        SpacerLayout.Spacer(
                            composer,
                            i_2.e(
                                Modifier,
                                (composer.consume(ThemeLocals.LocalDimensions) as Spacing).sectionSpacing()
                            )
                        )
                    }
                }
            },
            false
        )
}
