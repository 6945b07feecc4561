/*
 * Holds one taxonomy filter entry: numeric id, name and images.
 */
package app.search2

import app.image.ImageModel

data class TaxonomyFilterModel(
  val id: Long,
  val name: String,
  val images: List<ImageModel>
)
