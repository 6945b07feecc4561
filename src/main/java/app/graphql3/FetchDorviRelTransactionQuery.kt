package app.graphql3

import app.adapters.PageInputAdapter
import app.graphql.adapters.PurchaseStampTransactionsAdapter
import app.graphql.runtime.Adapter2
import app.graphql.runtime.Adapters
import app.graphql.runtime.ContentTypes
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.JsonWriter
import app.graphql.runtime.Optional
import app.graphql.runtime.Query
import app.model4.LoyaltyPointsTransactionType
import app.model4.OffsetLimitPagination

/**
 * Variables for FetchDorviRelTransaction; pagination is required, while key is optional and
 * nullable.
 */
data class FetchDorviRelTransactionQuery(
    val pagination: OffsetLimitPagination,
    val key: Optional<String?>,
) : Query<FetchDorviRelTransactionQuery.Data> {
    
    data class Data(
        val purchaseStampTransactions: PurchaseStampTransactions
    ) : ContentTypes.OperationData
    
    data class PurchaseStampTransactions(
        val pagination: Pagination,
        val transactions: List<Transaction>
    )
    
    data class Pagination(
        val key: String,
        val limit: Int,
        val offset: Int
    )
    
    /**
     * dateTime is typed Any, so callers must know what PurchaseStampTransactionsAdapter puts there
     * before casting.
     */
    data class Transaction(
        val amount: Int,
        val dateTime: Any,
        val type: LoyaltyPointsTransactionType
    )
    
    /**
     * The response returns its own pagination key, limit and offset, which can be fed into the
     * next request.
     */
    override fun document(): String = """query FetchDorviRelTransaction(${'$'}pagination: OffsetLimitPagination!, ${'$'}key: String) { purchaseStampTransactions(pagination: ${'$'}pagination, key: ${'$'}key) { pagination { key limit offset } transactions { amount dateTime type } } }"""
    
    override fun id(): String = "17915632fe139bc9ced272b8da6d2ee7955b718c00072a5370904afd17512424"
    
    override fun name(): String = "FetchDorviRelTransaction"
    
    override fun adapter(): Adapter2<Data> = Adapters.obj(PurchaseStampTransactionsAdapter)
    
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
        writer.name("pagination")
        // pagination is written with PageInputAdapter, so that adapter must encode
        // OffsetLimitPagination.
        Adapters.obj(PageInputAdapter).toJson(writer, customScalarAdapters, pagination)
        // key is left out when Absent and sent as JSON null when Present(null), which the server
        // can tell apart.
        key.let { key ->
            if (key is Optional.Present) {
                writer.name("key")
                Adapters.optional(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, key)
            }
        }
    }
}
