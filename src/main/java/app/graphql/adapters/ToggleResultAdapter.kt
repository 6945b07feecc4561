/*
 * Reads and writes the outcome of the save-shoppable-recipe mutation: a required boolean result
 * and an optional error message.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.SaveShoppableRecipeMutation

object ToggleResultAdapter : Adapter<SaveShoppableRecipeMutation.RecipeShoppableSaveSelectionV2> {
    /**
     * errorMessage comes first here, so it is branch 0 in fromJson and is written first by toJson.
     */
    val RESPONSE_NAMES = listOf("errorMessage", "result")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SaveShoppableRecipeMutation.RecipeShoppableSaveSelectionV2 {
        var errorMessage: String? = null
        var result: Boolean? = null

        loop@while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> errorMessage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // BooleanAdapter does not accept JSON null, so result is set only from a real true
                // or false.
                1 -> result = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // If result never arrived, the !! throws; an errorMessage alone is not enough to build the
        // selection.
        return SaveShoppableRecipeMutation.RecipeShoppableSaveSelectionV2(
                errorMessage = errorMessage,
                result = result!!
        )
    }

    /**
     * Writes errorMessage even when it is null, then result.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SaveShoppableRecipeMutation.RecipeShoppableSaveSelectionV2) {
        writer.name("errorMessage")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.errorMessage)
        writer.name("result")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.result)
    }
}
