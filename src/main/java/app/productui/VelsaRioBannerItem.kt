/*
 * Renders one text label as a composable function taking a scope, the composer and a change mask,
 * so it can be passed wherever a three-argument composable lambda is expected. invoke forwards
 * straight to l, which either skips or builds the label: it reads spacing and small-label
 * typography from the theme locals, resolves a string and a dimension through the composer, and
 * hands them, with a modifier chain, to Text.
 */
package app.productui

import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import kotlin.jvm.functions.Function3
import androidx.compose.runtime.Composer
import D1.h_2
import Ya.e0_2
import androidx.compose.foundation.layout.i_2
import androidx.compose.foundation.layout.g_2
import androidx.compose.ui.Modifier
import app.ui.theme3.ThemeLocals
import k0.t_2
import app.ui.theme3.Dimens
import ui.theme.TextStyles

internal class VelsaRioBannerItem (
    private val horizontalPadding: Float
) : Function3<t_2, Composer, Int, Unit> {
    /**
     * The item scope is handed to l, but l never reads it.
     */
    override fun invoke(itemScope: t_2, composer: Composer, changed: Int) = l(itemScope, composer, changed)

    fun l(itemScope: t_2, composer: Composer, changed: Int) {
        // Skip when the inputs are unchanged and the composer allows skipping.
        if ((changed and 17) == 16 && composer.i()) {
            composer.H()
        } else {
            // The plain Modifier is the base of the chain. horizontalPadding and the theme spacing
            // go into its innermost call, and the resolved dimension goes into the next call.
            val modifier = Modifier
            val spacing = (composer.s(ThemeLocals.spacings) as Dimens).spacing()
            val dimension = e0_2.a(2131165625, composer)
            val text = stringResource(2131953047, composer)
            val style = (composer.s(ThemeLocals.typography) as TextStyles).labelSmall()
            // 65020 marks every parameter except text, modifier, text alignment and style as default.
            Text(
                text,
                i_2.d(
                    i_2.t(
                        g_2.h(
                            modifier,
                            horizontalPadding,
                            spacing
                        ),
                        0.0f,
                        dimension,
                        1
                    ),
                    1.0f
                ),
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                h_2(5),
                0L,
                0,
                false,
                0,
                0,
                null,
                style,
                composer,
                0,
                0,
                65020
            )
        }
    }
}
