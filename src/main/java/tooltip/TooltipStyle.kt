package tooltip

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * Properties to be used for styling the general look of the [Tooltip].
 *
 * @param containerColor Color of the tooltip.
 *
 * @param caretWidth The width of the arrow.
 *
 * @param caretHeight The height of the arrow.
 *
 * @param cornerRadius The radius of the corners on the [Tooltip]'s content.
 *
 * @param contentPadding Padding for the [Tooltip]'s content.
 */
public class TooltipStyle internal constructor(
    containerColor: Color,
    caretWidth: Dp,
    caretHeight: Dp,
    cornerRadius: Dp,
    contentPadding: PaddingValues
) {
    /**
     * Backed by snapshot state, so changing a property recomposes readers without creating a new
     * style.
     */
    public var containerColor: Color by mutableStateOf(containerColor)
        /**
         * Only code in this module may change the style; callers outside it can read it but not
         * write it.
         */
        internal set

    public var caretWidth: Dp by mutableStateOf(caretWidth)
        internal set

    public var caretHeight: Dp by mutableStateOf(caretHeight)
        internal set

    public var cornerRadius: Dp by mutableStateOf(cornerRadius)
        internal set

    public var contentPadding: PaddingValues by mutableStateOf(contentPadding)
        internal set
}
