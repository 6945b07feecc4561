package app.productcatalog

import app.taxonomy2.TaxonomyProductListModel
import taxonomy.data.DorvaRexRepository

/**
 * A product shelf and its sub-shelves, from the repository (the sub-taxonomy screen).
 */
class DorvaRexReader internal constructor(dorvaRexRepository: DorvaRexRepository) {

  private val repository = dorvaRexRepository

  suspend fun getTaxonomyProductsById(id: Long): TaxonomyProductListModel? = repository.getTaxonomyProductsById(id)
}
