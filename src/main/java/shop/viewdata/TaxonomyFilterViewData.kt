/*
 * One selectable taxonomy filter, with its id, name, image URLs and selection state.
 */
package shop.viewdata

import image.source.ImageSource

data class TaxonomyFilterViewData(
  val id: Long,
  val name: String,
  val images: ImageSource.Urls,
  val isSelected: Boolean
) {
  /**
   * Returns a changed copy, so the original keeps its selection.
   */
  fun withSelected(selected: Boolean): TaxonomyFilterViewData = copy(isSelected = selected)
}
