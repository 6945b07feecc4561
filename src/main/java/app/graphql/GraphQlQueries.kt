/*
 * Each fetch method builds a data-source object from a query instance, a mapper that turns the
 * query's data into the result type, the flag false and the number 0, and hands it to
 * GraphQLClient.execute. The suspending call returns whatever the data source maps the response
 * to, so the return type follows from the data source and mapper chosen. Callers must run these
 * from a coroutine.
 */
package app.graphql

import app.totals.mapping.CouponListDataSource
import app.totals.mapping.CouponListMapper
import app.totals.mapping.FunctionMapper
import app.totals.mapping.ItemDataSource
import app.totals.mapping.SwitchMapper
import app.totals.mapping.TimeSlotsDataSource
import app.graphql3.QuateTecCharitiesQuery
import app.graphql3.GetPaymentGiftCardsQuery
import app.graphql3.PurchaseStampBalanceQuery
import app.loyalty.state.Card
import app.loyalty.state.PurchaseStampBalanceModel
import app.loyalty.state.QuateTecCharityModel
import graphql.GraphQLClient

/** Runs three GraphQL queries (charities, gift cards, purchase-stamp balance) through one client. */
class GraphQlQueries(val graphQLClient: GraphQLClient) {

    /**
     * No return type is declared; it is inferred from execute with this data source. The cast only
     * gives SwitchMapper(0) the function type the data source expects, which the compiler does not
     * check.
     */
    suspend fun fetchCharities() =
        graphQLClient
            .execute(
                TimeSlotsDataSource(
                    QuateTecCharitiesQuery(),
                    @Suppress("UNCHECKED_CAST")
                    (SwitchMapper(0) as (QuateTecCharitiesQuery.Data, List<*>) -> List<QuateTecCharityModel>),
                    false,
                    0,
                )
            )

    /**
     * The list of cards is produced by CouponListMapper from the gift-card query data.
     */
    suspend fun fetchGiftCards(): List<Card> {
        return graphQLClient
            .execute(
                CouponListDataSource(
                    GetPaymentGiftCardsQuery(),
                    CouponListMapper(),
                    false,
                    0,
                )
            )
    }

    /**
     * As with charities, FunctionMapper(0) is cast to the function type the data source needs.
     */
    suspend fun fetchPurchaseStampBalance(): PurchaseStampBalanceModel {
        return graphQLClient
            .execute(
                ItemDataSource(
                    PurchaseStampBalanceQuery(),
                    @Suppress("UNCHECKED_CAST")
                    (FunctionMapper(0) as (PurchaseStampBalanceQuery.Data, List<*>) -> PurchaseStampBalanceModel),
                    false,
                    0,
                )
            )
    }
}
