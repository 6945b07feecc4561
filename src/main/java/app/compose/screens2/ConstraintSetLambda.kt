/*
 * Builds the screen's constraint set: the image fills the parent, and the barcode sits within the
 * margins above the anchor that set.a(0.34f) returns.
 */
package app.compose.screens2

import constraintlayout.ConstraintSetScope

class ConstraintSetLambda(
    private val top: Float,
    private val left: Float,
    private val right: Float,
    private val bottom: Float
) : (ConstraintSetScope) -> Unit {
    override fun invoke(set: ConstraintSetScope) {
        val imageRef = ConstraintSetScope.createRefFor("image")
        val barcodeRef = ConstraintSetScope.createRefFor("barcode")
        val guideline = set.a(0.34f)
        set.constrain(imageRef, ConstraintOrSemanticsLambda(0))
        // left and right become the barcode's start and end margins.
        set.constrain(barcodeRef, BarcodeConstraintLambda(top, left, right, guideline, bottom))
    }
}
