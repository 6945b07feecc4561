package ri0

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Runs queued blocks once its host is at least started: [pendingBlocks] wait until [onStateChanged] sees such a state, then
 * each runs once in [scope]. The host's registry holds the handles that listen to its state.
 */
class ListenerHandle(val host: Host, private val scope: CoroutineScope) {

    val pendingBlocks: MutableList<suspend () -> Unit> = mutableListOf()

    init {
        host.registry.addListener(this)
    }

    fun onStateChanged(state: Lifecycle.State) {
        if (!state.isAtLeast(Lifecycle.State.STARTED)) return
        val blocks = pendingBlocks.toList()
        pendingBlocks.clear()
        blocks.forEach { block -> scope.launch { block() } }
    }

    /** The lifecycle whose state the handles follow. */
    class Host(val registry: Registry, private val lifecycle: Lifecycle) {
        fun currentState(): Lifecycle.State = lifecycle.currentState
    }

    /** The handles listening to a host; each is told the host's new state. */
    class Registry {
        private val listeners = mutableSetOf<ListenerHandle>()

        fun addListener(handle: ListenerHandle) {
            listeners += handle
        }

        fun removeListener(handle: ListenerHandle) {
            listeners -= handle
        }

        fun dispatch(state: Lifecycle.State) {
            listeners.toList().forEach { it.onStateChanged(state) }
        }
    }
}
