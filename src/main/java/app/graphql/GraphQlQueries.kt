package app.graphql

import app.totals.mapping.CouponListDataSource
import app.totals.mapping.CouponListMapper
import app.totals.mapping.FunctionMapper
import app.totals.mapping.ItemDataSource
import app.totals.mapping.SwitchMapper
import app.totals.mapping.TimeSlotsDataSource
import app.graphql3.CharitiesQuery
import app.graphql3.GetPaymentGiftCardsQuery
import app.graphql3.PurchaseStampBalanceQuery
import app.loyalty.state.Card
import app.loyalty.state.PurchaseStampBalance
import graphql.GraphQLClient

/** Runs three GraphQL queries (charities, gift cards, purchase-stamp balance) through one client. */
class GraphQlQueries(val graphQLClient: GraphQLClient) {

    /**
     * The return type is not declared, so it follows whatever the client returns for this data
     * source.
     */
    suspend fun fetchCharities() =
        graphQLClient
            .execute(
                TimeSlotsDataSource(
                    CharitiesQuery(),
                    SwitchMapper(0),
                    false,
                )
            )

    /**
     * Each fetch builds a new query and mapper per call, so no state carries over between calls.
     */
    suspend fun fetchGiftCards(): List<Card> {
        return graphQLClient
            .execute(
                CouponListDataSource(
                    GetPaymentGiftCardsQuery(),
                    CouponListMapper(),
                    false,
                )
            )
    }

    /**
     * The false flag and the 0 passed to the mapper match the charities fetch; keep them aligned
     * when changing either.
     */
    suspend fun fetchPurchaseStampBalance(): PurchaseStampBalance {
        return graphQLClient
            .execute(
                ItemDataSource(
                    PurchaseStampBalanceQuery(),
                    FunctionMapper(0),
                    false,
                )
            )
    }
}
