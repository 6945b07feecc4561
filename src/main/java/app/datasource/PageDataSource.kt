package app.datasource

import kotlinx.coroutines.flow.SharedFlow

/**
 * Offers both a one-shot fetch and a shared stream that signals each fetch.
 */
interface PageDataSource {
    suspend fun fetch()
    val flow: SharedFlow<Unit>
}
