package favorites3

import almetia.data.AlmeTiaRepository
import almetia.domain.FavoritesRepository

/**
 * Takes the concrete repository but keeps it only as the domain FavoritesRepository interface.
 */
class FavoriteProductsCache(
    favoritesProductRepository: AlmeTiaRepository
) {
    private val favoritesProductRepository: FavoritesRepository = favoritesProductRepository
}
