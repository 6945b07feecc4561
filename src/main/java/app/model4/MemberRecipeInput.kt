/*
 * Holds a recipe's fields: title and description are required strings, the rest are Optional
 * values, with source the only one given a default of Optional.Absent. Equality and hashing walk
 * the same nine fields in the same order, checking source before author, and toString lists them
 * in that order too.
 */
package app.model4

import com.apollographql.apollo3.api.Optional

/**
 * id, ingredients, preparationSteps, servingsNumber, cookTime and author have no default, so each
 * call must pass Optional.Absent or a present value explicitly.
 */
class MemberRecipeInput(
  val id: Optional<Int?>,
  val title: String,
  val description: String,
  val ingredients: Optional<List<String?>?>,
  val preparationSteps: Optional<List<String?>?>,
  val servingsNumber: Optional<Int?>,
  val cookTime: Optional<Int?>,
  val author: Optional<MemberRecipeAuthorInput?>,
  val source: Optional<RecipeSourceInput?> = Optional.Absent
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is MemberRecipeInput) return false
    if (id != other.id) return false
    if (title != other.title) return false
    if (description != other.description) return false
    // Present lists compare element by element, in order.
    if (ingredients != other.ingredients) return false
    if (preparationSteps != other.preparationSteps) return false
    if (servingsNumber != other.servingsNumber) return false
    if (cookTime != other.cookTime) return false
    if (source != other.source) return false
    if (author != other.author) return false
    return true
  }

  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + title.hashCode()
    result = 31 * result + description.hashCode()
    result = 31 * result + ingredients.hashCode()
    result = 31 * result + preparationSteps.hashCode()
    result = 31 * result + servingsNumber.hashCode()
    result = 31 * result + cookTime.hashCode()
    result = 31 * result + source.hashCode()
    result = 31 * result + author.hashCode()
    return result
  }

  override fun toString(): String =
      "MemberRecipeInput(id=$id, title=$title, description=$description, ingredients=$ingredients, preparationSteps=$preparationSteps, servingsNumber=$servingsNumber, cookTime=$cookTime, source=$source, author=$author)"
}
