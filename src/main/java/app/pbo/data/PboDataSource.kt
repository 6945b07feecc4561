package app.pbo.data

import consent3.ConsentStatus
import kotlinx.coroutines.flow.Flow

interface PboDataSource {
    suspend fun saveItems(items: List<ConsentStatus>)
    suspend fun getHeaders(): Set<Pair<String, String>>
    /**
     * Emits the hidden item lists as they change.
     */
    suspend fun getHiddenItems(): Flow<List<String>>
}
