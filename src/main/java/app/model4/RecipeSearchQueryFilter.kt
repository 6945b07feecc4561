/*
 * A search filter: one group name and the values chosen within that group.
 */
package app.model4

public data class RecipeSearchQueryFilter(
  public val filterGroup: String,
  public val filterValues: List<String>,
)
