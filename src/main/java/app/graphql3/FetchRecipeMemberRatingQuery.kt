/*
 * Describes a GraphQL query that reads the single field recipeMemberRating for a recipe id.
 * document() aliases that field to rating, which is the key that FetchRecipeMemberRatingData is
 * parsed into by the adapter from adapter(). serializeVariables supplies the $id that the document
 * declares as Int!. Equality and hashing depend only on id, so two instances built with the same
 * id are interchangeable.
 */
package app.graphql3

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import app.graphql.adapters.RatingAdapter5
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class FetchRecipeMemberRatingQuery(val id: Int) :
    Query<FetchRecipeMemberRatingQuery.FetchRecipeMemberRatingData> {
    data class FetchRecipeMemberRatingData(val rating: Int?) : Query.Data {
        override fun toString(): String {
            return "Data(rating=$rating)"
        }
    }

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    override fun adapter(): Adapter<FetchRecipeMemberRatingData> {
        return RatingAdapter5.obj(false)
    }

    override fun document(): String {
        return "query FetchRecipeMemberRating(\$id: Int!) { rating: recipeMemberRating(id: \$id) }"
    }

    /**
     * The key "id" must match $id in document(); no object is begun or ended here.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("id")
        IntAdapter.toJson(writer, customScalarAdapters, id)
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }
        if (o !is FetchRecipeMemberRatingQuery) {
            return false
        }
        if (id != o.id) {
            return false
        }
        return true
    }

    /**
     * 0 * 31 + id leaves just id, so id 7 hashes to 7.
     */
    override fun hashCode(): Int {
        var result = 0
        result = result * 31 + id
        return result
    }

    /**
     * Returns the same fixed string for every instance, whatever id holds.
     */
    override fun id(): String {
        return "76511a884064693d6cfdb5a95b266dc124e885f813e41ce6d2fce568b76695e4"
    }

    override fun name(): String {
        return "FetchRecipeMemberRating"
    }

    override fun toString(): String {
        return "FetchRecipeMemberRatingQuery(id=$id)"
    }
}
