package app.banner

import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.MutableState
import M1.T_2
import M1.u_2
import a0.V_2
import app.loyalty.ThemeConfiguration
import app.ui.screen.ScreenSize
import i1.L_2
import i1.y_2

class BannerLambda(
    val themeConfiguration: ThemeConfiguration?,
    val text: String,
    val imageUrl: String?,
    val screenSize: ScreenSize?,
    val actionText: String
) : Function2<Any?, Any?, Any> {
    override fun invoke(o: Any?, o1: Any?): Any {
        val composer = o as androidx.compose.runtime.Composer
        if (((o1 as Number).toInt() and 3) == 2 && composer.i()) {
            composer.H()
        } else {
            // A fixed height of 148 for the banner body; the width argument is left at its
            // default.
            val sizedModifier = androidx.compose.foundation.layout.i_2.g(androidx.compose.ui.Modifier.Companion.a, 148f, 0.0f, 2)
            // The measurer, scope and state are each remembered on first composition and reused
            // later, so the layout keeps its state between passes.
            var measurerValue = V_2.a(-270267587, -3687241, composer)
            val empty = androidx.compose.runtime.Composer.a_2.a
            if (measurerValue === empty) {
                measurerValue = T_2()
                composer.p(measurerValue)
            }
            composer.L()
            val measurer = measurerValue as T_2
            composer.x(-3687241)
            var scopeValue = composer.y()
            if (scopeValue === empty) {
                scopeValue = u_2()
                composer.p(scopeValue)
            }
            composer.L()
            val scope = scopeValue as u_2
            composer.x(-3687241)
            var stateValue = composer.y()
            if (stateValue === empty) {
                stateValue = mutableStateOf(false, structuralEqualityPolicy())
                composer.p(stateValue)
            }
            composer.L()
            // Returns the measure policy and a callback; the content lambda calls the callback
            // when its helpers change.
            val pair = M1.s_2.d(scope, stateValue as MutableState, measurer, composer)
            val measurePolicy = pair.first as L_2
            val onHelpersChanged = pair.second as Function0<Unit>
            // Mode 0 selects the semantics branch that attaches the measurer's design info.
            val semanticsModifier = androidx.compose.ui.semantics.SemanticsModifierKt.b(sizedModifier, false, BannerConfigLambda(measurer, 0))
            y_2.a(
                semanticsModifier,
                composableLambda(
                    composer,
                    -819894182,
                    BannerContentLambda(scope, onHelpersChanged, themeConfiguration, text, imageUrl, screenSize, actionText)
                ),
                measurePolicy,
                composer,
                48
            )
            composer.L()
        }
        return Unit
    }
}
