/*
 * Builds a store search query around the given coordinates, with optional opening-hour and service
 * filters, and maps the response to store models. The request is fixed at construction. The mapper
 * converts each result through toStore and passes the same coordinates, so each store's distance
 * can be formatted.
 */
package store.search

import app.coordinates.Coordinates
import com.apollographql.apollo3.api.Optional
import app.graphql3.SearchStoresQuery
import app.model4.StoresOpeningHourType
import app.store.model.ServiceCode
import app.store.model.StoreModel
import graphql.FutureCall

/**
 * If serviceCodes is null, the service filter is left out. An empty list is sent as an empty
 * filter. Results that toStore cannot convert are dropped, and a missing result list gives null.
 */
internal data class SearchStoresCall(
    private val coordinates: Coordinates,
    private val openNow: Boolean,
    private val openEvening: Boolean,
    private val openSunday: Boolean,
    private val serviceCodes: List<ServiceCode>?
) : FutureCall<List<StoreModel>?, SearchStoresQuery.Data>(
    request = SearchStoresQuery(
        latitude = coordinates.latitude,
        longitude = coordinates.longitude,
        // At most one opening-hour filter is sent: evening first, then now, then Sunday.
        openingHours = Optional.Present(
            listOfNotNull(
                when {
                    /**
                     * If no flag is set, the filter is still sent, as an empty list.
                     */
                    openEvening -> StoresOpeningHourType.EVENING
                    openNow -> StoresOpeningHourType.NOW
                    openSunday -> StoresOpeningHourType.SUNDAY
                    else -> null
                }
            )
        ),
        serviceCode = serviceCodes?.let { services -> Optional.Present(services.map { it.name }) } ?: Optional.Absent
    ),
    mapper = { storesSearch.result?.mapNotNull { it.store.toStore(coordinates) } }
)
