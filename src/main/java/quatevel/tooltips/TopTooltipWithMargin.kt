/*
 * Builds the same styled tooltip as TopTooltip: same BOTTOM position, colors, hidden arrow and
 * hide-on-click behavior. It differs in two ways. Its first margin argument is spacing_xxs instead
 * of zero. It shows the onboarding card tooltip text.
 */
package quatevel.tooltips

import com.eldevex.albertheijn.R

import android.view.View
import androidx.core.content.res.ResourcesCompat
import tooltip.Tooltip
import tooltip.TooltipBuilder
import tooltip.TooltipPosition
import tooltip.TooltipProvider

class TopTooltipWithMargin(val anchorView: View) : TooltipProvider() {

    override fun buildTooltips(): List<Tooltip> {
        val resources = anchorView.resources
        val theme = anchorView.context.theme

        val verticalPadding = resources.getDimensionPixelSize(R.dimen.spacing_2xs)
        val arrowSize = resources.getDimensionPixelSize(R.dimen.spacing_sm)

        // Every setting is applied on the builder before build(), as in TopTooltip.
        val tooltip = TooltipBuilder.of(anchorView).apply {
            // Click-to-hide is on for both inside and outside clicks, and auto-hide is off, so
            // only a tap dismisses it.
            controller.apply {
                isClickOutsideToHide = true
                isClickToHide = true
                isArrowVisible(false)
                isAutoHide = false
                setDuration(0)

                setArrowWidth(arrowSize)
                setArrowHeight(arrowSize)
                setCorner(resources.getDimensionPixelSize(R.dimen.spacing_sm))

                // The theme-aware lookup resolves the dark grey background and the white text for
                // the anchor's theme.
                setColor(ResourcesCompat.getColor(resources, R.color.biBlueDarkGrey, theme))
                setTextColor(ResourcesCompat.getColor(resources, R.color.biWhite, theme))

                // Only the first margin argument is non-zero; the other three stay at zero.
                setTooltipMargin(resources.getDimensionPixelSize(R.dimen.spacing_xxs), 0, 0, 0)
            }

            position = TooltipPosition.BOTTOM
            // The same spacing_2xs padding goes on all four sides.
            controller.setPadding(verticalPadding, verticalPadding, verticalPadding, verticalPadding)
            controller.setText(R.string.ah_bonus_onboarding_label_card_tooltip)
        }

        return listOf(tooltip.build())
    }
}
