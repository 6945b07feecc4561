/*
 * Lane data that wraps a single advertisement, which may be null.
 */
package app.menu.state

import advertisement3.AdvertisementModel

data class AdvertisementLaneDataModel(
    val advertisementModel: AdvertisementModel?,
) : LaneDataModel
