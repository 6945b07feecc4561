/*
 * Lane data that holds the home sections shown as quick entries.
 */
package app.menu.state

import app.model.HomeSection

data class QuickEntryLaneDataModel(
    val quickEntryModels: List<HomeSection>,
) : LaneDataModel
