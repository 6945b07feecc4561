/*
 * Describes a selected range facet through optional, untyped min and max bounds.
 */
package app.model4

import com.apollographql.apollo3.api.Optional

class SearchRangeSelectedFacetInput(
  val min: Optional<Any> = Optional.Absent,
  val max: Optional<Any> = Optional.Absent,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is app.model4.SearchRangeSelectedFacetInput) {
      return false
    }

    // Equality defers to the wrapped values. Present(1) and Present(1.0) differ because an Int
    // never equals a Double. Absent also differs from any present bound.
    if (min != other.min) {
      return false
    }

    if (max != other.max) {
      return false
    }

    return true
  }

  /**
   * The hash is min's hash * 31 + max's hash, so swapping the bounds usually changes it.
   */
  override fun hashCode(): Int {
    var result = min.hashCode() * 31
    result = max.hashCode() + result
    return result
  }

  override fun toString(): String =
      "SearchRangeSelectedFacetInput(min=$min, max=$max)"
}
