/*
 * Load-state lane item; each NetworkFailure gets a random UUID id unless given.
 */
package app.entrypoint

import java.util.UUID

sealed class EntryPointLoadState : EntryPointItem {
    data class NetworkFailure(val id: String = UUID.randomUUID().toString()) : EntryPointLoadState()
}
