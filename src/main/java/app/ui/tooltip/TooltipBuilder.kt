/*
 * Builds a styled tooltip view for one anchor and returns it wrapped in a
 * LoadingIndicatorController that can show it. Callers set the arrow, the position and the
 * Controller's fields first, then call build once. build gets the view from TooltipPresenter,
 * gives it a rounded body and an optional arrow, pads and fills its text, and hooks listeners.
 * Those listeners read the same Controller each time they fire, so later changes to its distance,
 * margins or auto-hide still take effect.
 */
package app.ui.tooltip

import android.graphics.Path
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.PathShape
import android.view.Gravity
import android.view.View
import androidx.annotation.StringRes

/**
 * Builds a text tooltip for an anchor view: the [controller] holds its look and behaviour, and
 * [build] makes the tooltip view inside the anchor's activity, ready to show.
 */
class TooltipBuilder private constructor(private val anchorView: View) {

    val controller = Controller()
    private var showArrow = false
    private var position = TooltipPosition.BOTTOM

    fun setShowArrow(showArrow: Boolean) {
        this.showArrow = showArrow
    }

    fun setPosition(position: TooltipPosition) {
        this.position = position
    }

    fun build(): LoadingIndicatorController {
        val presenter = TooltipPresenter.TooltipPresenterFactory.create(anchorView)
        presenter.setPosition(position)
        val tooltip = presenter.buildTooltip()
        val c = controller
        // Without an arrow this is 0, so the insets and the padding below add nothing.
        val arrowHeight = if (showArrow) c.arrowHeight else 0
        val body = GradientDrawable().apply {
            setColor(c.color)
            cornerRadius = c.corner.toFloat()
        }
        if (showArrow) {
            // The arrow sits on the side that faces the anchor, centred, and the body is inset by its height.
            val pointsUp = position == TooltipPosition.BOTTOM
            val path = Path().apply {
                if (pointsUp) {
                    // The triangle is drawn in a unit square, and PathShape(path, 1f, 1f) scales
                    // it to the layer's bounds. When pointsUp is true, the apex is top-centre and
                    // the base lies along the bottom.
                    moveTo(0f, 1f); lineTo(0.5f, 0f); lineTo(1f, 1f)
                } else {
                    moveTo(0f, 0f); lineTo(0.5f, 1f); lineTo(1f, 0f)
                }
                close()
            }
            val arrow = ShapeDrawable(PathShape(path, 1f, 1f)).apply { paint.color = c.color }
            tooltip.background = LayerDrawable(arrayOf(body, arrow)).apply {
                // The body is inset on the arrow's side, so the arrow fills that strip. With
                // arrowHeight 12 and pointsUp, the body starts 12px below the top and the arrow
                // occupies those 12px.
                if (pointsUp) setLayerInset(0, 0, arrowHeight, 0, 0) else setLayerInset(0, 0, 0, 0, arrowHeight)
                setLayerSize(1, c.arrowWidth, arrowHeight)
                setLayerGravity(1, (if (pointsUp) Gravity.TOP else Gravity.BOTTOM) or Gravity.CENTER_HORIZONTAL)
            }
        } else {
            tooltip.background = body
        }
        val padding = c.padding
        // Text padding grows on the arrow's side, so text stays off the arrow strip: a top padding
        // of 8 with an arrowHeight of 12 gives 20.
        val arrowUp = showArrow && position == TooltipPosition.BOTTOM
        val arrowDown = showArrow && position == TooltipPosition.TOP
        tooltip.setChildViewsPadding(
            padding[0],
            padding[1] + (if (arrowUp) arrowHeight else 0),
            padding[2],
            padding[3] + (if (arrowDown) arrowHeight else 0),
        )
        tooltip.textView.apply {
            gravity = c.textGravity
            setTextColor(c.textColor)
            // If no text resource is set, the view keeps the text it already has.
            c.textRes?.let { setText(it) }
        }
        if (c.isClickToHide) {
            tooltip.setOnClickListener { tooltip.dismiss() }
        }
        // Once placed by the view, the tooltip keeps its distance from the anchor and its side margins in the container.
        tooltip.addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
            v.post {
                val container = tooltip.tooltipContainerView ?: return@post
                val anchorLoc = IntArray(2).also { anchorView.getLocationInWindow(it) }
                val containerLoc = IntArray(2).also { container.getLocationInWindow(it) }
                val anchorTop = (anchorLoc[1] - containerLoc[1]).toFloat()
                // With the anchor at window y 300, the container at 100, an anchor height of 40
                // and a distance of 8, BOTTOM gives 200 + 40 + 8 = 248. TOP gives 200 - tooltip
                // height - 8.
                tooltip.y = if (position == TooltipPosition.BOTTOM) {
                    anchorTop + anchorView.height + c.distanceWithView
                } else {
                    anchorTop - tooltip.height - c.distanceWithView
                }
                val minX = c.margin[0].toFloat()
                val maxX = (container.width - c.margin[2] - tooltip.width).toFloat()
                // If the tooltip is wider than the space between the margins, x is left as it is.
                // For example, a width of 360, margins of 16 and a tooltip of 340 give maxX 4 <
                // minX 16.
                if (maxX >= minX) tooltip.x = tooltip.x.coerceIn(minX, maxX)
            }
        }
        tooltip.setTooltipShownListener { shown ->
            if (shown) {
                // The view's overlay closes the tooltip on a touch outside it unless that is turned off.
                if (!c.isClickOutsideToHide) tooltip.overlayView?.setOnTouchListener(null)
                // The default duration of 0 means no timed dismissal.
                if (c.isAutoHide && c.duration > 0L) tooltip.postDelayed({ tooltip.dismiss() }, c.duration)
            }
        }
        return LoadingIndicatorController(tooltip)
    }

    /** The tooltip's look and behaviour; sizes in pixels, colors as ARGB. */
    class Controller {
        var isAutoHide = true
        var duration = 0L
        var isClickToHide = false
        var isClickOutsideToHide = true
        var corner = 0
        var distanceWithView = 0
        var color = 0
        var textGravity = Gravity.START
        var textColor = 0
        var arrowHeight = 0
        var arrowWidth = 0
        /**
         * Indices 0 to 3 are left, top, right and bottom.
         */
        internal val padding = IntArray(4)
        internal val margin = IntArray(4)
        @StringRes internal var textRes: Int? = null

        fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
            padding[0] = left; padding[1] = top; padding[2] = right; padding[3] = bottom
        }

        fun setTooltipMargin(left: Int, top: Int, right: Int, bottom: Int) {
            margin[0] = left; margin[1] = top; margin[2] = right; margin[3] = bottom
        }

        fun setText(@StringRes text: Int) {
            textRes = text
        }
    }

    companion object {
        /**
         * The constructor is private, so this is the only way to get a builder.
         */
        fun create(anchorView: View): TooltipBuilder = TooltipBuilder(anchorView)
    }
}
