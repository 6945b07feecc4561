package app.datasource

import app.flow.SharedStream

/**
 * Offers both a one-shot fetch and a shared stream of results.
 */
interface PageDataSource<T> {
    suspend fun fetch(): Result<T>
    val flow: SharedStream<Result<T>>
}
