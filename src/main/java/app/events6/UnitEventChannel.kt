/*
 * Each refresh() emits Unit to collectors of snapshot; with no replay or buffer, an emission made
 * while nobody collects is lost.
 */
package app.events6

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import refresh.api.Refreshable

class UnitEventChannel : Refreshable {
    val channel: MutableSharedFlow<Unit> = MutableSharedFlow()

    override val snapshot: SharedFlow<Unit> = channel.asSharedFlow()

    override suspend fun refresh() {
        channel.emit(Unit)
    }
}
