/*
 * Turns the targeted-offer allocation mutation response into an OfferResult for one campaign.
 * AllocateOfferRequest builds the mutation and gives BaseLoader an instance of this mapper bound
 * to the same campaign id, so the mapper reads only the response data and ignores the error list.
 */
package app.offers2

import app.graphql3.AllocateTargetedOfferMutation
import logging.Logger as Logger2
import app.loyalty.OfferResult
import app.model4.TargetedOfferAllocationErrorReason
import java.util.UUID

class AllocateOfferMapper(
    private val campaignId: Int
) : (AllocateTargetedOfferMutation.Data, List<Any?>) -> OfferResult {
    override fun invoke(
        data: AllocateTargetedOfferMutation.Data,
        errors: List<Any?>
    ): OfferResult {
        val allocation = data.targetedOfferAllocate
        // The error reason is checked first, so the two known reasons win even if an offer is also
        // present. Any other reason, including none, falls through to the offer check.
        return when (allocation.errorReason) {
            TargetedOfferAllocationErrorReason.NO_OFFER_AVAILABLE -> {
                Logger2.log("Allocate offer failed for campaign: $campaignId, no offers available")
                OfferResult.NoOfferAvailable
            }

            TargetedOfferAllocationErrorReason.WRONG_CHALLENGE_ANSWER -> {
                OfferResult.OfferWrongAnswer
            }

            else -> {
                val targetedOffer = allocation.targetedOffer
                if (targetedOffer != null) {
                    val externalIds = targetedOffer.externalIds
                    val offerId =
                        try {
                            // The offer id is not a UUID type, so it is converted to text first. A
                            // malformed value is logged and gives a null offerId instead of
                            // failing the whole allocation.
                            UUID.fromString(externalIds.offerId.toString())
                        } catch (e: IllegalArgumentException) {
                            Logger2.error(e)
                            null
                        }
                    OfferResult.OfferSuccess(
                        offerId = offerId,
                        campaignId = campaignId,
                        segmentId = externalIds.hqId
                    )
                } else {
                    // No offer and no known reason means a general error, and only the server's
                    // message is logged.
                    Logger2.log(
                        "Allocate offer failed for campaign: $campaignId, error: "
                            + allocation.errorMessage
                    )
                    OfferResult.OfferGeneralError
                }
            }
        }
    }
}
