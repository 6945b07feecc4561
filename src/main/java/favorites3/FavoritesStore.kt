package favorites3

import almetia.data.AlmeTiaRepository
import almetia.domain.FavoritesRepository

/**
 * Takes the concrete repository but stores it as the FavoritesRepository interface.
 */
class FavoritesStore(favoritesRepository: AlmeTiaRepository) {
    private val favoritesRepository: FavoritesRepository = favoritesRepository
}
