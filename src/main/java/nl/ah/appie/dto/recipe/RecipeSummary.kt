/*
 * Short recipe summary that needs an id, while title, cook time, Nutri-Score and images may be
 * null.
 */
package nl.ah.appie.dto.recipe

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonName

@Keep
data class RecipeSummary(
    val id: Long,
    val title: String? = null,
    val cookTime: Int? = null,
    val nutriScore: NutriScore? = null,
    val recipeImage: List<Image>? = null
) {
    /**
     * Gson matches A to E through JsonName, an alias for SerializedName, while UNSUPPORTED has no
     * alias.
     */
    @Keep
    enum class NutriScore {
        UNSUPPORTED,

        @JsonName("A")
        A,

        @JsonName("B")
        B,

        @JsonName("C")
        C,

        @JsonName("D")
        D,

        @JsonName("E")
        E
    }
}
