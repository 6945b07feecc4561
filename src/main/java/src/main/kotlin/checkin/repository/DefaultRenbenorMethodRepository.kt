package checkin.repository

import app.delivery.RenbenorMethod
import app.graphql3.FetchRenbenorMethodsQuery
import logging.Logger as Logger2
import app.mapping2.ItemIdMapper
import app.mapping2.ItemsFlow
import app.model4.ContentDeliveryGridOptions
import app.order2.DeliveryType
import app.region.Region
import result.Result2
import belvatra.repository.ScratchingItemsRepository
import graphql.GraphQLClient

internal class DefaultRenbenorMethodRepository constructor(
    private val graphQLClient: GraphQLClient
) : ScratchingItemsRepository {
    override suspend fun loadScratchingItems(region: Region): List<RenbenorMethod>? {
        // Every region other than BELGIUM falls back to the "ah-nl-core" channel.
        val channel = when (region) {
            Region.BELGIUM -> "ah-be-core"
            else -> "ah-nl-core"
        }
        val operation = ItemsFlow(
            FetchRenbenorMethodsQuery(
                options = ContentDeliveryGridOptions(
                    channel = app.graphql.runtime.Optional.Present(channel)
                )
            ),
            modelTransformer = ItemIdMapper(),
            haveFeatureTest = true
        )

        val result = graphQLClient.eitherOperationCall(operation)
        if (result is Result2.Failure) {
            Logger2.error("Error fetching RenbenorMethods from GraphQL: ${result.error}")
        }

        // A failed call yields null, the same as a successful call with no items, so callers
        // cannot tell an error from an empty result.
        return when (result) {
            is Result2.Success -> Result2.Success(
                result.value
                    ?.filter { it.isVisible == true }
                    ?.mapNotNull { element -> // mapNotNull -> excludes null
                        val type = when (element.type) {
                            "deliveryPickup" -> DeliveryType.OfficeDelivery
                            "pickup" -> DeliveryType.Pickup
                            "delivery" -> DeliveryType.HomeDelivery
                            else -> return@mapNotNull null
                        }

                        // The title and description fields are swapped on purpose in the mapping:
                        // title takes the element's description, and description takes its title.
                        RenbenorMethod(
                            type = type,
                            title = element.description,
                            description = element.title,
                            price = element.price,
                            priceType = element.priceType
                        )
                    }
            )

            is Result2.Failure -> Result2.Failure(result.error)
        }.getOrNull()
    }
}
