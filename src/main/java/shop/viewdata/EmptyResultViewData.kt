/*
 * A closed set of empty-result states. Each one exposes its title, subtitle and button text as
 * resource strings, plus a full-height flag. Both variants carry the same three strings, so code
 * can tell them apart only by their subtype.
 */
package shop.viewdata

import com.eldevex.albertheijn.R

import app.label.text.ResourceString

sealed interface EmptyResultViewData : ViewData {
  val title: ResourceString
  val subtitle: ResourceString
  val buttonText: ResourceString
  val useFullHeight: Boolean

  /**
   * The strings are body properties, so they are left out of equals, hashCode and copy. Two
   * instances are equal when useFullHeight matches.
   */
  data class DefaultFilterProductSearchEmptyResultViewData(
    override val useFullHeight: Boolean,
  ) : EmptyResultViewData {
    override val title: ResourceString = ResourceString(R.string.filtersheet_noresults_title)
    override val subtitle: ResourceString = ResourceString(R.string.filtersheet_noresults_body)
    override val buttonText: ResourceString = ResourceString(R.string.filtersheet_noresults_button)
  }

  data class BelgiumFilterProductSearchEmptyResultViewData(
    override val useFullHeight: Boolean,
  ) : EmptyResultViewData {
    override val title: ResourceString = ResourceString(R.string.filtersheet_noresults_title)
    override val subtitle: ResourceString = ResourceString(R.string.filtersheet_noresults_body)
    override val buttonText: ResourceString = ResourceString(R.string.filtersheet_noresults_button)
  }
}
