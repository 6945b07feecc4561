package app.quatevel.ui

import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource

object TextButtonComposables {

    // Text button label drawn with the body style in the predefined color.
    object TextButtonContent : kotlin.jvm.functions.Function3<Any?, Any?, Any?, Any?> {
        override fun l(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
            val `$composer` = composerArg as androidx.compose.runtime.Composer
            val `$dirty` = (changedArg as Number).toInt()

            // Skips recomposition when no input changed and the composer permits it.
            if ((`$dirty` and 0x11) == 0x10 && `$composer`.i()) {
                `$composer`.H()
            } else {
                val textResId = 2131951661
                val stringResource = stringResource(textResId, `$composer`)

                // 16777214 defaults every style argument except the color, so only the color
                // overrides the body style.
                val textStyle = androidx.compose.ui.text.TextStyle.a(
                    (`$composer`.s(app.ui.theme3.ThemeLocals.typography) as VO.Typography).body(),
                    V0.n0_2.d, 0L, null, null, 0L, null, null, 0, 0L, null, null, 16777214
                )
                // 65534 defaults all arguments but the text, with the style supplied explicitly.
                Text(stringResource, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, textStyle, `$composer`, 0, 0, 65534)
            }
            return Unit
        }
    }

    @JvmField
    val textButtonLambda = androidx.compose.runtime.internal.ComposableLambdaImpl(2124065232, TextButtonContent, false)
}
