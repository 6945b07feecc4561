/*
 * Holds a list's id, title, type and items, with the Type constants mapped to JSON strings through
 * Gson's SerializedName.
 */
package nl.ah.appie.dto.favorites

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonName

@Keep
data class GroceryList(
    val id: String,
    val title: String,
    val type: Type,
    val items: List<GroceryItem>
) {

    @Keep
    enum class Type {
        /**
         * Has no JsonName, so Gson matches it by its constant name.
         */
        UNSUPPORTED,

        @JsonName("FAVORITE")
        FAVORITE,

        @JsonName("SHARED")
        SHARED
    }
}
