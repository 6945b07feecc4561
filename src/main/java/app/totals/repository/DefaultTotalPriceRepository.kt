/*
 * Fetches the total price for a set of product ids and quantities through a GraphQL query and
 * turns the answer into a price-and-discount model. Each call builds the query from the map and
 * today's date in the Amsterdam zone, pairs it with a mapping function in a paged data source, and
 * hands that to the client. A failed call is logged and returned as a failure, and a successful
 * one is returned as a success. An empty map returns a zero total without any network call.
 */
package app.totals.repository

import com.apollographql.apollo3.api.Optional
import app.graphql3.FetchTotalPriceQuery
import app.marker.SharedMarker
import app.model4.PriceLineItem
import app.ui.paging.PagedDataSource
import app.util.result.ApiError
import app.dates.amsterdamZone
import graphql.GraphQLClient
import java.math.BigDecimal
import java.time.LocalDate
import logging.Logger
import result.Result2
import totalprice.TotalPriceModel

class DefaultTotalPriceRepository(private val graphQLClient: GraphQLClient) : SharedMarker, TotalPriceRepository {
    override suspend fun getTotalPrice(
        myListMap: Map<Long, Int>,
    ): Result2<ApiError, TotalPriceModel> {
        // Empty input short-circuits: {} gives price 0 and discount 0, and the client is never
        // called.
        if (myListMap.isEmpty()) {
            val zero = BigDecimal.ZERO
            return Result2.Success(TotalPriceModel(zero, zero))
        }

        val currentDate = LocalDate.now(amsterdamZone)
        // Each entry becomes one line item, with the key narrowed to Int as the id and the value
        // as the quantity; for example {12L to 3} gives one item with id 12 and quantity 3.
        val lineItems = myListMap.map {
            PriceLineItem(
                id = it.key.toInt(),
                quantity = it.value
            )
        }

        val query = FetchTotalPriceQuery(
            date = Optional.Present(currentDate.toString()), // represents subdate of 'today' (always).
            products = ArrayList(lineItems)
        )
        val sourceDispatcher: (FetchTotalPriceQuery.Data) -> TotalPriceModel? = ::mapResponse
        val mySource = PagedDataSource(
            query = query,
            dispatchToModel = sourceDispatcher,
            runOnMainDispatcher = false
        )

        // onLeft only adds logging on the failure side; fold then converts either side into the
        // matching Result2 case.
        return graphQLClient.eitherOperationCall(mySource).onLeft {
            Logger.d("Failed to retrieve total price on My List")
        }.fold({ Result2.Failure(it) }, { Result2.Success(it) })
    }

    /** The price to pay is the price without discount less the discount; no total price gives null. */
    private fun mapResponse(data: FetchTotalPriceQuery.Data): TotalPriceModel? =
        data.totalPrice?.let { price ->
            TotalPriceModel(
                price = BigDecimal((price.withoutDiscount.amount - price.discount.amount).toString()),
                discount = BigDecimal(price.discount.amount.toString()),
            )
        }
}
