package app.receiver

import app.geocoding.GeocoderWrapper
import graphql.GraphQLClient
import app.store.model.StoreModel
import store.search.SearchStoresCall

class SearchStoresUseCase(
    private val geocoderUtil: GeocoderWrapper,
    private val graphQLClient: GraphQLClient,
) {
    /**
     * Geocodes the query and searches near the resulting coordinates with the given filters.
     */
    suspend operator fun invoke(params: SearchStoresUseCaseParams): List<StoreModel> {
        val coordinates =
            geocoderUtil.getLocationForAddress(params.query)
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
}
