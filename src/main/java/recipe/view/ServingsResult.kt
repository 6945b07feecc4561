/*
 * The outcome of picking servings: either a new count or no result.
 */
package recipe.view

sealed interface ServingsResult {

    data class NewServingsResult(val servings: Int) : ServingsResult
    data object NoResult : ServingsResult
}
