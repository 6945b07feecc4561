/*
 * Defines a GraphQL query with no variables that asks for the customer object's
 * defaultPickupLocationId, for use with the Apollo Kotlin runtime. The runtime takes the operation
 * text and id from this class and writes no variables. CustomerAdapter decodes the reply into
 * Data, where both the customer and its id may be null.
 */
package app.graphql3

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.obj
import app.graphql.adapters.CustomerAdapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter

class FetchDefaultPickupLocationIdQuery : Query<FetchDefaultPickupLocationIdQuery.Data> {
    override fun id(): String {
        // A constant id shared by every instance, since the query has no variables to tell
        // instances apart.
        return "7fbdafa85529df7ddd790cf8c7fe30d1fd5be9312de80dc344bb628e18cc56a7"
    }

    override fun name(): String {
        return "FetchDefaultPickupLocationId"
    }

    // GraphQL document of the operation
    override fun document(): String {
        return """
        query FetchDefaultPickupLocationId { customer { defaultPickupLocationId } }
        """.trimIndent()
    }

    // The query has no variables to write
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    }


    // Adapter that reads the response data
    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    override fun adapter(): com.apollographql.apollo3.api.Adapter<Data> = CustomerAdapter.obj(false)

    override fun equals(other: Any?): Boolean {
        // Equality goes by exact class only, so any two instances are equal, and hashCode below
        // uses the class hash to keep equal instances hashing alike.
        return other != null && other::class == FetchDefaultPickupLocationIdQuery::class
    }

    override fun hashCode(): Int {
        return this::class.hashCode()
    }

    data class Data(val customer: Customer?) : Query.Data

    data class Customer(
        val defaultPickupLocationId: Int?,
    )


}
