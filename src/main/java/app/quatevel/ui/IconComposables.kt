package app.quatevel.ui

import androidx.compose.foundation.Image
import androidx.compose.ui.res.painterResource

object IconComposables {

    // Fixed-width image with top padding from the theme spacing.
    object IconContent : Function2<Any?, Any?, Any?> {
        override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
            val `$composer` = composerArg as androidx.compose.runtime.Composer
            val `$dirty` = (changedArg as Number).toInt()

            // Only the low two change bits apply because this content takes no parameters.
            if ((`$dirty` and 0x3) == 0x2 && `$composer`.i()) {
                `$composer`.H()
            } else {
                val iconId = 2131231308
                Image(
                    painterResource(iconId, `$composer`),
                    null,
                    androidx.compose.foundation.layout.g_2.k(
                        androidx.compose.foundation.layout.i_2.r(androidx.compose.ui.Modifier.Companion.a, 230),
                        0.0f,
                        (`$composer`.s(app.ui.theme3.ThemeLocals.spacing) as PO.Spacing).large(),
                        0.0f,
                        0.0f,
                        13
                    ),
                    null,
                    null,
                    0.0f,
                    null,
                    `$composer`,
                    0x30,
                    0x78
                )
            }
            return Unit
        }
    }

    @JvmField
    val iconLambda = androidx.compose.runtime.internal.ComposableLambdaImpl(600441771, IconContent, false)
}
