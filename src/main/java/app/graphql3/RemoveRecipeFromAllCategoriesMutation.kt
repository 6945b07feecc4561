/*
 * Describes a GraphQL mutation that removes one recipe, identified by id and recipe type, from
 * every collection category that holds it. serializeVariables writes both required variables, and
 * adapter parses the response into Data, whose single Boolean result reports the outcome.
 */
package app.graphql3

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import app.graphql.adapters.RemoveRecipeFromCategoriesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter
import app.model4.CollectionCategoryRecipeType
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.obj

data class RemoveRecipeFromAllCategoriesMutation(
    val recipeId: Int,
    val recipeType: CollectionCategoryRecipeType
) : Mutation<RemoveRecipeFromAllCategoriesMutation.Data> {
    override fun document(): String =
        "mutation RemoveRecipeFromAllCategories(\$recipeId: Int!, \$recipeType: CollectionCategoryRecipeType!) { recipeCollectionRemoveRecipeFromCategoriesV3(recipeId: \$recipeId, collectedRecipeType: \$recipeType) { result } }"

    override fun name(): String = "RemoveRecipeFromAllCategories"

    override fun id(): String =
        "7fc9a1cb0a2ed00d37ef18cfc869b03b094cbc5d88d235eb12939c0882d6e86d"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("recipeId")
        IntAdapter.toJson(writer, customScalarAdapters, recipeId)
        writer.name("recipeType")
        // The enum is written directly as its raw string value, with no adapter, so rawValue has
        // to match the server's enum name.
        writer.value(recipeType.rawValue)
    }

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

    override fun adapter(): Adapter<Data> {
        return RemoveRecipeFromCategoriesAdapter.obj(false)
    }

    data class Data(
        val recipeCollectionRemoveRecipeFromCategoriesV3: RecipeCollectionRemoveRecipeFromCategoriesV3
    ) : Mutation.Data

    data class RecipeCollectionRemoveRecipeFromCategoriesV3(
        val result: Boolean
    )

}
