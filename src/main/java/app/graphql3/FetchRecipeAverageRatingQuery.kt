/*
 * Describes one GraphQL query that fetches a recipe's rating average and count by integer id, for
 * the Apollo runtime. The document text, the id written by serializeVariables and the adapter that
 * parses the response into FetchRecipeAverageRatingData belong together. The averageRating alias
 * in the document is the key that the data class field is named after. Two queries are equal, and
 * hash alike, exactly when their ids match.
 */
package app.graphql3

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import app.graphql.adapters.AverageRatingAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class FetchRecipeAverageRatingQuery(val id: Int) :
    Query<FetchRecipeAverageRatingQuery.FetchRecipeAverageRatingData> {
    /**
     * averageRating is nullable, so the parsed data can hold no rating at all; toString labels it
     * "Data" rather than the class name.
     */
    data class FetchRecipeAverageRatingData(val averageRating: AverageRating?) : Query.Data {
        override fun toString(): String {
            return "Data(averageRating=$averageRating)"
        }
    }
    data class AverageRating(val rating: Rating2)
    /**
     * average is nullable while count is not, so a parsed rating can carry a count with no
     * average.
     */
    data class Rating2(val average: Double?, val count: Int) {
        override fun toString(): String {
            return "Rating(average=$average, count=$count)"
        }
    }

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    override fun adapter(): Adapter<FetchRecipeAverageRatingData> {
        return AverageRatingAdapter.obj(false)
    }

    override fun document(): String {
        return "query FetchRecipeAverageRating(\$id: Int!) { averageRating: recipe(id: \$id) { rating { average count } } }"
    }

    /**
     * Writes only the name/value pair, so the enclosing JSON object is opened outside this method;
     * the key "id" must match $id in document().
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("id")
        IntAdapter.toJson(writer, customScalarAdapters, id)
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }
        if (o !is FetchRecipeAverageRatingQuery) {
            return false
        }
        if (id != o.id) {
            return false
        }
        return true
    }

    /**
     * Starts from 0, so the hash is id itself (id 42 gives 42), consistent with equals comparing
     * only id.
     */
    override fun hashCode(): Int {
        var result = 0
        result = result * 31 + id
        return result
    }

    override fun id(): String {
        return "ed40b6243380d19e0a5c63ce1b27fa6eadd8c3a6d23bb71cccf395bb769d12ac"
    }

    override fun name(): String {
        return "FetchRecipeAverageRating"
    }

    override fun toString(): String {
        return "FetchRecipeAverageRatingQuery(id=$id)"
    }
}
