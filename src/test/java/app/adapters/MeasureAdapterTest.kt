/*
 * Writes a RecipeShoppableIngredientName through MeasureAdapter into a MapJsonWriter and compares
 * the resulting map. The checks show that plural is written only when its Optional is Present.
 */
package app.adapters

import app.model4.RecipeShoppableIngredientName
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.MapJsonWriter
import org.junit.Assert.assertEquals
import org.junit.Test

class MeasureAdapterTest {
    /**
     * MapJsonWriter builds a Kotlin map rather than text, so the assertions compare maps and key
     * order plays no part.
     */
    private fun written(name: RecipeShoppableIngredientName): Any? {
        val writer = MapJsonWriter()
        writer.beginObject()
        MeasureAdapter.toJson(writer, CustomScalarAdapters.Empty, name)
        writer.endObject()
        return writer.root()
    }

    @Test
    fun anIngredientNameSendsItsPluralOnlyWhenOneIsGiven() {
        assertEquals(mapOf("singular" to "ui"), written(RecipeShoppableIngredientName("ui")))
        assertEquals(
            mapOf("singular" to "ui", "plural" to "uien"),
            written(RecipeShoppableIngredientName("ui", Optional.Present("uien"))),
        )
        // Present(null) still writes the plural key, with a null value, whereas the one-argument
        // form leaves the key out.
        assertEquals(
            mapOf("singular" to "ui", "plural" to null),
            written(RecipeShoppableIngredientName("ui", Optional.Present(null))),
        )
    }
}
