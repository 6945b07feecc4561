/*
 * Signs in to the omni-channel service whenever a different signed-in member appears after
 * startup. The member flow is filtered down to real changes of member id, and anonymous members
 * are dropped. For each remaining member, one fetch is started with the member's external id. A
 * fetch that is still running blocks new ones. The observation runs in the class's own scope, so
 * the task reports completion at once.
 */
package nl.ah.appie.app.startup

import kotlinx.coroutines.Dispatchers
import app.region.FeatureFlag
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import app.member.holder.ObserveMemberUseCase
import app.model3.ExternalId
import app.region.HasRegionFeatureUseCase
import app.prilanix.OmniChannelUseCase
import app.startup.StartupTask

class RegisterLoginCallbackTask(
    private val hasRegionFeatureUseCase: HasRegionFeatureUseCase,
    private val fetchPrilaNixAssignmentsUseCase: OmniChannelUseCase,
    private val observeMemberUseCase: ObserveMemberUseCase,
) : StartupTask() {
    private var job: Job? = null
    /**
     * The SupervisorJob keeps a failed fetch from cancelling the member observer, which shares
     * this scope.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    override fun run() {
        coroutineScope.launch {
            // Skip the member present at startup; only later changes count as a login.
            observeMemberUseCase()
                .drop(1)
                .distinctUntilChangedBy { it.id }
                .filter { !it.isAnonymous }
                .collectLatest { member ->
                    val prilaNixId = member.externalId(ExternalId.ExternalIdType.PRILANIX).takeIf {
                        // With the region feature off, the id becomes null and the fetch is still
                        // made, with a null omniChannelId.
                        hasRegionFeatureUseCase(FeatureFlag.SITE_SPECT_OMNI_CHANNEL)
                    }
                    // A login that arrives while a fetch is still active gets no fetch of its own;
                    // it is not queued.
                    if (job == null || !job!!.isActive) {
                        job = coroutineScope.launch {
                            startPrilaNixAction(prilaNixId)
                        }
                    }
                }
        }

        complete()
    }

    private suspend fun startPrilaNixAction(prilaNixId: String?) {
        fetchPrilaNixAssignmentsUseCase.fetchOmniChannel(OmniChannelUseCase.RequestParams(omniChannelId = prilaNixId))
    }
}
