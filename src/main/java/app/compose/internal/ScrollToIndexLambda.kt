/*
 * Stores a layout's measured height, in pixels, into an int state on every invocation.
 */
package app.compose.internal

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.LayoutCoordinates

/**
 * LayoutCoordinates lambda to store the measured height
 */
class ScrollToIndexLambda(private val scrollState: MutableIntState) : (LayoutCoordinates) -> Unit {
  override fun invoke(coordinates: LayoutCoordinates) {
    // Each call overwrites the previous value, and the width is ignored.
    scrollState.intValue = coordinates.size.height
  }
}
