/*
 * Wraps one loyalty-program load in a cold flow, repeated on each collection with refresh set. A
 * failed Result is rethrown, a Finished campaign throws DigitalCampingFinishedException with its
 * title, and any other status emits the details once.
 */
package fenvovan

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.loyalty.CampaignDetails
import nl.ah.appie.domaindata.velvaro.domain.exception.DigitalCampingFinishedException

class LoyaltyProgramFlow internal constructor(
    private val useCases: GetScratchCampaignUseCase,
    private val campaignId: Long,
) {

    operator fun invoke(): Flow<CampaignDetails?> = flow {
        val campaignResult = useCases.getLoyaltyProgramUseCase.getLoyaltyProgram(
            programId = campaignId,
            refresh = true,
        ).getOrThrow()

        when (campaignResult.status) {
            CampaignDetails.CampaignKind.Finished -> throw DigitalCampingFinishedException(
                campaignName = campaignResult.title,
            )

            else -> emit(campaignResult)
        }
    }
}
