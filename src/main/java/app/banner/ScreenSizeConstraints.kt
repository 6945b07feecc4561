package app.banner

import M1.H_2
import M1.I_2
import M1.L_2
import M1.O_2
import M1.h0_2
import app.windowsize.ScreenSize

class ScreenSizeConstraints(private val screenSize: ScreenSize) : (M1.l_2) -> Unit {
    override fun invoke(constrainAs: M1.l_2) {
        val end = constrainAs.f
        val parent = constrainAs.c
        // Linked at end, top and bottom of the parent, with no start link.
        h0_2.a_2.a(end, parent.d, 0.0f, 6)
        val parentTop = parent.c
        O_2.a_2.a(constrainAs.e, parentTop, 0.0f, 6)
        val parentBottom = parent.e
        O_2.a_2.a(constrainAs.g, parentBottom, 0.0f, 6)
        constrainAs.d(L_2(H_2.a))
        // Narrow screens use 0.5 while medium and larger screens use 0.25.
        val bias = when (screenSize) {
            ScreenSize.XSmall, ScreenSize.Small -> 0.5f
            ScreenSize.Medium, ScreenSize.Large, ScreenSize.XLarge -> 0.25f
        }
        constrainAs.e(L_2(I_2(bias)))
    }
}
