/*
 * Records a campaign visit only when both query maps are non-empty and every key-value pair of the
 * first map also appears in the deep-link map.
 */
package pageentries.domain

import app.campaign2.CountCampaignVisitUseCaseImpl
import app.experiment.variation.CampaignType

class CampaignVisitCounter(
    countCampaignVisitUseCase: CountCampaignVisitUseCaseImpl,
) {
    private val countCampaignVisitUseCase = countCampaignVisitUseCase

    suspend fun countCampaignVisit(
        campaignType: CampaignType,
        queryMap: Map<String, String>,
        deepLinkQueryMap: Map<String, String>,
    ) {
        if (queryMap.isEmpty() || deepLinkQueryMap.isEmpty()) {
            return
        }

        val queryEntries = queryMap.entries
        val urlEntries = deepLinkQueryMap.entries
        // Whole pairs are compared: {a=1} inside {a=1, b=2} counts, while {a=2} does not.
        if (urlEntries.containsAll(queryEntries)) {
            // Is Campaign link
            countCampaignVisitUseCase.recordVisit(campaignType)
        }
    }
}
