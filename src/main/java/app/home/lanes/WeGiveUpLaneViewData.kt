/*
 * Holds a lane of header items; the fixed title sits outside the constructor, so equality ignores
 * it.
 */
package app.home.lanes

import com.eldevex.albertheijn.R

import app.label.text.ResourceString

data class WeGiveUpLaneViewData(
    val items: List<LaneHeaderItem>,
) : LaneViewData {
    val title: ResourceString = ResourceString(R.string._we_give_up, null)
}
