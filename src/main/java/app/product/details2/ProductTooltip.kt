/*
 * Builds the single tooltip shown beside an anchor view on the product detail screen and reports
 * its visibility to a callback. Dimensions and the margin are read from resources when the tooltip
 * is constructed. buildItems then picks the arrow side, distance, arrow margins and text size from
 * the orientation, the item index and the font scale. It configures one TooltipBuilder and returns
 * a one-item list.
 */
package app.product.details2

import com.eldevex.albertheijn.R

import android.content.res.Resources
import android.text.SpannableStringBuilder
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import app.ui.tooltip.ArrowPosition
import app.ui.tooltip.TooltipBase
import app.ui.tooltip.TooltipBuilder
import app.ui.tooltip.TooltipItem
import app.ui.tooltip.TooltipType
import androidx.core.content.res.ResourcesCompat
import nl.ah.appie.product.details.ui.view.ProductDetailFragment
import spans.SpanHelper

internal class ProductTooltip(
    private val fragment: ProductDetailFragment,
    private val anchorView: View,
    private val index: Int,
    private val tooltipShownListener: (Boolean) -> Unit
) : TooltipBase() {

    /**
     * requireContext throws if the fragment is not attached, so this must be constructed while it
     * is attached.
     */
    private val context = fragment.requireContext()

    private val resources = context.resources

    private val arrowOffset = resources.getDimensionPixelSize(R.dimen.deepsea_spacing_100)
    private val padding = resources.getDimensionPixelSize(R.dimen.store_category_item_padding)
    /**
     * Portrait and landscape use different side margins, applied later to left and right only.
     */
    private val margin = if (resources.getBoolean(R.bool.is_portrait_orientation)) {
        resources.getDimensionPixelSize(R.dimen.deepsea_spacing_75)
    } else {
        resources.getDimensionPixelSize(R.dimen.product_images_container_padding_start_end)
    }

    override fun buildItems(): List<TooltipItem> {
        val text = SpannableStringBuilder(resources.getText(R.string.avocado_toast_title))
        // Spans the first 16 characters of the title
        SpanHelper.applySpan(1, text, 0, 16, 33)
        val arrowPosition = if (resources.getBoolean(R.bool.is_portrait_orientation)) {
            // In portrait, index 0 or 1 gets a TOP arrow and any higher index gets BOTTOM.
            // Landscape always gets BOTTOM.
            if (index > 1) {
                ArrowPosition.BOTTOM
            } else {
                ArrowPosition.TOP
            }
        } else {
            ArrowPosition.BOTTOM
        }
        // The distance is negated for a BOTTOM arrow, so the tooltip is offset the opposite way
        // from a TOP one.
        val viewDistance = if (arrowPosition == ArrowPosition.BOTTOM) {
            -resources.getDimensionPixelSize(R.dimen.deepsea_spacing_100)
        } else {
            resources.getDimensionPixelSize(R.dimen.deepsea_spacing_100)
        }

        val fontScale = resources.configuration.fontScale

        // Arrow margins in sp, smaller for large font scales in portrait
        val sourceTargetMarginSp =
            if (fontScale == 1.0f || !resources.getBoolean(R.bool.is_portrait_orientation)) {
                120
            } else if (fontScale in 1.0f..1.5f) {
                90
            } else if (fontScale in 1.5f..2f) {
                60
            } else {
                120
            }

        // The host gets the fragment before the builder is created from it.
        val host = TooltipBuilder.Host()
        host.fragment = fragment
        val builder = TooltipBuilder(host, fragment.requireView(), anchorView, TooltipType.Standard)
        val tooltipView = builder.tooltipView
        // With auto-hide off and a zero duration, the tooltip stays up until it is clicked or a
        // click lands outside it.
        tooltipView.setAutoHide(false)
        tooltipView.setDuration(0L)
        tooltipView.setClickToHide(true)
        tooltipView.setClickOutsideToHide(true)
        builder.useGravityAnchorView(true)
        tooltipView.setCorner(resources.getDimensionPixelSize(R.dimen.deepsea_spacing_100))
        tooltipView.setDistanceWithView(viewDistance)
        tooltipView.setColor(ResourcesCompat.getColor(resources, R.color.deepsea_color_gold_80, context.theme))
        tooltipView.setTooltipMargin(margin, 0, margin, 0)
        tooltipView.setPadding(padding, padding, padding, padding)
        builder.arrowAtTopBottom(arrowPosition)
        tooltipView.setTextGravity(Gravity.START)
        tooltipView.setArrowHeight(arrowOffset)
        tooltipView.setArrowWidth(arrowOffset)
        tooltipView.setColor(ResourcesCompat.getColor(resources, R.color.deepsea_color_primary, context.theme))
        tooltipView.setTextColor(ResourcesCompat.getColor(resources, R.color.deepsea_color_gold_80, context.theme))
        tooltipView.setBorderColor(ResourcesCompat.getColor(resources, R.color.deepsea_color_gold_20, context.theme))
        tooltipView.setBorderWidth(resources.getDimensionPixelSize(R.dimen.appie_layout_dimension_one))
        tooltipView.isOverlay = true
        // The sp value is converted with the system display metrics, not the fragment's resources.
        // At density 2 and font scale 1, 120 sp becomes 240 px.
        val sourceTargetMargin = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            sourceTargetMarginSp.toFloat(),
            Resources.getSystem().displayMetrics
        ).toInt()
        // The same margin is used for both the source end and the target end of the arrow.
        tooltipView.setArrowSourceMargin(sourceTargetMargin)
        tooltipView.setArrowTargetMargin(sourceTargetMargin)
        // Text size follows the same bands as the margins: 16 at scale 1 or in landscape. In
        // portrait, 12 up to 1.5, 10 above 1.5 up to 2, and 16 for any other scale.
        tooltipView.setTextSize(
            when (fontScale) {
                1.0f -> 16f
                else -> when (resources.getBoolean(R.bool.is_portrait_orientation)) {
                    true -> when (fontScale) {
                        in 1.0f..1.5f -> 12f
                        in 1.5f..2f -> 10f
                        else -> 16f
                    }

                    false -> 16f
                }
            }
        )
        tooltipView.setText(text)

        // Only one tooltip item is ever returned.
        return listOf(builder.build())
    }

    /**
     * Passes every visibility change, shown or hidden, straight to the listener.
     */
    override fun onVisibilityChanged(isShown: Boolean) {
        tooltipShownListener.invoke(isShown)
    }
}
