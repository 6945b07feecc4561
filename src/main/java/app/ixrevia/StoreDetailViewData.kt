/*
 * Store detail data; address, hours table and location may be null, opening state may not.
 */
package app.ixrevia

import app.checkout7.AddressModel
import app.coordinates.Coordinates

internal data class StoreDetailViewData(
    val address: AddressModel?,
    val currentState: OpeningState,
    val openingHoursTable: OpeningHoursViewData?,
    val location: Coordinates?,
)
