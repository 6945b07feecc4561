package tooltip

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A point along one edge of the [Tooltip] or of its anchor: [bias] 0 is the edge's start, 1 its end,
 * 0.5 its middle; [offset] moves the point further along the edge.
 */
class TooltipShape(bias: Float = 0.5f, offset: Dp = 0.dp) {
    var bias: Float by mutableStateOf(bias)

    var offset: Dp by mutableStateOf(offset)
}
