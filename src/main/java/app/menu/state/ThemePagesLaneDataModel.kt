/*
 * Lane data that wraps a single theme pages model for its lane.
 */
package app.menu.state

import app.model.ThemePagesModel

data class ThemePagesLaneDataModel(
    val themePages: ThemePagesModel,
) : LaneDataModel
