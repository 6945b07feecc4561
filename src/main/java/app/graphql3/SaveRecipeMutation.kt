/*
 * Describes a GraphQL mutation that saves a member's recipe and returns a status, an optional
 * error message and the id of the saved recipe. RecipeInputAdapter writes the whole
 * MemberRecipeInput as one variable, and RecipeSaveMemberRecipeAdapter reads the reply into Data.
 */
package app.graphql3

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import app.adapters.RecipeInputAdapter
import app.graphql.adapters.RecipeSaveMemberRecipeAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter
import app.model4.MemberRecipeInput
import app.model4.MutationResultStatus
import com.apollographql.apollo3.api.obj

data class SaveRecipeMutation(
    val recipe: MemberRecipeInput
) : Mutation<SaveRecipeMutation.Data> {
    override fun document(): String =
        "mutation SaveRecipe(\$recipe: MemberRecipeInput!) { recipeSaveMemberRecipe(memberRecipe: \$recipe) { status errorMessage result { id } } }"

    override fun name(): String = "SaveRecipe"

    override fun id(): String =
        "a29db893eb5213a5653a78477e318450e0cce842841397ad95c8e6b9da352f37"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("recipe")
        // The recipe is declared non-null in the query, so it is written on every call with no
        // Optional check.
        RecipeInputAdapter.obj(false).toJson(writer, customScalarAdapters, recipe)
    }

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

    override fun adapter(): Adapter<Data> {
        return RecipeSaveMemberRecipeAdapter.obj(false)
    }

    data class Data(
        val recipeSaveMemberRecipe: RecipeSaveMemberRecipe
    ) : Mutation.Data

    data class RecipeSaveMemberRecipe(
        val status: MutationResultStatus,
        val errorMessage: String?,
        val result: Result?
    )

    data class Result(
        val id: Int
    )

}
