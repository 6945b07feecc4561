/*
 * Implements AllocationRepository, using the GraphQL client to allocate offers and load targeted
 * offer challenges, and the bonus API to fetch one offer for a segment. Each method runs its
 * remote call inside runCatching and then turns the outcome into a typed error, logging any
 * failure. One session id per instance is sent with each allocation request and is replaced only
 * after a success, so a retry after a failure reuses the same id.
 */
package app.velvaro.data

import app.bonus.activation.BonusActivationMapper
import app.fir.api.AllocationRepository
import app.offers2.AllocateOfferRequest
import app.graphql3.TargetedOfferChallengeQuery
import app.loyalty.AllocateOfferChallenge
import app.loyalty.ChallengeResult2 as ChallengeResult
import app.mapping.ItemListMapper
import app.offers2.ItemRequest
import app.loyalty.OfferResult
import app.loyalty.TargetedOfferChallenge
import app.loyalty.TargetedOfferChallengeAnswer
import app.offers.BelvaTraItem
import bonus.api.BonusApi
import app.holder.InstanceHolder
import graphql.GraphQLClient
import java.util.UUID
import logging.Logger
import result.Result2 as Result
import result.flatMap
import result.runCatching
import result.mapError

class ScratchingAllocationRepository(
  private val bonusApi: BonusApi,
  private val graphQLClient: GraphQLClient
) : AllocationRepository {

  /**
   * Set to a random UUID at construction and read or replaced only by allocateOffer.
   */
  private var sessionId: String = UUID.randomUUID().toString()

  override suspend fun allocateOffer(
    campaignId: Long,
    challenge: AllocateOfferChallenge?
  ): Result<AllocationError, OfferResult.OfferSuccess> {
    val response = runCatching {
      graphQLClient.operationCall(
        AllocateOfferRequest(
          campaignId.toInt(),
          challenge?.challengeId,
          challenge?.answerId,
          sessionId
        )
      )
    }

    return when (response) {
      is Result.Success -> {
        when (val result = response.value) {
          is OfferResult.OfferSuccess -> {
            // A new session id is used for the next allocation once this one succeeded
            sessionId = UUID.randomUUID().toString()
            Result.Success(result)
          }
          // A general error from the server and a thrown exception both map to AllocationFailure,
          // so callers cannot tell them apart, and neither one changes the session id.
          OfferResult.OfferGeneralError -> Result.Failure(AllocationError.AllocationFailure)
          OfferResult.NoOfferAvailable -> Result.Failure(AllocationError.NoOfferAvailable)
          OfferResult.OfferWrongAnswer -> Result.Failure(AllocationError.WrongAnswer)
        }
      }
      is Result.Failure -> {
        Logger.e(
          "Allocate offer failed for campaign: $campaignId, message: ${response.error.message}"
        )
        Result.Failure(AllocationError.AllocationFailure)
      }
    }
  }

  override suspend fun fetchOffer(
    segmentId: String,
    campaignId: Long
  ): Result<AllocationError, BelvaTraItem> {
    // Only the first mapped item is used, and an empty list yields null instead of throwing.
    val response = runCatching {
      BonusActivationMapper.toRedeemableItems(
        bonusApi.fetchPersonalCardsById(segmentId, InstanceHolder.instance)
      ).firstOrNull()
    }
    return response
      .flatMap {
        // A null item is turned into a failure here, so an empty result is reported as
        // FetchOfferFailure in the same way as an exception.
        if (it != null) Result.Success(it)
        else Result.Failure(Throwable("Provided value is null"))
      }
      .mapError {
        // This runs for every failure, whether it was thrown by the call or made from the null
        // check above.
        Logger.e(
          "Fetch offer failed for campaign: $campaignId, segmentId $segmentId" +
            ", message: ${it.message}"
        )
        AllocationError.FetchOfferFailure
      }
  }

  override suspend fun fetchTargetedOfferChallenge(
    campaignId: Long
  ): Result<TargetedOfferChallengeError, TargetedOfferChallenge> {
    val response = runCatching {
      graphQLClient.operationCall(
        ItemRequest(
          TargetedOfferChallengeQuery(campaignId.toInt()),
          ItemListMapper(1) as (TargetedOfferChallengeQuery.TargetedOfferData, List<Any?>) -> ChallengeResult,
          false,
          8
        )
      )
    }

    return when (response) {
      is Result.Success -> {
        when (val result = response.value) {
          is ChallengeResult.ChallengeSuccess -> {
            // Answers are converted one to one, keeping the order the query returned.
            val challenge = TargetedOfferChallenge(
              id = result.id,
              question = result.question,
              answers = result.answers.map {
                TargetedOfferChallengeAnswer(
                  id = it.id,
                  label = it.label,
                  text = it.text
                )
              }
            )
            Result.Success(challenge)
          }
          // A server error and a thrown exception both yield the same TargetedOfferChallengeError,
          // but only the exception is logged.
          ChallengeResult.ChallengeGeneralError -> Result.Failure(TargetedOfferChallengeError)
        }
      }
      is Result.Failure -> {
        Logger.e(
          "Fetch targeted offer challenge failed for campaign: $campaignId, " +
            "message: ${response.error.message}"
        )
        Result.Failure(TargetedOfferChallengeError)
      }
    }
  }
}
