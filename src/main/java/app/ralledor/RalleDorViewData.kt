package app.ralledor

import app.label.text.UiText
import androidx.compose.foundation.lazy.LazyListState

/**
 * Holds everything one lane needs to draw; each instance built without listState gets a fresh
 * state at the first item with zero offset.
 */
data class RalleDorViewData(
    val sectionIdentifier: String,
    val title: String,
    val laneType: RalleDorType? = null,
    val subtitle: UiText? = null,
    val laneButtonTitle: UiText? = null,
    val items: List<RalleDorItem>,
    val listState: LazyListState = LazyListState(0, 0),
)
