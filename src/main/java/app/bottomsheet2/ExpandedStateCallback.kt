/*
 * Swaps a bottom sheet's background for one with the expanded shape whenever the sheet becomes
 * fully expanded. Colour, tint, elevation, interpolation and stroke are copied from the current
 * drawable, so only the corner shape changes. Nothing is done in other states, and nothing
 * restores the earlier shape afterwards.
 */
package app.bottomsheet2

import com.eldevex.albertheijn.R

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel

class ExpandedStateCallback(
    val fragment: AdaptiveBottomSheetFragment,
) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        // Only the fully expanded state triggers a change. Collapsed, dragging, settling and
        // hidden states leave the background as it is.
        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
            (bottomSheet.background as? MaterialShapeDrawable)?.let { background ->
                MaterialShapeDrawable(ShapeAppearanceModel.builder(fragment.requireContext(), R.style.ShapeAppearance_App_BottomSheetDialog, R.style.ShapeAppearanceOverlay_App_BottomSheetDialog_Expanded).build()).also {
                    it.setFillColor(background.fillColor)
                    it.setTintList(background.tintList)
                    it.setElevation(background.elevation)
                    it.interpolation = background.interpolation
                    it.invalidateSelf()
                    it.setStrokeColor(background.strokeColor)
                }
            }?.let {
                bottomSheet.background = it
            }
        }
    }

    /**
     * Slide offsets are ignored, so the shape changes only when the state changes, not gradually
     * while dragging.
     */
    override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
}
