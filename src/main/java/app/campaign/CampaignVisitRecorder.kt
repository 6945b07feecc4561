/*
 * Pairs a mutable visited flag, initially false, with the visit-counting use case given at
 * construction, adding no logic.
 */
package app.campaign

import app.campaign2.CountCampaignVisitUseCase
import app.campaign2.CountCampaignVisitUseCaseImpl

public class CampaignVisitRecorder(countCampaignVisitUseCase: CountCampaignVisitUseCaseImpl) {
    public var visited: Boolean = false

    public val countCampaignVisitUseCase: CountCampaignVisitUseCaseImpl = countCampaignVisitUseCase
}
