/*
 * Composable body that lays out a one-line text pinned to the start, a second text stretched
 * between that text and an icon, and the icon itself, all inside a constraint scope. Three
 * references come from the scope in order and feed the constraint blocks, with TopConstraintBlock
 * and AnchorConstraintBlock placing the two texts. Each block is read from the composer and built
 * only when the read value is the empty marker or, for the anchor block, when a reference changed.
 * A value of constraintScope.b captured before drawing is compared afterwards to decide whether
 * onDismiss runs.
 */
package app.compose.lambda

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.runtime.Composer
import M1.l_2
import M1.u_2
import androidx.compose.foundation.layout.g_2
import androidx.compose.ui.Modifier
import app.ui.theme3.ThemeLocals
import app.ui.theme3.Colors as AppColors
import app.ui.theme3.Dimens
import ui.theme.TextStyles

class ConstrainedTextContent(
    val constraintScope: u_2,
    val onDismiss: () -> Unit
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // Nothing changed since the last composition: keep the previous content
        if (((changed and 11) xor 2) == 0 && composer.i()) {
            composer.H()
            return
        }
        // Captured before e() runs so that the check at the end can detect a change.
        val flow = constraintScope.b
        constraintScope.e()
        composer.x(-307207891)
        val scope = constraintScope.d().`this$0`
        val firstTextRef = scope.c()
        val secondTextRef = scope.c()
        val iconRef = scope.c()
        composer.x(-2088117289)
        var topBlock = composer.y()
        val empty = Composer.a_2.a
        if (topBlock === empty) {
            topBlock = TopConstraintBlock
            composer.p(topBlock)
        }
        composer.L()
        val mod1 = u_2.b(Modifier, firstTextRef, topBlock as Function1<l_2, Unit>)
        val text2Mod = g_2.k(
            mod1,
            0.0f,
            0.0f,
            (composer.s(ThemeLocals.spacings) as Dimens).horizontalPadding(),
            0.0f,
            11,
        )
        val firstText = stringResource(2131953164, composer)
        val firstStyle = (composer.s(ThemeLocals.typography) as TextStyles).bodySmall()
        // Only the first text is given a font size and held to a single line.
        Text(
            firstText,
            text2Mod,
            (composer.s(ThemeLocals.colors) as AppColors).contentColor(),
            G1.v_2.f(14),
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            1,
            0,
            null,
            firstStyle,
            composer,
            3072,
            3072,
            57328,
        )
        composer.x(-2088099273)
        // Kotlin's `or` does not short-circuit, so both references are checked on every
        // composition, not just the first.
        val refsChanged = composer.M(firstTextRef) or composer.M(iconRef)
        var bottomAnchorBlock = composer.y()
        if (refsChanged || bottomAnchorBlock === empty) {
            // Rebuilt so the second text stays linked between the current first-text and icon
            // references.
            bottomAnchorBlock = AnchorConstraintBlock(firstTextRef, iconRef)
            composer.p(bottomAnchorBlock)
        }
        composer.L()
        val mod2 = u_2.b(Modifier, secondTextRef, bottomAnchorBlock as Function1<l_2, Unit>)
        val secondText = stringResource(2131953163, composer)
        val secondStyle = (composer.s(ThemeLocals.typography) as TextStyles).bodyMedium()
        Text(
            secondText,
            mod2,
            (composer.s(ThemeLocals.colors) as AppColors).contentColor(),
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
            secondStyle,
            composer,
            0,
            0,
            65528,
        )
        composer.x(-2088080493)
        var iconModifier = composer.y()
        if (iconModifier === empty) {
            iconModifier = ConstraintBlock
            composer.p(iconModifier)
        }
        composer.L()
        val withConstraint = u_2.b(Modifier, iconRef, iconModifier as Function1<l_2, Unit>)
        val mod4 = g_2.k(
            withConstraint,
            (composer.s(ThemeLocals.spacings) as Dimens).horizontalPadding(),
            0.0f,
            0.0f,
            0.0f,
            14,
        )
        Icon(
            painterResource(2131231894, composer),
            null,
            mod4,
            (composer.s(ThemeLocals.colors) as AppColors).contentColor(),
            composer,
            48,
            0,
        )
        composer.L()
        // The layout helpers changed while composing the content
        if (constraintScope.b != flow) {
            // Runs only when constraintScope.b differs from the value captured at the start.
            onDismiss()
        }
    }
}
