/*
 * Defines a GraphQL query with no variables that reads the single purchaseStampServerTime field.
 * PurchaseStampTimeAdapter decodes the reply into Data, whose value is typed Any. Readers
 * therefore have to know the runtime shape that this adapter produces.
 */
package app.graphql3

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.obj
import app.graphql.adapters.PurchaseStampTimeAdapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter

class PurchaseStampServerTimeQuery : Query<PurchaseStampServerTimeQuery.Data> {
    override fun id(): String {
        return "7402e1e66c8e36618568f5350b390fde70e10e7f82fabd65a4f2861933c29941"
    }

    override fun name(): String {
        return "PurchaseStampServerTime"
    }

    // GraphQL document of the operation
    override fun document(): String {
        return """
        query PurchaseStampServerTime { purchaseStampServerTime }
        """.trimIndent()
    }

    // The query has no variables to write
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    }


    // Adapter that reads the response data
    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    override fun adapter(): com.apollographql.apollo3.api.Adapter<Data> = PurchaseStampTimeAdapter.obj(false)

    override fun equals(other: Any?): Boolean {
        // Equality compares the exact class because the query has no fields, so every instance
        // equals every other, matching the class-based hashCode below.
        return other != null && other::class == PurchaseStampServerTimeQuery::class
    }

    override fun hashCode(): Int {
        return this::class.hashCode()
    }

    /**
     * The property is a non-null Any, so a Data instance always holds some value and never null.
     */
    data class Data(val purchaseStampServerTime: Any) : Query.Data


}
