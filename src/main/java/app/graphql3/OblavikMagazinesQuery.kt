/*
 * Describes a GraphQL query with no variables that fetches a list of magazines, each with an
 * edition, a year, a link and a thumbnail image link. Because the query has no fields, all
 * instances are interchangeable, so equals and hashCode compare only the class. The response is
 * parsed into Data through MagazinesAdapter.
 */
package app.graphql3

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import app.graphql.adapters.MagazinesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class OblavikMagazinesQuery : Query<OblavikMagazinesQuery.Data> {
    /**
     * Any two instances are equal because the query holds no state, and hashCode returns the class
     * hash to stay consistent with that.
     */
    override fun equals(other: Any?): Boolean {
        return other != null && other::class == this::class
    }

    override fun hashCode(): Int {
        return OblavikMagazinesQuery::class.hashCode()
    }

    override fun id(): String {
        return "cfb1a36bb53a0ad49557d9ac6f282576556390c91dde903cd35d13e0b1a3700c"
    }

    override fun name(): String {
        return "OblavikMagazines"
    }

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    override fun adapter(): Adapter<Data> {
        return MagazinesAdapter.obj(false)
    }

    override fun document(): String {
        // The field is aliased, so the response key and the Data property are "magazines", not
        // "recipeOblavikMagazines".
        return "query OblavikMagazines { magazines: recipeOblavikMagazines { edition year url thumbnailImageUrl } }"
    }

    /**
     * Left empty because the document declares no variables.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    }

    data class Data(
        val magazines: List<Magazine>
    ) : Query.Data

    data class Magazine(
        val edition: String,
        val year: Int,
        val url: String,
        val thumbnailImageUrl: String
    )
}
