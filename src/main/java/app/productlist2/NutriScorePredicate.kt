/*
 * Matches a filter group whose id is exactly "nutriscore".
 */
package app.productlist2

import filter.FilterGroup

internal class NutriScorePredicate : (FilterGroup) -> Boolean {
  override fun invoke(category: FilterGroup): Boolean {
    return category.id == "nutriscore"
  }
}
