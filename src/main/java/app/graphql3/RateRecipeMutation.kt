package app.graphql3

import app.graphql.adapters.RatingAdapter2
import app.graphql.json.JsonWriter
import app.graphql.runtime.Adapter2
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.ObjectAdapter
import app.graphql.runtime.Operation.OperationData

data class RateRecipeMutation(
  val id: Int,
  val rating: Int
) : ObjectAdapter<RateRecipeMutation.Data> {
    override fun adapter(): Adapter2 = Adapters.obj(RatingAdapter2, false)
    /**
     * The server field recipeSetMemberRatingV2 is aliased to "rating", which is why Data exposes a
     * property named rating.
     */
    override fun document(): String = "mutation RateRecipe(\$id: Int!, \$rating: Int!) { rating: recipeSetMemberRatingV2(id: \$id, rating: \$rating) { result { average count } } }"
    /**
     * Both variables are declared Int! in the document, so both are always written, in declaration
     * order.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("id")
        Adapters.IntAdapter.toJson(writer, customScalarAdapters, id)
        writer.name("rating")
        Adapters.IntAdapter.toJson(writer, customScalarAdapters, rating)
    }
    override fun id(): String = "ed5027ae8eeb0cb3e8c13d8029ee40e26d93e806d321504a64ba5f0d7bde3070"
    override fun name(): String = "RateRecipe"

    data class Data(
        val rating: Rating
    ) : OperationData

    data class Rating(
        val result: Result
    )

    /**
     * Holds the recipe's rating summary after the new rating is applied: the average as a Double
     * and the number of ratings.
     */
    data class Result(
        val average: Double,
        val count: Int
    )
}
