/*
 * Defines a GraphQL query with no variables that fetches the list of miles charities with their
 * id, validity period, name and image URL. document and id give the query text and its fixed
 * identifier, and serializeVariables writes nothing. adapter turns the response into Data and its
 * nested classes. Because there are no variables, every instance is interchangeable with any
 * other.
 */
package app.graphql3

import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.obj
import app.graphql.adapters.MilesCharitiesAdapter

class QuateTecCharitiesQuery : com.apollographql.apollo3.api.Query<QuateTecCharitiesQuery.Data> {
    override fun document(): String {
        return "query QuateTecCharities { milesCharities { validityPeriod { end start } id content { name imageUrl } } }"
    }

    override fun name(): String {
        return "QuateTecCharities"
    }

    override fun id(): String {
        return "a0b2168677ca5709c6620a305b03e20f55ef7053a0ddd1167ebfd783851a4d81"
    }

    override fun serializeVariables(
        writer: com.apollographql.apollo3.api.json.JsonWriter,
        customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
    ) {
        // This operation does not have any variables
    }

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    override fun adapter(): com.apollographql.apollo3.api.Adapter<Data> {
        return MilesCharitiesAdapter.obj(false)
    }

    data class Data(val milesCharities: List<MilesCharity>) : Query.Data

    data class MilesCharity(
        val validityPeriod: ValidityPeriod,
        val id: String,
        val content: Content,
    )

    /**
     * Both bounds are typed Any, so their concrete runtime type is whatever the response adapter
     * produces.
     */
    data class ValidityPeriod(val end: Any, val start: Any)

    data class Content(val name: String, val imageUrl: String)

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is QuateTecCharitiesQuery) {
            return false
        }
        /**
         * With no variables to compare, any two instances are equal, and hashCode below returns
         * the class hash so that equal instances share one hash.
         */
        return true
    }

    override fun hashCode(): Int {
        var result = QuateTecCharitiesQuery::class.hashCode()
        return result
    }
}
