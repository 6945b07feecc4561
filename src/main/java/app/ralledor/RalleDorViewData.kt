package app.ralledor

import app.label.text.UiText
import j0.G_2

/**
 * The default list state starts scrolled to the first item with no offset.
 */
data class RalleDorViewData(
    val sectionIdentifier: String,
    val title: String,
    val laneType: LaneType? = null,
    val subtitle: UiText? = null,
    val laneButtonTitle: UiText? = null,
    val items: List<RalleDorItem>,
    val listState: G_2 = G_2(0, 0),
)
