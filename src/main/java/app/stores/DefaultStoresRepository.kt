/*
 * Fetches the favourite store and the nearby stores through GraphQL calls. A MissingDataException
 * is logged and turned into a null or empty result instead of being thrown.
 */
package app.stores

import app.coordinates.Coordinates
import app.store.model.StoreModel
import graphql.GraphQLClient
import logging.Logger
import nl.ah.appie.framework.network.graphql.MissingDataException
import store.search.SearchStoresCall
import store.search.StoreListCall

class DefaultStoresRepository(private val graphQLClient: GraphQLClient) : StoresRepository {
    override suspend fun getFavoriteStore(): StoreModel? {
        // Only MissingDataException is caught, so any other exception reaches the caller.
        return try {
            graphQLClient.operationCall(StoreListCall())
        } catch (e: MissingDataException) {
            Logger.log("Favorite store retrieving fail: " + e.localizedMessage + ".")
            null
        }
    }

    override suspend fun getNearbyStores(coordinates: Coordinates): List<StoreModel> {
        return try {
            graphQLClient.operationCall(SearchStoresCall(coordinates, false, false, false, null))
        } catch (e: MissingDataException) {
            Logger.log("Nearby store retrieving fail: " + e.localizedMessage + ".")
            // Missing data yields an empty list, the same result as having no stores nearby.
            emptyList()
        }
    }
}
