/*
 * Exposes a DefaultStoresRepository typed as the StoresRepository interface, both as an internal
 * property and through getRepository.
 */
package app.receiver

import app.stores.DefaultStoresRepository
import app.stores.StoresRepository

class StoresRepositoryHolder(
    storesRepository: DefaultStoresRepository,
) {
    internal val repository: StoresRepository = storesRepository

    fun getRepository(): StoresRepository {
        return repository
    }
}
