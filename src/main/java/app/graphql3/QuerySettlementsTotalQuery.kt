/*
 * Describes the QuerySettlementsTotal GraphQL query, which takes no variables and fetches one
 * settlements total. SettlementsTotalAdapter decodes the response into Data, then
 * SettlementsTotal, then TotalAmount, following the nesting in the document string.
 */
package app.graphql3

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import app.graphql.adapters.SettlementsTotalAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.obj

class QuerySettlementsTotalQuery : Query<QuerySettlementsTotalQuery.Data> {
    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    override fun adapter(): Adapter<QuerySettlementsTotalQuery.Data> = SettlementsTotalAdapter.obj(false)
    override fun document(): String = "query QuerySettlementsTotal { settlementsTotal { totalAmount { amount formatted } } }"
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) = Unit
    /**
     * With no variables, every instance equals every other, and hashCode uses the class so that it
     * agrees.
     */
    override fun equals(other: Any?): Boolean = other?.javaClass == this.javaClass
    override fun hashCode(): Int = this::class.hashCode()
    override fun id(): String = "efad1f03295594a49ec3353a54fe53363ab59f674e9e5f12313e4895b036db42"
    override fun name(): String = "QuerySettlementsTotal"

    data class Data(
        val settlementsTotal: SettlementsTotal
    ) : Query.Data

    data class SettlementsTotal(
        val totalAmount: TotalAmount
    )

    /**
     * Holds both the numeric amount and the formatted text sent by the server, so callers can show
     * formatted without formatting amount themselves.
     */
    data class TotalAmount(
        val amount: Double,
        val formatted: String
    )
}
