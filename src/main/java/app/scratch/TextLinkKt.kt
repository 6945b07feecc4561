/*
 * Shows the terms-and-privacy string as link text in the theme's link color and link style. The
 * text shrinks to 0.9 scale while pressed and runs onClick on release. PressTouchListener writes a
 * remembered Boolean state from touch events, and the scale animation reads that same state. The
 * listener is rebuilt only when onClick's flag is 4.
 */
package app.scratch

import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.eldevex.albertheijn.R
import ui.common.ComposableRestarter
import app.ui.theme3.Colors as AppColors
import ui.theme.TextStyles
import app.ui.theme3.ThemeLocals

fun TextLink(changed: Int, parentComposer: Composer, modifier: Modifier, onClick: () -> Unit) {
    val composer = parentComposer.h(-564890281)
    // 0x30 is always ORed into dirty. The onClick flag is 4 or 2 from composer.A unless bits 1-2
    // of changed were already set.
    val dirty = (if ((changed and 6) == 0) (if (composer.A(onClick)) 4 else 2) or changed else changed) or 0x30
    val resultModifier: Modifier
    // With 0x30 forced on, (dirty and 0x13) can equal 18 only when the onClick flag is 2 and bit 0
    // is clear.
    if ((dirty and 0x13) == 18 && composer.i()) {
        composer.H()
        // On the skipped path, the caller's modifier is what the restarter receives.
        resultModifier = modifier
    } else {
        val baseModifier: Modifier.Companion = Modifier
        composer.x(171343653)
        var pressedValue = composer.y()
        val empty = Composer.a_2.a
        // Created only on the pass where the stored value equals Composer.a_2.a. Later passes
        // reuse it, so the listener and the scale share one state object.
        if (pressedValue == empty) {
            pressedValue = mutableStateOf(false, structuralEqualityPolicy())
            composer.p(pressedValue)
        }
        @Suppress("UNCHECKED_CAST")
        val pressedState = pressedValue as androidx.compose.runtime.MutableState<Boolean>
        composer.Z(false)
        // Shrinks the link slightly while it is pressed
        val scaledModifier = S0.s_2.a(
            baseModifier,
            (a0.h_2.b(if (pressedState.value as Boolean) 0.9f else 1.0f, null, null, composer, 0, 30).value as Number).toFloat()
        )
        composer.x(171351033)
        // 4 in bits 1-3 is the flag set when composer.A reported true for onClick. Only then is a
        // listener with the new callback built.
        val onClickChanged = (dirty and 0xe) == 4
        var touchValue = composer.y()
        if (onClickChanged || touchValue == empty) {
            touchValue = PressTouchListener(onClick, pressedState)
            composer.p(touchValue)
        }
        val onTouchEvent = touchValue as Function1<*, *>
        composer.Z(false)
        val touchModifier = Sd.f_2.d(scaledModifier, onTouchEvent)
        composer.x(171362425)
        var semanticsValue = composer.y()
        if (semanticsValue == empty) {
            // Created once, since SemanticsMapper(0) captures no values.
            semanticsValue = SemanticsMapper(0)
            composer.p(semanticsValue)
        }
        val semanticsProperties = semanticsValue as Function1<*, *>
        composer.Z(false)
        val linkModifier = q1.o_2.b(touchModifier, false, semanticsProperties)
        val text = stringResource(R.string.cliq_linkify_terms_privacy, composer)
        val textStyle = androidx.compose.ui.text.TextStyle.a(
            (composer.s(ThemeLocals.LocalTextStyles) as TextStyles).linkText(), 0L, 0L, null, null, 0L, androidx.compose.ui.text.style.TextAlign.c,
            null, 0, 0L, null, null, 16773119
        )
        Text(
            text, linkModifier, (composer.s(ThemeLocals.LocalColors) as AppColors).linkColor(), 0L, null, null, null,
            0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65528
        )
        // On the composed path, the restarter receives the plain Modifier companion.
        resultModifier = baseModifier
    }
    val scope = composer.d0()
    if (scope != null) {
        scope.d = ComposableRestarter(changed, 1, resultModifier, onClick)
    }
}
