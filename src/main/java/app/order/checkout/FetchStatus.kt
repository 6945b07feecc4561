/*
 * Holds one trigger's attempt count and active flag; fetchLatest casts triggers to it.
 */
package app.order.checkout

class FetchStatus(
    val attempts: Int,
    val isActive: Boolean
)
