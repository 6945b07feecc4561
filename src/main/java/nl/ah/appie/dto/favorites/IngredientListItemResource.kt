/*
 * Describes one ingredient entry in a favorites list. Every field has a default, and the Type enum
 * is read from the JSON string values given in each annotation.
 */
package nl.ah.appie.dto.favorites

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class IngredientListItemResource(
    val listItemId: Long? = null,
    val position: Int = 0,
    val quantity: Int = 0,
    val recipeIngredient: ListRecipeIngredientItem = ListRecipeIngredientItem(),
    val sourceCode: String = "",
    val sourceId: Long? = null,
    val type: Type = Type.NOTE,
) {
    @Keep
    enum class Type {
        /**
         * This constant has no SerializedName, so Gson matches it by its own constant name.
         */
        UNSUPPORTED,
        @SerializedName("NOTE") NOTE,
        @SerializedName("GROUP") GROUP,
        @SerializedName("SHOPPABLE") SHOPPABLE,
        @SerializedName("REFERENCE") REFERENCE,
    }
}
