/*
 * Hands out a DefaultStoresRepository through the StoresRepository interface; the field is
 * private, so getRepository is the only access.
 */
package app.receiver

import app.stores.DefaultStoresRepository
import app.stores.StoresRepository

class StoresRepositoryProvider(
    storesRepository: DefaultStoresRepository,
) {
    private val repository: StoresRepository = storesRepository

    fun getRepository(): StoresRepository {
        return repository
    }
}
