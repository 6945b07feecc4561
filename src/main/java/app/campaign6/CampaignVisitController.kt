package app.campaign6

import app.campaign2.CountCampaignVisitUseCase
import app.campaign2.CountCampaignVisitUseCaseImpl

internal class CampaignVisitController(
    countCampaignVisitUseCase: CountCampaignVisitUseCaseImpl,
) {

    /**
     * Exposed as the interface while the constructor requires the concrete implementation.
     */
    val countCampaignVisitUseCase: CountCampaignVisitUseCase = countCampaignVisitUseCase

    /**
     * Starts false and stays so until set by a caller.
     */
    var campaignVisited: Boolean = false

}
