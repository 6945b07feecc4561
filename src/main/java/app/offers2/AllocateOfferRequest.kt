package app.offers2

import com.apollographql.apollo3.api.Optional
import app.graphql3.AllocateTargetedOfferMutation
import app.loyalty.OfferResult
import graphql.BaseLoader

/**
 * Builds the allocate mutation for one campaign and maps its response with AllocateOfferMapper
 * bound to the same campaign id.
 */
class AllocateOfferRequest(
    campaignId: Int,
    selectedAnswerId: Int?,
    challengeId: Int?,
    requestId: String
) : BaseLoader<OfferResult, AllocateTargetedOfferMutation.Data>(
    query =
        AllocateTargetedOfferMutation(
            programId = campaignId,
            requestId = Optional.Present(requestId),
            challengeId =
                if (challengeId == null) {
                    /**
                     * A null challenge leaves the variable out of the request instead of sending
                     * an explicit null.
                     */
                    Optional.Absent
                } else {
                    Optional.Present(challengeId)
                },
            answerId =
                if (selectedAnswerId == null) {
                    // Same for the answer: absent when no answer was chosen.
                    Optional.Absent
                } else {
                    Optional.Present(selectedAnswerId)
                }
        ),
    baseMapper = AllocateOfferMapper(campaignId),
    false,
    8
)
