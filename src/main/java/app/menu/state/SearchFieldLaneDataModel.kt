/*
 * The search lane carries no data, so a single object stands for it.
 */
package app.menu.state

data object SearchFieldLaneDataModel : LaneDataModel
