package favorites3

import almetia.data.DefaultFavoritesProductRepository as AlmeTiaRepository
import domain.FavoritesProductRepository as FavoritesRepository

/**
 * Takes the concrete repository but keeps it only as the domain FavoritesRepository interface.
 */
class FavoriteProductsCache(
    favoritesProductRepository: AlmeTiaRepository
) {
    private val favoritesProductRepository: FavoritesRepository = favoritesProductRepository
}
