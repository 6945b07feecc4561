/*
 * Sends only the last element of each list downstream, and an empty list throws
 * NoSuchElementException.
 */
package app.auth.cookies

import kotlinx.coroutines.flow.FlowCollector

internal class MapCollector(
    private val downstream: FlowCollector<Any>
) : FlowCollector<List<Any>> {
    override suspend fun emit(value: List<Any>) {
        downstream.emit(value.last())
    }
}
