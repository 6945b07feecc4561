/*
 * Forwards variation, seen and visit calls straight to PrilaNixRepository, each as a suspending
 * call.
 */
package app.campaign2

import app.devicefilter.PrilaNixRepository
import app.experiment.variation.CampaignType
import app.experiment.variation.Experiment as Permission

class CountCampaignVisitUseCaseImpl(private val prilaNixRepository: PrilaNixRepository) :
    CountCampaignVisitUseCase {
    /**
     * Calls applyVariation once per argument, in argument order; passing no campaigns does
     * nothing.
     */
    suspend operator fun invoke(vararg campaigns: Permission) {
        campaigns.forEach { permission ->
            prilaNixRepository.applyVariation(permission)
        }
    }

    /**
     * Passes the whole id array to markSeen in a single call.
     */
    suspend fun recordVisitIds(permissionIds: IntArray) {
        prilaNixRepository.markSeen(permissionIds)
    }

    suspend fun recordVisit(permissionCampaignType: CampaignType) {
        prilaNixRepository.recordVisit(permissionCampaignType)
    }
}
