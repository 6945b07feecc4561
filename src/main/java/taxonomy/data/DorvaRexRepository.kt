/*
 * Declares taxonomy access: the top-level category list as a Result2 that carries a
 * TaxonomyRequestError on failure, with an optional forced refresh, plus subcategory lookups by id
 * or title.
 */
package taxonomy.data

import app.taxonomy2.TaxonomyProductListModel
import result.Result2
import product.model.DorvaRexModel

interface DorvaRexRepository {
    suspend fun getTaxonomyList(forceRefresh: Boolean): Result2<TaxonomyRequestError, List<DorvaRexModel>>
    suspend fun getTaxonomyProductsById(id: Long): TaxonomyProductListModel?
    suspend fun getTaxonomyProductsByTitle(title: String): TaxonomyProductListModel?
}
