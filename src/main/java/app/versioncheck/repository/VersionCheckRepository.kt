/*
 * Fetches the support level for the client version and publishes it in resultState.
 * fetchVersionCheckResult returns null once a result is stored, returns the running job if a fetch
 * is active, and otherwise launches a new fetch in appScope.
 */
package app.versioncheck.repository

import app.config.FeatureFlagSource
import logging.Logger as Logger2
import app.version2.VersionStatus
import clientinfo.ClientInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import nl.ah.appie.framework.network.error.RequestException
import versioncheck.network.VersionCheckDataSource

class VersionCheckRepository(
  private val appScope: CoroutineScope,
  private val clientInfo: ClientInfo,
  private val dataSource: VersionCheckDataSource,
  private val timeTravelOverrides: FeatureFlagSource,
) {
  internal val resultState = MutableStateFlow<VersionStatus?>(null)
  internal var fetching = false

  private var fetchJob: Job? = null


  fun fetchVersionCheckResult(): Job? {
    // If data is present do nothing
    if (resultState.value != null) return null

    var job = fetchJob
    // Only start a new fetch when no earlier one is still running
    if (job == null || !job.isActive) {
      // Only RequestException is caught here; any other exception ends the job without touching
      // resultState.
      job = appScope.launch {
        val versionStatus: VersionStatus? = try {
          dataSource.getSupportLevel(clientInfo.version)
        } catch (e: RequestException) {
          Logger2.error(e, "Failed to perform version check call")
          // A failed request leaves resultState null, so the next call fetches again.
          null
        }
        resultState.value = versionStatus
      }
      fetchJob = job
    }

    return job
  }
}
