/*
 * Builds one tooltip placed at TooltipPosition.BOTTOM of the anchor view, with dark grey
 * background, white text and rounded corners. The arrow is hidden. Clicks on or outside the
 * tooltip hide it, and auto-hide is off. All sizes come from dimension resources in pixels.
 */
package quatevel.tooltips

import com.eldevex.albertheijn.R

import android.view.View
import androidx.core.content.res.ResourcesCompat
import tooltip.Tooltip
import tooltip.TooltipBuilder
import tooltip.TooltipPosition
import tooltip.TooltipProvider

class TopTooltip(val anchorView: View) : TooltipProvider() {

    override fun buildTooltips(): List<Tooltip> {
        val resources = anchorView.resources
        val theme = anchorView.context.theme

        val verticalPadding = resources.getDimensionPixelSize(R.dimen.spacing_2xs)
        val arrowSize = resources.getDimensionPixelSize(R.dimen.spacing_sm)

        // The controller is configured inside apply on the builder, so every setting is in place
        // before build() runs.
        val tooltip = TooltipBuilder.of(anchorView).apply {
            controller.apply {
                isClickOutsideToHide = true
                isClickToHide = true
                isArrowVisible(false)
                isAutoHide = false
                setDuration(0)

                setArrowWidth(arrowSize)
                setArrowHeight(arrowSize)
                // The corner radius reuses the same spacing_sm dimension as the arrow size.
                setCorner(resources.getDimensionPixelSize(R.dimen.spacing_sm))

                // Passing the anchor's theme lets ResourcesCompat resolve theme-dependent colors
                // on every API level.
                setColor(ResourcesCompat.getColor(resources, R.color.biBlueDarkGrey, theme))
                setTextColor(ResourcesCompat.getColor(resources, R.color.biWhite, theme))
                // All four margins are zero; TopTooltipWithMargin differs here.
                setTooltipMargin(0,0,0,0)
            }

            position = TooltipPosition.BOTTOM
            // The padding value is named vertical but is applied to all four sides.
            controller.setPadding(
                verticalPadding,
                verticalPadding,
                verticalPadding,
                verticalPadding,
            )
            controller.setText(R.string.bonus_card_edit_tooltip_text)
        }

        // The provider returns a list, and here it always holds exactly this one tooltip.
        return listOf(tooltip.build())
    }
}
