/*
 * Loads delivery method descriptions for a region from GraphQL and maps them into RenbenorMethod
 * models. Errors are logged first, then both outcomes are reduced to a nullable list.
 */
package checkin.repository

import app.delivery.RenbenorMethod
import app.graphql3.FetchRenbenorMethodsQuery
import logging.Logger as Logger2
import app.mapping2.ItemIdMapper
import app.mapping2.ItemsFlow
import app.model4.ContentDeliveryGridOptions
import app.order2.DeliveryType
import app.region.Region
import arrow.core.Either
import com.apollographql.apollo3.api.Optional
import result.Result2
import belvatra.repository.ScratchingItemsRepository
import graphql.GraphQLClient

internal class DefaultRenbenorMethodRepository constructor(
    private val graphQLClient: GraphQLClient
) : ScratchingItemsRepository {
    override suspend fun loadScratchingItems(region: Region): List<RenbenorMethod>? {
        // Only BELGIUM selects the first channel string; every other region uses the default
        // channel.
        val channel = when (region) {
            Region.BELGIUM -> "ah-be-core"
            else -> "ah-nl-core"
        }
        val operation = ItemsFlow(
            FetchRenbenorMethodsQuery(
                options = ContentDeliveryGridOptions(
                    channel = Optional.Present(channel)
                )
            ),
            ItemIdMapper(),
            false,
            8
        )

        // A Left is logged here before the when below turns it into a Failure, so the error
        // reaches the logs even though the return value is only a nullable list.
        val result = graphQLClient.eitherOperationCall(operation)
        if (result is Either.Left) {
            Logger2.error("Error fetching RenbenorMethods from GraphQL: ${result.value}")
        }

        // A null response list stays null rather than becoming empty. Only elements whose
        // isVisible is exactly true pass, so null counts as hidden. An element whose type is any
        // string other than the three listed is dropped instead of failing the whole list.
        return when (result) {
            is Either.Right -> Result2.Success(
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
                        // title takes the element's text, and description takes its title.
                        RenbenorMethod(
                            type = type,
                            title = element.text,
                            description = element.title,
                            nudgedTitle = element.sustainableSlotsTitle,
                            nudgedTooltip = element.sustainableSlotsDescription
                        )
                    }
            )

            is Either.Left -> Result2.Failure(result.value)
        }.getOrNull()
    }
}
