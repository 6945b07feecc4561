/*
 * Builds one bottom-positioned, arrowless tooltip on the anchor view, styled from dimension and
 * color resources. The builder's controller is configured in three also blocks between the fluent
 * calls, all before build, and onTooltipClosed forwards any closure to closeAction.
 */
package tooltip2

import com.eldevex.albertheijn.R

import android.view.View
import app.callbacks2.SupplierLambda
import app.ui.tooltip.TooltipBuilder
import app.ui.tooltip.TooltipItem
import app.ui.tooltip.TooltipPosition
import app.ui.tooltip.TooltipProvider
import androidx.core.content.res.ResourcesCompat

class Tooltip(
    private val anchorView: View,
    private val text: String,
    private val closeAction: SupplierLambda
) : TooltipProvider() {
    /**
     * Read once at construction from the anchor and used for every resource lookup below.
     */
    private val context = anchorView.context

    override fun buildTooltips(): List<TooltipItem> {
        val itemPadding = context.resources.getDimensionPixelSize(R.dimen.tooltip_radius)

        val builder = TooltipBuilder.create(anchorView)
            .also {
                with(it.controller) {
                    // The tooltip stays up until it is tapped, either on itself or outside, and
                    // does not hide on its own.
                    setAutoHide(false)
                    setDuration(0L)
                    setClickToHide(true)
                    setClickOutsideToHide(true)
                }
            }
            .showArrow(false)
            .also {
                with(it.controller) {
                    setCorner(context.resources.getDimensionPixelSize(R.dimen.tooltip_radius))
                    setDistanceWithView(-context.resources.getDimensionPixelSize(R.dimen.tooltip_padding_distance))
                    setColor(ResourcesCompat.getColor(context.resources, R.color.p_snow0, context.theme))
                    setTooltipMargin(context.resources.getDimensionPixelSize(R.dimen.tooltip_side_margin), 0, 0, 0)
                    setPadding(itemPadding, itemPadding, itemPadding, itemPadding)
                }
            }
            .setPosition(TooltipPosition.BOTTOM)
            .also {
                with(it.controller) {
                    setArrowHeight(context.resources.getDimensionPixelSize(R.dimen.tooltip_arrow_height))
                    setArrowWidth(context.resources.getDimensionPixelSize(R.dimen.tooltip_arrow_width))
                    setTextColor(ResourcesCompat.getColor(context.resources, R.color.p_ink0, context.theme))
                    // Qualified with this@Tooltip so it cannot resolve to a text member of the
                    // controller receiver.
                    setText(this@Tooltip.text)
                }
            }

        // The returned list always holds exactly one item.
        return listOf(builder.build())
    }

    /**
     * The closed tooltip argument is ignored; closeAction runs on every call.
     */
    override fun onTooltipClosed(tooltip: TooltipItem) {
        closeAction()
    }
}
