package app.datasource

import kotlinx.coroutines.flow.SharedFlow as SharedStream

/**
 * Offers both a one-shot fetch and a shared stream of results.
 */
interface PageDataSource<T> {
    suspend fun fetch(): Result<T>
    val flow: SharedStream<Result<T>>
}
