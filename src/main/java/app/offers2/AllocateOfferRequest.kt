/*
 * Builds the targeted-offer allocation mutation for a campaign and runs it through BaseLoader.
 * AllocateOfferMapper, bound to the same campaign id, turns the response into an OfferResult.
 */
package app.offers2

import com.apollographql.apollo3.api.Optional
import app.graphql3.AllocateTargetedOfferMutation
import app.loyalty.OfferResult
import graphql.BaseLoader

class AllocateOfferRequest(
    campaignId: Int,
    challengeId: Int?,
    selectedAnswerId: Int?,
    requestId: String
) : BaseLoader<OfferResult, AllocateTargetedOfferMutation.Data>(
    operation =
        AllocateTargetedOfferMutation(
            programId = campaignId,
            requestId = Optional.Present(requestId),
            challengeId =
                if (challengeId == null) {
                    /**
                     * A null challenge or answer id becomes Optional.Absent, so the field is left
                     * out of the mutation rather than sent as an explicit null.
                     */
                    Optional.Absent
                } else {
                    Optional.Present(challengeId)
                },
            selectedAnswerId =
                if (selectedAnswerId == null) {
                    Optional.Absent
                } else {
                    Optional.Present(selectedAnswerId)
                }
        ),
    transformer = AllocateOfferMapper(campaignId),
    false,
    8
)
