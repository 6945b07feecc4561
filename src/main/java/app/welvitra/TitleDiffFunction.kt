/*
 * Typed adapter that forwards each layout callback's coordinates to updateCenter, which writes the
 * result into titleDiffState.
 */
package app.welvitra

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates

class TitleDiffFunction(
    private val titleDiffState: MutableState<Int>,
) : Function1<LayoutCoordinates, Unit> {

    override fun invoke(layoutCoordinates: LayoutCoordinates) {
        updateCenter(titleDiffState, layoutCoordinates)
    }
}
