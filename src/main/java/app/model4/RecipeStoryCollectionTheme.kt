/*
 * Lists the themes a recipe story collection can take, DEFAULT, CHRISTMAS and PRIJSFAVORIETEN,
 * plus UNKNOWN__, which the declared list omits.
 */
package app.model4

import com.apollographql.apollo3.api.EnumType

enum class RecipeStoryCollectionTheme(
  val rawValue: String,
) {
  DEFAULT("DEFAULT"),
  CHRISTMAS("CHRISTMAS"),
  PRIJSFAVORIETEN("PRIJSFAVORIETEN"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    private val type =
        EnumType("RecipeStoryCollectionTheme", listOf("DEFAULT", "CHRISTMAS", "PRIJSFAVORIETEN"))
  }
}
