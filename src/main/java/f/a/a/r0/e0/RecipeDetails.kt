/*
 * Parcelable recipe passed in arguments; servings defaults to zero when omitted.
 */
package f.a.a.r0.e0

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RecipeDetails(
    val id: Long,
    val title: String,
    val preparationSteps: List<String>,
    val servings: Int = 0,
) : Parcelable
