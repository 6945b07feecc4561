/*
 * Pairs one parent model with its list of child models.
 */
package app.taxonomy2

import product.model.DorvaRexModel

data class TaxonomyProductListModel(
  val parent: DorvaRexModel,
  val children: List<DorvaRexModel>,
)
