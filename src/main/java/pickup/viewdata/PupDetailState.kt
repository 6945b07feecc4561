/*
 * Models a detail load as exactly one of three states: loading, loaded data or error.
 */
package pickup.viewdata

import app.label.text.UiText
import app.util.result.ApiError

sealed interface PupDetailState {
    data object Loading : PupDetailState

    /**
     * Location and address are required; description and opening hours may be null.
     */
    data class Success(
        val geoLocation: GeoLocationViewData,
        val addressViewData: AddressViewData,
        val description: UiText?,
        val openingHoursViewData: OpeningHoursViewData?,
    ) : PupDetailState

    data class Error(
        val error: ApiError?,
    ) : PupDetailState
}
