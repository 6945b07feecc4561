package app.totals.repository

import com.apollographql.apollo3.api.Optional
import app.graphql3.FetchTotalPriceQuery
import app.marker.SharedMarker
import app.model4.PriceLineItem
import app.ui.paging.PagedDataSource
import app.util.result.ApiError
import datetime.amsterdamZone
import graphql.GraphQLClient
import java.math.BigDecimal
import java.time.LocalDate
import logging.Logger
import result.Result2
import totalprice.TotalPriceModel

class DefaultTotalPriceRepository(private val graphQLClient: GraphQLClient) : SharedMarker {
    suspend fun getTotalPrice(
        myListMap: Map<Long, Int>,
    ): Result2<ApiError, TotalPriceModel> {
        // An empty list skips the network call and returns zero for both totals.
        if (myListMap.isEmpty()) {
            val zero = BigDecimal.ZERO
            return Result2.Success(TotalPriceModel(zero, zero))
        }

        // The pricing date is taken in the amsterdamZone time zone, not the device zone, so a
        // device elsewhere still asks for that zone's current day.
        val currentDate = LocalDate.now(amsterdamZone)
        val lineItems = myListMap.map {
            PriceLineItem(
                productId = it.key.toInt(),
                quantity = it.value
            )
        }

        val query = FetchTotalPriceQuery(
            productPricePeriodRequests = Optional.Present(currentDate.toString()), // represents subdate of 'today' (always).
            totalPriceRequests = lineItems
        )
        val sourceDispatcher: (FetchTotalPriceQuery.Data) -> TotalPriceModel = ::mapResponse
        val mySource = PagedDataSource(
            query = query,
            dispatchToModel = sourceDispatcher,
            runOnMainDispatcher = false
        )

        // On failure the logging only has a side effect; the failed result is still returned to
        // the caller.
        return graphQLClient.eitherOperationCall(mySource).onFailure {
            Logger.d("Failed to retrieve total price on My List")
        }
    }
}
