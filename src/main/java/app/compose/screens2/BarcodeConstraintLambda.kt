package app.compose.screens2

import constraintlayout.AnchorConstraints
import constraintlayout.AnchorLayout
import constraintlayout.ConstrainedAnchor
import constraintlayout.ConstraintAnchors
import constraintlayout.ConstraintScope
import constraintlayout.DimensionKind

/**
 * Barcode sits inside the screen padding and ends at the guideline anchor; both dimensions fill
 * the space between its constraints.
 */
class BarcodeConstraintLambda(
    private val topMargin: Float,
    private val startMargin: Float,
    private val endMargin: Float,
    private val anchor: ConstraintAnchors.HorizontalAnchor,
    private val bottomMargin: Float
) : (ConstraintScope) -> Unit {
    override fun invoke(set: ConstraintScope) {
        set.apply {
            AnchorConstraints.Defaults.linkTo(top, parent.top, topMargin, 4)
            AnchorLayout.Defaults.linkTo(start, parent.start, startMargin, 4)
            AnchorLayout.Defaults.linkTo(end, parent.end, endMargin, 4)
            AnchorConstraints.Defaults.linkTo(bottom, anchor, bottomMargin, 4)
            // FILL only has meaning because both edges of each axis are constrained above.
            setWidth(ConstrainedAnchor(DimensionKind.FILL))
            setHeight(ConstrainedAnchor(DimensionKind.FILL))
        }
    }
}
