/*
 * Describes the RateRecipe GraphQL mutation, which sets a rating for the recipe with the given id
 * and returns the recipe's rating average and count. id and rating are written as the two Int
 * variables, and the adapter decodes the reply into Data.
 */
package app.graphql3

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import app.graphql.adapters.RatingAdapter2
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql.runtime.ObjectAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.obj

data class RateRecipeMutation(
  val id: Int,
  val rating: Int
) : ObjectAdapter<RateRecipeMutation.Data> {
    override fun adapter(): Adapter<Data> = RatingAdapter2.obj(false)
    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

    /**
     * The alias rating: renames recipeSetMemberRatingV2 in the response, which is why Data exposes
     * it as rating.
     */
    override fun document(): String = "mutation RateRecipe(\$id: Int!, \$rating: Int!) { rating: recipeSetMemberRatingV2(id: \$id, rating: \$rating) { result { average count } } }"
    /**
     * Writes each variable as its name and then its value, in the order the document declares
     * them. Both are required Int! values and non-null Kotlin Ints, so no null case arises.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("id")
        IntAdapter.toJson(writer, customScalarAdapters, id)
        writer.name("rating")
        IntAdapter.toJson(writer, customScalarAdapters, rating)
    }
    override fun id(): String = "ed5027ae8eeb0cb3e8c13d8029ee40e26d93e806d321504a64ba5f0d7bde3070"
    override fun name(): String = "RateRecipe"

    data class Data(
        val rating: Rating
    ) : Mutation.Data

    data class Rating(
        val result: Result
    )

    data class Result(
        val average: Double,
        val count: Int
    )
}
