/*
 * Builds the GraphQL query that fetches one page of purchase stamp transactions and parses the
 * answer. serializeVariables writes the pagination and key variables as JSON, and document() holds
 * the query text that uses those same variable names. adapter() supplies the parser that turns the
 * response into Data. The nested classes follow the selection set, so Data carries the
 * transactions list together with the key, limit and offset that the server returns.
 */
package app.graphql3

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import app.adapters.PageInputAdapter
import app.graphql.adapters.PurchaseStampTransactionsAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import app.model4.LoyaltyPointsTransactionType
import app.model4.OffsetLimitPagination
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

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
    ) : Query.Data
    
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
     * dateTime is typed Any, so its runtime type is whatever the response adapter produces, and
     * callers have to check or cast it before use.
     */
    data class Transaction(
        val amount: Int,
        val dateTime: Any,
        val type: LoyaltyPointsTransactionType
    )
    
    /**
     * ${'$'} emits a literal dollar sign, because a bare $ would start Kotlin string
     * interpolation; the variable names here must match the names written in serializeVariables.
     */
    override fun document(): String = """query FetchDorviRelTransaction(${'$'}pagination: OffsetLimitPagination!, ${'$'}key: String) { purchaseStampTransactions(pagination: ${'$'}pagination, key: ${'$'}key) { pagination { key limit offset } transactions { amount dateTime type } } }"""
    
    override fun id(): String = "17915632fe139bc9ced272b8da6d2ee7955b718c00072a5370904afd17512424"
    
    override fun name(): String = "FetchDorviRelTransaction"
    
    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    override fun adapter(): Adapter<Data> = PurchaseStampTransactionsAdapter.obj()
    
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
        // pagination is non-null, so it is always written, and it comes before the optional key.
        writer.name("pagination")
        PageInputAdapter.obj().toJson(writer, customScalarAdapters, pagination)
        // An Absent key leaves the field out of the JSON. Present(null) writes an explicit null,
        // because the adapter is nullable and present() unwraps the Optional.
        key.let { key ->
            if (key is Optional.Present) {
                writer.name("key")
                NullableStringAdapter.present().toJson(writer, customScalarAdapters, key)
            }
        }
    }
}
