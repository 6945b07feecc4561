package app.checkout2

import A0.n6_2
import app.theme.elevation.ElevationProvider

class CollapsingHeaderScaffold(
    val modifier: androidx.compose.ui.e_2,
    val elevateOnScroll: Boolean,
    val scrollBehavior: n6_2,
    topContent: K0.a_2,
    bottomContent: K0.a_2,
    val textStyle: s1.B_2,
    val onDismiss: Function0<Unit>
) : Function2<C0.k_2, Int, Unit> {
    val topContent: Function2<C0.k_2, Int, Unit> = topContent
    val bottomContent: Function2<C0.k_2, Int, Unit> = bottomContent

    override fun invoke(value1: C0.k_2, value2: Int) {
        if ((value2 and 3) != 2 || !value1.i()) {
            val topContentLocal = topContent as K0.a_2
            val bottomContentLocal = bottomContent as K0.a_2
            val modifierLocal = modifier
            val elevateOnScrollLocal = elevateOnScroll
            val scrollBehaviorLocal = scrollBehavior
            val textStyleLocal = textStyle
            val onDismissLocal = onDismiss
            // All fields are copied into locals first, so the wrapped bar content captures fixed
            // values.
            ElevationProvider(
                null,
                K0.b_2.b(
                    value1,
                    1504781647,
                    CollapsingHeaderBarContent(
                        modifierLocal,
                        elevateOnScrollLocal,
                        scrollBehaviorLocal,
                        topContentLocal,
                        bottomContentLocal,
                        textStyleLocal,
                        onDismissLocal
                    )
                ),
                value1,
                48,
                1
            )
        } else {
            value1.H()
        }
    }
}
