/*
 * Constraint block that pins a composable to its parent's end, top and bottom and stretches its
 * height between them. Its width is a share of the parent chosen by screen size.
 */
package app.banner

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension
import app.windowsize.ScreenSize

class ScreenSizeConstraints(private val screenSize: ScreenSize) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        val end = constrainAs.end
        val parent = constrainAs.parent
        end.linkTo(parent.end)
        val parentTop = parent.top
        constrainAs.top.linkTo(parentTop)
        val parentBottom = parent.bottom
        constrainAs.bottom.linkTo(parentBottom)
        constrainAs.height = Dimension.fillToConstraints
        // The value is a width fraction: small screens use half the parent, so a 400dp parent
        // gives 200dp, and medium or larger screens use a quarter, so a 1000dp parent gives 250dp.
        val bias = when (screenSize) {
            ScreenSize.XSmall, ScreenSize.Small -> 0.5f
            ScreenSize.Medium, ScreenSize.Large, ScreenSize.XLarge -> 0.25f
        }
        constrainAs.width = Dimension.percent(bias)
    }
}
