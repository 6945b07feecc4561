/*
 * Shows a tooltip for one onboarding step, anchored to a view in the fragment's layout. The step
 * picks both the anchor view and the text; any other step, or a fragment without a view, shows
 * nothing. The built tooltip is kept in the fragment's loadingIndicator field, and any tooltip
 * already held there is hidden first, so running again replaces the earlier one.
 */
package app.evlenia.overview

import com.eldevex.albertheijn.R

import android.view.Gravity
import android.view.View
import androidx.core.content.res.ResourcesCompat
import app.ui.state.TooltipType
import app.ui.tooltip.TooltipBuilder
import app.ui.tooltip.TooltipPosition

/**
 * Runnable that shows the tooltip for the given step, anchored to the matching view.
 */
class TooltipRunnable(
    private val fragment: DorviRelOverviewFragment,
    private val step: TooltipType,
) : Runnable {
    override fun run() {
        // When the fragment's view is null, both branches yield null and run ends without showing
        // anything.
        val anchorView =
            when (step) {
                TooltipType.TOOLTIP_TYPE_CATALOG_SWITCH -> fragment.view?.findViewById<View>(R.id.rvHeader)
                TooltipType.TOOLTIP_TYPE_BUY_BUTTON -> fragment.view?.findViewById<View>(R.id.bBuy)
                // The premium tooltips point at no view of this layout.
                else -> null
            }

        // Only the two anchored steps get past this check, so the text lookup below only meets
        // those same two steps.
        if (anchorView != null) {
            val stringRes =
                when (step) {
                    TooltipType.TOOLTIP_TYPE_CATALOG_SWITCH -> R.string.Shop_StampCatalog_Tooltip_CatalogSwitchDescription
                    TooltipType.TOOLTIP_TYPE_BUY_BUTTON -> R.string.Shop_StampCatalog_Tooltip_BuyButtonDescription
                    else -> return
                }
            val tooltipPadding =
                fragment.resources.getDimensionPixelSize(R.dimen.tooltip_padding_and_margin_horizontal)
            val arrowSize =
                fragment.resources.getDimensionPixelSize(R.dimen.tooltip_arrow_size)

            // Hides the tooltip from an earlier run before the field is overwritten at the end, so
            // it does not stay on screen.
            fragment.loadingIndicator?.setVisible(false)
            val builder = TooltipBuilder.create(anchorView)

            // Auto-hide is off, so the tooltip stays until a tap on it or, as set further down, a
            // tap outside it.
            builder.controller.apply {
                isAutoHide = false
                duration = 0L
                isClickToHide = true
            }
            builder.setShowArrow(true)
            builder.controller.apply {
                corner = fragment.resources.getDimensionPixelSize(R.dimen.dp_3)
                distanceWithView = -fragment.resources.getDimensionPixelSize(R.dimen.dp_4)
                color = ResourcesCompat.getColor(fragment.resources, R.color.z_overall_white, fragment.context?.theme)
                setPadding(tooltipPadding, tooltipPadding, tooltipPadding, tooltipPadding)
                // The horizontal margins match the padding, and the vertical margins are zero.
                setTooltipMargin(tooltipPadding, 0, tooltipPadding, 0)
            }
            builder.setPosition(TooltipPosition.BOTTOM)
            builder.controller.apply {
                textGravity = Gravity.CENTER
                arrowHeight = arrowSize
                arrowWidth = arrowSize
                isClickOutsideToHide = true
                textColor = ResourcesCompat.getColor(fragment.resources, R.color.z_overall_anthracite, fragment.context?.theme)
                setText(stringRes)
            }

            // Kept on the fragment so the next run, or other fragment code, can reach this tooltip
            // to hide it.
            fragment.loadingIndicator = builder.build()
            fragment.loadingIndicator?.show(
                2000L,
                fragment.viewLifecycleOwner,
                adjustPosition = false,
            )
        }
    }
}
