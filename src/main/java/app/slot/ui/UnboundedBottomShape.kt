package app.slot.ui

import androidx.compose.foundation.shape.GenericShape

// Full width from the top edge, extending without limit downwards.
internal val UnboundedBottomShape = GenericShape { size, _ ->
    lineTo(size.width, 0f)
    // Float.MAX_VALUE stands for an unbounded bottom edge, so the shape never clips content below
    // it.
    lineTo(size.width, Float.MAX_VALUE)
    lineTo(0f, Float.MAX_VALUE)
}
