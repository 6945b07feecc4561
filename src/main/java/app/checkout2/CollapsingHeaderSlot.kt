package app.checkout2

import A0.n6_2
import A0.o6_2

class CollapsingHeaderSlot(
    expandedContent: K0.a_2,
    collapsedContent: K0.a_2,
    val textStyle: s1.B_2,
    val scrollState: n6_2
) : Function2<C0.k_2, Int, Unit> {
    val expandedContent: Function2<C0.k_2, Int, Unit> = expandedContent
    val collapsedContent: Function2<C0.k_2, Int, Unit> = collapsedContent

    override fun invoke(value1: C0.k_2, value2: Int) {
        if ((value2 and 3) != 2 || !value1.i()) {
            // The collapsed fraction is handed over as a getter rather than a value, so
            // CollapsingTitle can read it lazily while scrolling.
            val state = CollapsedFractionGetter(
                scrollState.state,
                o6_2::class.java,
                "collapsedFraction",
                "getCollapsedFraction()F",
                0
            )
            CollapsingTitle(
                expandedContent as K0.a_2,
                collapsedContent as K0.a_2,
                textStyle,
                state,
                value1,
                0
            )
        } else {
            value1.H()
        }
    }
}
