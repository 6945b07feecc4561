/*
 * Represents grades A to E as constants with matching raw strings; the companion EnumType lists
 * those five and not UNKNOWN__.
 */
package app.model4

import com.apollographql.apollo3.api.EnumType

public enum class RecipeNutriScore(public val rawValue: String) {
  A("A"),
  B("B"),
  C("C"),
  D("D"),
  E("E"),
  UNKNOWN__("UNKNOWN__");

  public companion object {
    public val type: EnumType = EnumType(
          name = "RecipeNutriScore",
          values = listOf("A", "B", "C", "D", "E")
        )
  }
}
