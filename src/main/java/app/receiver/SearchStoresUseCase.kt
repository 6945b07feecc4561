/*
 * Finds stores near a text address. The query is geocoded to coordinates, then a SearchStoresCall
 * with those coordinates and the opening-hours and service filters goes through the GraphQL
 * client, whose result is returned as the store list.
 */
package app.receiver

import app.geocoding.GeocoderUtil
import app.geocoding.getLocationForAddress
import graphql.GraphQLClient
import app.store.model.StoreModel
import store.search.SearchStoresCall

class SearchStoresUseCase(
    private val geocoderUtil: GeocoderUtil,
    private val graphQLClient: GraphQLClient,
) {
    suspend operator fun invoke(params: SearchStoresUseCaseParams): List<StoreModel> {
        // An address the geocoder cannot resolve returns an empty list without any GraphQL call.
        val coordinates =
            getLocationForAddress(params.query, geocoderUtil)
                ?: return emptyList()

        val storesResult =
            graphQLClient.operationCall(
                SearchStoresCall(
                    coordinates,
                    params.openNow,
                    params.openEvening,
                    params.openSunday,
                    params.serviceCodes,
                ),
            )

        return storesResult
    }

    /** The search of the walking-route store search: its query and opening-hours filters, any service. */
    suspend fun search(params: storesearch.StoreSearchUseCaseParams): List<StoreModel> =
        invoke(SearchStoresUseCaseParams(params.query, params.openNow, params.openEvening, params.openSunday, null))
}
