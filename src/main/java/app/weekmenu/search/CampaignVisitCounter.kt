/*
 * Holds the campaign visit use case along with a flag that records whether the visit was already
 * counted.
 */
package app.weekmenu.search

import app.campaign2.CountCampaignVisitUseCase
import app.campaign2.CountCampaignVisitUseCaseImpl

class CampaignVisitCounter(
    countCampaignVisitUseCase: CountCampaignVisitUseCaseImpl
) {
    val countCampaignVisitUseCase: CountCampaignVisitUseCase = countCampaignVisitUseCase
    var visitCounted = false
}
