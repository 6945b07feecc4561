/*
 * Each suspend call returns a Result2 holding either a typed error or the value, so callers branch
 * on the error type instead of a thrown failure.
 */
package app.fir.api

import app.loyalty.AllocateOfferChallenge
import app.loyalty.OfferResult
import app.loyalty.TargetedOfferChallenge
import app.offers.BelvaTraItem
import app.velvaro.data.AllocationError
import app.velvaro.data.TargetedOfferChallengeError
import result.Result2 as Result

/** A scratch card's offer allocation, the allocated offer and the quiz question (ScratchingAllocationRepository). */
interface AllocationRepository {
    /**
     * The challenge is nullable, so an allocation can be requested without one.
     */
    suspend fun allocateOffer(campaignId: Long, challenge: AllocateOfferChallenge?): Result<AllocationError, OfferResult.OfferSuccess>

    suspend fun fetchOffer(segmentId: String, campaignId: Long): Result<AllocationError, BelvaTraItem>

    /**
     * Failures here use TargetedOfferChallengeError, unlike the two allocation calls above.
     */
    suspend fun fetchTargetedOfferChallenge(campaignId: Long): Result<TargetedOfferChallengeError, TargetedOfferChallenge>
}
