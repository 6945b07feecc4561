package app.ui.component

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * How many product cards a screen's grid shows in one row: the screen sets it from its layout, the
 * view model's lanes and banners read it to place themselves after full rows.
 */
class ColumnCountState(initialColumnCount: Int = 1) : StateOwner {
    private val columnCount = MutableStateFlow(initialColumnCount)

    override fun getState(): MutableStateFlow<Int> = columnCount
}
