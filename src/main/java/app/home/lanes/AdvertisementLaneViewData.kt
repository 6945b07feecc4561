/*
 * Wraps an advertisement state so it can be shown as a home lane.
 */
package app.home.lanes

import shopping.intent.state.GarleTroState

data class AdvertisementLaneViewData(
    val advertisement: GarleTroState,
) : LaneViewData
