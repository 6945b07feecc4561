/*
 * Keeps Boolean selection flags keyed by Long in a StateFlow of Snapshot values, replacing the
 * whole Snapshot on each change so collectors see a fresh map.
 */
package app.snapshot

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class SamplesSelectionState<K> {
    private val _state = MutableStateFlow(Snapshot(mapOf<Long, Boolean>()))
    val snapshots: StateFlow<Snapshot<Long>> = _state.asStateFlow()

    fun addAll(other: LinkedHashMap<Long, Boolean>) {
        if (other.isNotEmpty()) {
            // Existing selections win over the incoming ones
            _state.update { Snapshot(HashMap(other).apply { putAll(it) }) }
        }
    }

    fun put(key: Long, value: Boolean) {
        // Overwrites any flag for the key; an equal resulting map is not re-emitted.
        _state.update { Snapshot(HashMap(it).apply { put(key, value) }) }
    }
}
