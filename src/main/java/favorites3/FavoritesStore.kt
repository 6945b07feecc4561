/*
 * Exposes the given AlmeTiaRepository as the read-only repository property, typed as
 * FavoritesRepository.
 */
package favorites3

import almetia.data.DefaultFavoritesProductRepository as AlmeTiaRepository
import domain.FavoritesProductRepository as FavoritesRepository

class FavoritesStore(favoritesRepository: AlmeTiaRepository) {
    val repository: FavoritesRepository = favoritesRepository
}
