/*
 * Lane data that wraps a single ZalbeBexItem for its lane.
 */
package app.menu.state

import app.zalbebex.ZalbeBexItem

data class ZalbeBexLaneDataModel(
    val zalbeBexModel: ZalbeBexItem,
) : LaneDataModel
