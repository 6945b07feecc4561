/*
 * Keeps the campaign visit use case together with a mutable flag that marks a visit as counted.
 */
package app.weekmenu.search

import app.campaign2.CountCampaignVisitUseCase
import app.campaign2.CountCampaignVisitUseCaseImpl

class CampaignVisitTracker(countCampaignVisitUseCase: CountCampaignVisitUseCaseImpl) {
    val countCampaignVisitUseCase: CountCampaignVisitUseCase = countCampaignVisitUseCase
    var visitCounted = false
}
