/*
 * Renders a full-width tertiary button through TypedButton.AppieButton and passes onClick to it
 * unchanged. The label is the redeem text when offerCount is above zero and the generic OK text
 * otherwise, so a count of 0 or any negative count shows OK. The label string is resolved before
 * the content lambda and captured by it. The lambda draws the text in the button label style
 * scaled by 1.2. After the body runs, an ActionButtonRestarter with the same arguments is attached
 * to the scope from composer.d0, if that scope is not null.
 */
package app.scratch

import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ads3.DimenResolver
import app.blueberry.tokens.Shapes
import app.design.utils.scaleTextStyle
import app.theme5.AppTheme
import app.ui.components.ButtonVariant
import app.ui.components.TypedButton
import com.eldevex.albertheijn.R
import ui.theme.TextStyles
import app.ui.theme3.ThemeLocals

fun ActionButton(offerCount: Int, onClick: () -> Unit, parentComposer: Composer, changed: Int) {
    val composer = parentComposer.h(1147537717)
    var dirty: Int
    // When bits 1-2 of changed are zero, the offerCount flag comes from composer.d: 4 if it
    // reports true, 2 otherwise. Flag bits the caller already set are kept as they are.
    if ((changed and 6) == 0) {
        dirty = (if (composer.d(offerCount)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or if (composer.A(onClick)) 32 else 16
    }
    // 0x13 keeps bit 0 and the low flag bit of each parameter. The result is 18 only when
    // offerCount carries 2 and onClick carries 16, which are the flags set when neither check
    // reported true. Only then, and only if composer.i() holds, is the body skipped.
    if ((dirty and 0x13) == 18 && composer.i()) {
        composer.H()
    } else {
        val label = stringResource(if (offerCount > 0) R.string.scratch_card_button_redeem else R.string.generic_ok, composer)
        val buttonModifier = androidx.compose.foundation.layout.i_2.e(
            androidx.compose.foundation.layout.i_2.d(
                androidx.compose.foundation.layout.i_2.t(
                    Modifier,
                    0.0f,
                    DimenResolver.dimen(R.dimen.vertical_size_8, composer),
                    1
                ),
                1.0f
            ),
            52f
        )
        TypedButton.AppieButton(
            ButtonVariant.TERTIARY, onClick, buttonModifier, false, false,
            (composer.s(AppTheme.LocalShapes) as Shapes).button, null, null,
            composableLambda(composer, 1553249769, object : kotlin.jvm.functions.Function3 {
                override fun l(o: Any?, o1: Any?, o2: Any?): Any? {
                    val contentComposer = o1 as Composer
                    val contentChanged = (o2 as Number).toInt()
                    // The content lambda uses the same skip rule: bit 0 must be clear and flag 16
                    // set.
                    if ((contentChanged and 0x11) == 16 && contentComposer.i()) {
                        contentComposer.H()
                    } else {
                        val textStyle = scaleTextStyle(
                            (contentComposer.s(ThemeLocals.LocalTextStyles) as TextStyles).buttonLabel(),
                            1.2f,
                            contentComposer,
                            48
                        )
                        Text(
                            label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            textStyle, contentComposer, 0, 0, 65534
                        )
                    }
                    return Unit
                }
            }),
            composer,
            (dirty and 0x70) or 0x6000006,
            216
        )
    }
    val scope = composer.d0()
    if (scope != null) {
        scope.d = ActionButtonRestarter(offerCount, changed, onClick)
    }
}
