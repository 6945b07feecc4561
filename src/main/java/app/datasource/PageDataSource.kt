package app.datasource

import kotlinx.coroutines.flow.SharedFlow as SharedStream

/**
 * Offers both a one-shot fetch and a shared stream that signals each fetch.
 */
interface PageDataSource {
    suspend fun fetch()
    val flow: SharedStream<Unit>
}
