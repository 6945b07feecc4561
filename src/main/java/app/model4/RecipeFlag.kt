/*
 * Names six recipe flags, each tied to its raw string; the companion EnumType lists all six and
 * leaves out the UNKNOWN__ constant.
 */
package app.model4

import com.apollographql.apollo3.api.EnumType

public enum class RecipeFlag(public val rawValue: String) {
  LACTOSE_FREE("LACTOSE_FREE"),
  GLUTEN_FREE("GLUTEN_FREE"),
  KETO("KETO"),
  LOW_CALORIES("LOW_CALORIES"),
  LOW_CARBS("LOW_CARBS"),
  PROTEIN_RICH("PROTEIN_RICH"),
  UNKNOWN__("UNKNOWN__");

  public companion object {
    public val type: EnumType = EnumType(
          name = "RecipeFlag",
          values = listOf("LACTOSE_FREE", "GLUTEN_FREE", "KETO", "LOW_CALORIES", "LOW_CARBS",
              "PROTEIN_RICH")
        )
  }
}
