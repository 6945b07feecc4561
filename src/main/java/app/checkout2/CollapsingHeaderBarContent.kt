/*
 * Draws the collapsing top bar. It gathers insets, builds bar colours from LocalColors on top of a
 * cached Material 3 default and derives a shadow elevation from elevateOnScroll. All of it goes
 * with scrollBehavior to A0.n0_2.b, together with a CollapsingHeaderSlot title over the top and
 * bottom content and a navigation icon that calls onDismiss.
 */
package app.checkout2

import androidx.compose.runtime.internal.composableLambda
import A0.l6_2
import androidx.compose.material3.TopAppBarScrollBehavior
import A0.t1_2
import A0.u1_2
import i0.X0_2
import i0.e1_2
import i0.t0_2
import app.common.ui.NavigationIconContent
import app.ui.theme3.LocalColors
import app.theme.colors.AppColors
import app.theme.elevation.Elevations
import app.theme.elevation.LocalElevations

class CollapsingHeaderBarContent(
    val modifier: androidx.compose.ui.Modifier,
    val elevateOnScroll: Boolean,
    val scrollBehavior: TopAppBarScrollBehavior,
    topContent: androidx.compose.runtime.internal.ComposableLambdaImpl,
    bottomContent: androidx.compose.runtime.internal.ComposableLambdaImpl,
    val textStyle: androidx.compose.ui.text.TextStyle,
    val onDismiss: Function0<Unit>
) : Function2<androidx.compose.runtime.Composer, Int, Unit> {
    /**
     * The casts back to ComposableLambdaImpl when the title slot is built always succeed, because
     * the constructor accepts only that type.
     */
    val topContent: Function2<androidx.compose.runtime.Composer, Int, Unit> = topContent
    val bottomContent: Function2<androidx.compose.runtime.Composer, Int, Unit> = bottomContent

    override fun invoke(value1: androidx.compose.runtime.Composer, value2: Int) {
        if ((value2 and 3) != 2 || !value1.i()) {
            value1.x(-282936756)
            val resolved = X0_2.a_2.c(value1)
            value1.L()
            val composedInsets = t0_2(resolved.g, e1_2.e)
            val colorsLocal = LocalColors
            // Container and scrolled container are both surface, so the bar keeps one background
            // colour when content scrolls under it, and any lift comes only from the shadow.
            val containerColor = (value1.s(colorsLocal) as AppColors).surface
            val scrolledContainerColor = (value1.s(colorsLocal) as AppColors).surface
            val navigationIconContentColor = (value1.s(colorsLocal) as AppColors).onSurface
            val titleContentColor = (value1.s(colorsLocal) as AppColors).onSurface
            val actionIconContentColor = (value1.s(colorsLocal) as AppColors).onSurface
            value1.x(2142919275)
            val material3Theme = value1.s(u1_2.a_6) as t1_2
            var cachedColors = material3Theme.O
            // Default colors are built once and cached on the color scheme
            if (cachedColors == null) {
                val containerToken = B0.D_2.a
                cachedColors = l6_2(
                    u1_2.c(material3Theme, containerToken),
                    if (V0.n0_2.c(u1_2.c(material3Theme, containerToken), material3Theme.p)) {
                        u1_2.e(material3Theme, B0.D_2.f)
                    } else {
                        u1_2.c(material3Theme, containerToken)
                    },
                    u1_2.c(material3Theme, B0.D_2.e),
                    u1_2.c(material3Theme, B0.D_2.c),
                    u1_2.c(material3Theme, B0.D_2.g)
                )
                material3Theme.O = cachedColors
            }
            // The five LocalColors values are applied through a() on the defaults, in the order
            // container, scrolled container, navigation icon, title and action.
            val barColors = cachedColors.a(
                containerColor,
                scrolledContainerColor,
                navigationIconContentColor,
                titleContentColor,
                actionIconContentColor
            )
            value1.L()
            value1.x(566829616)
            val liftElevation = (value1.s(LocalElevations) as Elevations).liftOnScroll
            // The target elevation is liftOnScroll when elevateOnScroll is true and 0 otherwise.
            // The returned state's value is read as Dp, and its a field is the elevation used
            // below.
            val elevation = (a0.h_2.a(
                if (elevateOnScroll) liftElevation else 0f,
                null,
                "animated-lift-on-scroll-elevation",
                value1,
                384,
                10
            ).value as androidx.compose.ui.unit.Dp).a
            val modifierLocal = modifier
            // The caller's modifier is combined through n with the modifier that Q1.q_2.a builds
            // from this elevation.
            val shadowModifier = modifierLocal.n(Q1.q_2.a(androidx.compose.ui.Modifier.Companion, elevation, null, false, 30))
            value1.L()
            // The title slot gets both contents, textStyle and scrollBehavior so it can follow the
            // collapse, and the same scrollBehavior also goes to the bar itself.
            A0.n0_2.b(
                composableLambda(
                    value1,
                    -1144508618,
                    CollapsingHeaderSlot(
                        topContent as androidx.compose.runtime.internal.ComposableLambdaImpl,
                        bottomContent as androidx.compose.runtime.internal.ComposableLambdaImpl,
                        textStyle,
                        scrollBehavior
                    )
                ),
                shadowModifier,
                composableLambda(value1, 1541628148, NavigationIconContent(onDismiss, 1)),
                null,
                composedInsets,
                barColors,
                scrollBehavior,
                value1,
                390
            )
        } else {
            value1.H()
        }
    }
}
