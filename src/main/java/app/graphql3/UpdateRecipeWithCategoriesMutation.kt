/*
 * Defines the mutation that assigns one recipe of a given type to a set of categories.
 * serializeVariables writes all three variables in order. The parsed Data returns only the id of
 * the assignment's result.
 */
package app.graphql3

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import app.graphql.adapters.RecipeCollectionAssignAdapter
import app.model4.CollectionCategoryRecipeType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

/**
 * All three values are required. They match the non-null declarations Int!,
 * CollectionCategoryRecipeType! and [Int!]! in the document.
 */
data class UpdateRecipeWithCategoriesMutation(
    val recipeId: Int,
    val recipeType: CollectionCategoryRecipeType,
    val categoryIds: List<Int>
) : Mutation<UpdateRecipeWithCategoriesMutation.Data> {
    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

    override fun adapter(): Adapter<Data> = RecipeCollectionAssignAdapter.obj(false)

    /**
     * Only id is selected in the document, so it is the only value returned.
     */
    data class Result(
        val id: Int
    )

    data class Data(
        val recipeCollectionAssignRecipeToCategories: RecipeCollectionAssignRecipeToCategories
    ) : Mutation.Data

    data class RecipeCollectionAssignRecipeToCategories(
        val result: Result
    )

    /**
     * The $recipeType variable is passed to the server argument named collectedRecipeType, so the
     * variable name and the argument name differ.
     */
    override fun document(): String = "mutation UpdateRecipeWithCategories(\$recipeId: Int!, \$recipeType: CollectionCategoryRecipeType!, \$categoryIds: [Int!]!) { recipeCollectionAssignRecipeToCategories(recipeId: \$recipeId, categoryIds: \$categoryIds, collectedRecipeType: \$recipeType) { result { id } } }"

    override fun id(): String = "b8bd0774c52a39554be2e9ff3f0fd3c4a5864fea1d243e5fed31f1b506fb6795"

    override fun name(): String = "UpdateRecipeWithCategories"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("recipeId")
        IntAdapter.toJson(writer, customScalarAdapters, recipeId)
        writer.name("recipeType")
        // Enum variables are sent as their raw GraphQL value
        writer.value(recipeType.rawValue)
        writer.name("categoryIds")
        // The list adapter writes a JSON array: categoryIds of [3, 7] becomes "categoryIds":[3,7],
        // and an empty list writes [].
        IntAdapter.list().toJson(writer, customScalarAdapters, categoryIds)
    }
}
