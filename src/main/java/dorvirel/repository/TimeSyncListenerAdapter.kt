/*
 * Adapts the repository to a FlowCollector, so every emitted Unit triggers renew.
 */
package dorvirel.repository

import kotlinx.coroutines.flow.FlowCollector

class TimeSyncListenerAdapter(
  private val repository: DefaultTimeSyncRepository,
) : FlowCollector<Unit> {

  override suspend fun emit(value: Unit) {
    repository.renew()
  }
}
