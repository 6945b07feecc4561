package app.bottomsheet2

import com.eldevex.albertheijn.R

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import shape.MaterialShapeDrawable
import shape.ShapeAppearanceBuilder

class ExpandedStateCallback(
    val fragment: AdaptiveBottomSheetFragment,
) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        // Only the expanded state swaps in the expanded shape; other states leave the current
        // background as it is.
        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
            (bottomSheet.background as? MaterialShapeDrawable)?.let { background ->
                MaterialShapeDrawable(ShapeAppearanceBuilder.builder(R.style.ShapeAppearance_App_BottomSheetDialog, R.style.ShapeAppearanceOverlay_App_BottomSheetDialog_Expanded, fragment.context).build()).also {
                    it.setFillColor(background.state.fillColor)
                    it.setTintList(background.state.tintList)
                    it.setElevation(background.state.elevation)
                    it.state.interpolation = background.state.interpolation
                    it.invalidateSelf()
                    it.setStrokeColor(background.state.strokeColor)
                }
            }?.let {
                // Skipped when the current background is not a MaterialShapeDrawable, since its
                // state cannot be read.
                bottomSheet.background = it
            }
        }
    }

    override fun b(bottomSheet: View) = Unit
}
