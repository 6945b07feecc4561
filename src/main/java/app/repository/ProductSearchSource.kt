/*
 * Declares suspend lookups; only recent products and suggestions have concrete return types.
 */
package app.repository

import app.model.MagazineModel

interface ProductSearchSource {
   suspend fun searchProducts(query: String): Any?

   suspend fun getRecentProducts(): List<MagazineModel>

   suspend fun getFavoriteProducts(): Any?

   suspend fun getSuggestions(): MagazineModel
}
