/*
 * Wraps the selected values of a facet as an untyped list, compared by content.
 */
package app.model4

class SearchValuesSelectedFacetInput(
  val values: List<Any>,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is app.model4.SearchValuesSelectedFacetInput) {
      return false
    }

    if (values != other.values) {
      return false
    }

    return true
  }

  /**
   * Reuses the list's hash, which matches equals because both depend on element order and content.
   */
  override fun hashCode(): Int = values.hashCode()

  /**
   * Builds the same "Name(field=value)" form as the other classes, printing the list with its own
   * toString.
   */
  override fun toString(): String {
    val result = StringBuilder()
    result.append("SearchValuesSelectedFacetInput(values=")
    result.append(values)
    result.append(")")
    return result.toString()
  }
}
