package app.graphql3

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import app.graphql.adapters.RecipeCollectionCreateCategoryAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Mutation that creates a recipe collection under the given name and reads back only the new
 * collection's integer id.
 */
class CreateRecipeCollectionMutation(val name: String) : Mutation<CreateRecipeCollectionMutation.CreateRecipeCollectionData> {

    /**
     * Hash identifying this operation's document; it must be regenerated with any edit to
     * document(), since the two are matched to each other.
     */
    override fun id(): String = "340dfb9a6d748b9cb69dd2f2fdcc6d88aec653efd089f2ed119174b1ba5e29dd"

    override fun name(): String = "CreateRecipeCollection"

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

    override fun adapter(): Adapter<CreateRecipeCollectionData> = RecipeCollectionCreateCategoryAdapter.obj()

    /**
     * Only result.id is selected, so the returned data holds nothing but the new id; reading more
     * fields needs the selection, the data classes and the adapter changed together.
     */
    override fun document(): String = "mutation CreateRecipeCollection(\$name: String!) { recipeCollectionCreateCategoryV2(name: \$name) { result { id } } }"

    /**
     * The name is required by the document as String!, so it is always written and never omitted.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, this.name)
    }

    override fun toString(): String = "CreateRecipeCollectionMutation(name=${this.name})"

    /**
     * Equality rests on the name alone: two requests creating a collection with the same name are
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreateRecipeCollectionMutation) return false

        if (this.name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        var hash0 = 0

        hash0 = hash0 * 31 + this.name.hashCode()

        return hash0
    }

    /**
     * The created-collection field is non-null here, so the response must carry it for parsing to
     * succeed.
     */
    class CreateRecipeCollectionData(
        val recipeCollectionCreateCategoryV2: RecipeCollectionCreateCategoryV2,
    ) : Mutation.Data {

        override fun toString(): String = "Data(recipeCollectionCreateCategoryV2=${this.recipeCollectionCreateCategoryV2})"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CreateRecipeCollectionData) return false

            if (this.recipeCollectionCreateCategoryV2 != other.recipeCollectionCreateCategoryV2) return false

            return true
        }

        override fun hashCode(): Int {
            var hash0 = 0

            hash0 = hash0 * 31 + this.recipeCollectionCreateCategoryV2.hashCode()

            return hash0
        }
    }

    class RecipeCollectionCreateCategoryV2(
        val result: RecipeCollectionResult,
    ) {

        override fun toString(): String = "RecipeCollectionCreateCategoryV2(result=${this.result})"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RecipeCollectionCreateCategoryV2) return false

            if (this.result != other.result) return false

            return true
        }

        override fun hashCode(): Int {
            var hash0 = 0

            hash0 = hash0 * 31 + this.result.hashCode()

            return hash0
        }
    }

    /**
     * Holds the id of the created collection as an Int.
     */
    class RecipeCollectionResult(
        val id: Int,
    ) {

        override fun toString(): String = "Result(id=${this.id})"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RecipeCollectionResult) return false

            if (this.id != other.id) return false

            return true
        }

        override fun hashCode(): Int {
            var hash0 = 0

            hash0 = hash0 * 31 + this.id.hashCode()

            return hash0
        }
    }
}
