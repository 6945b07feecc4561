/*
 * Holds a campaign-visit use case and a visited flag that starts false.
 */
package campaign.visit

import app.campaign2.CountCampaignVisitUseCaseImpl

internal class CampaignVisitLogger(
    private val useCase: CountCampaignVisitUseCaseImpl
) {

    private var visited = false
}
