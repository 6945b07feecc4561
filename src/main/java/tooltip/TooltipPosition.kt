package tooltip

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import androidx.constraintlayout.compose.ConstraintLayout
import kotlin.math.roundToInt

/**
 * The edge of the anchor that a [Tooltip] is shown at: [Top] places it above the anchor with the
 * caret under it pointing down, [Bottom] below the anchor with the caret over it pointing up.
 */
abstract class TooltipPosition {

    /** Lays out [content] and the [tip] (the caret) on the side of the content that faces the anchor. */
    @Composable
    abstract fun TooltipLayout(
        modifier: Modifier,
        cornerRadius: Dp,
        tipPosition: TooltipShape,
        tip: @Composable () -> Unit,
        content: @Composable () -> Unit
    )

    /** The popup's top, from the anchor's bounds, the popup's height and the gap between them. */
    protected abstract fun top(anchorBounds: IntRect, popupHeight: Int, gap: Int): Int

    /** Whether the caret points down (the tooltip is above the anchor). */
    protected abstract fun caretPoint(): Boolean

    /** The caret: a triangle in the container colour whose point faces the anchor. */
    @Composable
    fun Caret(tooltipStyle: TooltipStyle) {
        val pointsDown = caretPoint()
        Box(
            Modifier
                .size(tooltipStyle.caretHeight, tooltipStyle.cornerRadius)
                .background(
                    tooltipStyle.containerColor,
                    GenericShape { size, _ ->
                        if (pointsDown) {
                            moveTo(0f, 0f)
                            lineTo(size.width, 0f)
                            lineTo(size.width / 2f, size.height)
                        } else {
                            moveTo(0f, size.height)
                            lineTo(size.width / 2f, 0f)
                            lineTo(size.width, size.height)
                        }
                        close()
                    }
                )
        )
    }

    /**
     * Places the popup so that its caret (at [tipPosition] along its width) meets the anchor's edge
     * at [anchorPosition], [spacing] dp away from it.
     */
    fun calculateTooltipPosition(
        density: Density,
        tooltipStyle: TooltipStyle,
        tipPosition: TooltipShape,
        anchorPosition: TooltipShape,
        spacing: Dp,
        anchorBounds: IntRect,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize
    ): IntOffset = with(density) {
        val anchorBias = if (layoutDirection == LayoutDirection.Ltr) anchorPosition.bias else 1f - anchorPosition.bias
        val tipBias = if (layoutDirection == LayoutDirection.Ltr) tipPosition.bias else 1f - tipPosition.bias
        val anchorX = anchorBounds.left + anchorBounds.width * anchorBias + anchorPosition.offset.toPx()
        val inset = (tooltipStyle.caretWidth + tooltipStyle.caretHeight / 2 + tipPosition.offset).toPx()
        val tipX = inset + (popupContentSize.width - 2 * inset) * tipBias
        IntOffset(
            (anchorX - tipX).roundToInt(),
            top(anchorBounds, popupContentSize.height, spacing.roundToPx())
        )
    }

    object Top : TooltipPosition() {
        override fun top(anchorBounds: IntRect, popupHeight: Int, gap: Int): Int = anchorBounds.top - popupHeight - gap

        override fun caretPoint(): Boolean = true

        @Composable
        override fun TooltipLayout(
            modifier: Modifier,
            cornerRadius: Dp,
            tipPosition: TooltipShape,
            tip: @Composable () -> Unit,
            content: @Composable () -> Unit
        ) {
            val offset = tipPosition.offset
            ConstraintLayout(modifier) {
                val (contentRef, tipRef) = createRefs()
                Box(
                    Modifier
                        .constrainAs(contentRef) {
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            top.linkTo(parent.top)
                        }
                        .padding(
                            start = if (offset < 0.dp) -2 * offset else 0.dp,
                            end = if (offset > 0.dp) 2 * offset else 0.dp
                        )
                ) {
                    content()
                }
                val tipPadding = cornerRadius + (if (offset < 0.dp) -offset else offset)
                Box(
                    Modifier
                        .constrainAs(tipRef) {
                            linkTo(start = contentRef.start, end = contentRef.end, bias = tipPosition.bias)
                            top.linkTo(contentRef.bottom)
                        }
                        .padding(start = tipPadding, end = tipPadding)
                ) {
                    tip()
                }
            }
        }
    }

    object Bottom : TooltipPosition() {
        override fun top(anchorBounds: IntRect, popupHeight: Int, gap: Int): Int = anchorBounds.bottom + gap

        override fun caretPoint(): Boolean = false

        @Composable
        override fun TooltipLayout(
            modifier: Modifier,
            cornerRadius: Dp,
            tipPosition: TooltipShape,
            tip: @Composable () -> Unit,
            content: @Composable () -> Unit
        ) {
            val layout = TooltipLayoutLambda(tipPosition.offset, cornerRadius, tipPosition, content, tip)
            ConstraintLayout(modifier) {
                layout(this)
            }
        }
    }
}

/** The tooltip's body: its [content] in a row on the container colour, with rounded corners and padding. */
@Composable
internal fun TooltipContent(
    anchorEdge: TooltipPosition,
    style: TooltipStyle,
    content: @Composable RowScope.() -> Unit
) {
    Row(
        Modifier
            .background(style.containerColor, RoundedCornerShape(style.cornerRadius))
            .padding(style.contentPadding),
        verticalAlignment = Alignment.CenterVertically,
        content = content
    )
}
