/*
 * Describes one week menu entry: a day plus an optional product and recipe, each given by id and
 * by details. Gson reads the day through the nested enum's names, Monday is the default, and the
 * rest default to null.
 */
package nl.ah.appie.dto.recipe

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as JsonName

@Keep
data class WeekMenuItem(
val dayOfWeek: DayOfWeek = DayOfWeek.MONDAY,
val product: ProductCard? = null,
val productId: Long? = null,
val recipeDetails: RecipeSummary? = null,
val recipeId: Long? = null,
) {
    @Keep
    enum class DayOfWeek {
        UNSUPPORTED,

        @JsonName("MONDAY") MONDAY,

        @JsonName("TUESDAY") TUESDAY,

        @JsonName("WEDNESDAY") WEDNESDAY,

        @JsonName("THURSDAY") THURSDAY,
        
        @JsonName("FRIDAY") FRIDAY,

        @JsonName("SATURDAY") SATURDAY,

        @JsonName("SUNDAY") SUNDAY,
    }
}
