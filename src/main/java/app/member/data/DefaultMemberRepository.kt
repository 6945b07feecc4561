/*
 * Keeps one in-memory member, seeded synchronously from the local cache when the repository is
 * built, and publishes it to collectors as a state flow. Remote operations go through
 * remoteDataSource. On success, the result passes through the Result extension
 * cacheMemberAndNotify, which merges the returned member with the current one via
 * preserveSeldeNex. It then hands the merged member to the member overload, which writes or clears
 * the local cache before publishing. Login requests a token, fetches the member, then clears
 * network caches. Logout publishes an empty member through the same path and clears network
 * caches.
 */
package app.member.data

import app.util.result.ApiError
import logging.Logger
import app.member.cache.CachedMemberDataSource
import app.model3.Member2
import app.member.repository.MembershipRepository
import app.member.service.UpdateMemberInputData
import app.member.update.AddSeldeNexResult
import app.member.update.AddCardResult
import app.member.update.SeldeNexType
import app.member.update.RemoteMemberDataSource
import app.member.update.UpdateMemberOutcome
import app.member.repository.AuthorizationState
import app.member.validation.SeldeNexValidationResult
import app.oauth.token.LoginCredentials
import app.oauth.token.LogoutReason
import app.oauth.token.OAuthLogoutCall
import app.oauth.token.OAuthService
import result.Result2 as Result
import result.onFailure
import result.onSuccess
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import nl.ah.appie.framework.network.error.RequestException
import nl.ah.appie.member.data.datasource.local.dto.CachedAddressDto
import nl.ah.appie.member.data.datasource.local.dto.CachedCardDto
import nl.ah.appie.member.data.datasource.local.dto.CachedExternalIdDto
import nl.ah.appie.member.data.datasource.local.dto.CachedMemberDtoV3
import nl.ah.appie.member.data.datasource.local.dto.CachedMemberTypeDto
import nl.ah.appie.member.domain.model.CardTypeModel
import nl.ah.appie.member.domain.model.MembershipModel
import nl.ah.appie.member.domain.model.SubscriptionModel
import network.client.CacheCleaner
import oauth2.OAuthLogbook

internal class DefaultMemberRepository(
  private val cacheManager: CacheCleaner,
  private val cachedMemberDataSource: CachedMemberDataSource,
  private val remoteDataSource: RemoteMemberDataSource,
  private val oAuthLogbook: OAuthLogbook,
  private val oAuthService: OAuthService,
) : MembershipRepository {

  // Starts from the cached member, read synchronously, or an empty member when nothing is cached
  private val memberState = MutableStateFlow(
    runBlocking { cachedMemberDataSource.read() } ?: Member2(),
  )

  /**
   * Exposes memberState read-only, so only this class assigns values while callers observe every
   * published member.
   */
  override val dataSource: StateFlow<Member2>
    get() = memberState

  override suspend fun registerMembership(
    membershipModel: MembershipModel,
  ): Result<UpdateMemberOutcome.Failure, UpdateMemberOutcome.Success> {
    // Only a successful result touches cache and state; a failure result is returned untouched.
    return remoteDataSource
      .addMembership(membershipModel)
      .cacheMemberAndNotify { it.updatedMember }
  }

  override suspend fun registerSubscription(
    subscriptionModel: SubscriptionModel,
  ): Result<UpdateMemberOutcome.Failure, UpdateMemberOutcome.Success> =
    remoteDataSource
      .addSubscription(subscriptionModel)
      .onFailure {
        // On failure the member is refetched from remote to resync local state, but the original
        // failure is still what the caller receives.
        getCurrentMember()
      }
      .cacheMemberAndNotify {
        it.updatedMember
      }

  override suspend fun syncMember() {
    // The returned member is discarded; the call exists for its side effect of caching and
    // publishing the remote member.
    getCurrentMember()
  }

  override suspend fun addCard(
    cardNumber: String,
  ): Result<AddCardResult.AddCardError, AddCardResult.Success> =
    remoteDataSource
      .addSeldeNex(cardNumber)
      .cacheMemberAndNotify { it.updatedMember }

  override suspend fun verifyCredentials(
    loginCredentials: LoginCredentials,
    authorizationCode: String,
  ): Boolean {
    return try {
      // If this throws RequestException, the member fetch and cache clearing are skipped and false
      // is returned; other exception types are not caught here and propagate.
      oAuthService.tokenRepository.requestMemberToken(oAuthService.clientIdCallback.getMemberClientId(), loginCredentials, authorizationCode)
      getCurrentMember()

      // Runs after getCurrentMember, which logs a failed fetch instead of throwing, so login still
      // reports true when only the member fetch fails.
      cacheManager.clearCaches()
      Logger.info("Logged in")

      true
    } catch (e: RequestException) {
      Logger.error(e, "Failed to login")
      false
    }
  }

  override suspend fun storeToken(cardNumber: String) {
    // The result of addSeldeNex is not inspected, and nothing is cached or published here.
    remoteDataSource.addSeldeNex(cardNumber)
  }

  override suspend fun loadMembershipState() {
    // Replaces in-memory state from the cache without writing anything back; when nothing is
    // cached, state resets to an empty member.
    memberState.value = cachedMemberDataSource.read() ?: Member2()
  }

  override suspend fun getCurrentMember(): Member2 {
    // Starts from the in-memory member so a failed fetch returns it unchanged.
    var currentMember = memberState.value

    remoteDataSource.getMember()
      .onSuccess { remoteMember ->
        currentMember = remoteMember

        // State receives the merged member, but the raw remoteMember is what is returned. For
        // example, an anonymous local member holding a bonus card and an anonymous remote member
        // without one yields a published member that keeps the card, while the caller gets the
        // member without it.
        cacheMemberAndNotify(
          memberState.value.preserveSeldeNex(remoteMember = remoteMember),
        )
      }
      .onFailure {
        Logger.warn(Exception("Failed to fetch member ($it), returning cached one"))
      }

    return currentMember
  }

  override suspend fun updateMemberDetails(
    updateMemberInputData: UpdateMemberInputData,
  ): Result<ApiError, Member2> =
    remoteDataSource
      .updateMember(
        personalDetails = updateMemberInputData.personalDetails,
        companyDetails = updateMemberInputData.companyDetails,
      )
      .cacheMemberAndNotify {
        // updateMember already yields the member itself, so the mapping is identity.
        it
      }

  override suspend fun fetchAuthorizationStatus(cardNumber: String): AuthorizationState {
    val outcome = remoteDataSource.checkCard(
      cardType = SeldeNexType.Bonus,
      cardNumber = cardNumber,
    )
    // Exhaustive mapping: each check outcome has exactly one validation result.
    val validationResult = when (outcome) {
      AddSeldeNexResult.AddingPossible -> SeldeNexValidationResult.VALID
      AddSeldeNexResult.InvalidNumber -> SeldeNexValidationResult.INVALID_CARD_NUMBER
      AddSeldeNexResult.CardInUse -> SeldeNexValidationResult.INVALID_CARD_IN_USE
      AddSeldeNexResult.UnknownError -> SeldeNexValidationResult.UNKNOWN_ERROR
    }

    if (validationResult == SeldeNexValidationResult.VALID) {
      val currentMember = memberState.value
      // The card set is replaced, not extended. A member with two cards ends up with only this
      // bonus card.
      cacheMemberAndNotify(
        currentMember.copy(
          cards = setOf(
            Member2.CardInfo(
              type = CardTypeModel.BONUS_CARD,
              number = cardNumber,
            ),
          ),
        ),
      )
    }
    return validationResult
  }

  override suspend fun updateMembership(membershipModel: MembershipModel): Result<UpdateMemberOutcome.Failure, UpdateMemberOutcome.Success> {
    return remoteDataSource
      .removeMembership(membershipModel)
      .cacheMemberAndNotify { it.updatedMember }
  }

  override suspend fun updateSubscription(subscriptionModel: SubscriptionModel): Result<UpdateMemberOutcome.Failure, UpdateMemberOutcome.Success> =
    remoteDataSource
      .removeSubscription(subscriptionModel)
      .onFailure {
        getCurrentMember()
      }
      .cacheMemberAndNotify {
        it.updatedMember
      }

  override suspend fun logout(reason: LogoutReason) {
    // Captured before the member is cleared at the end of logout, so the message reflects the
    // state at the moment of logging out.
    val memberStatusBeforeLoggingOut = if (!memberState.value.isAnonymous) "logged in" else "anonymous"

    // These log out reasons are expected, so they are not reported as errors
    if (reason !in
      listOf(
        LogoutReason.LogOutOnThisDevice,
        LogoutReason.CredentialsChangedRemotely,
        LogoutReason.TokenExpired,
      )
    ) {
      // For unexpected reasons, all OAuth logbook lines are logged as one debug message before the
      // error is reported.
      oAuthLogbook.logLines
        .joinToString(separator = "\n")
        .let { Logger.debug(it) }

      val exception = Exception(
        "Involuntary log-out detected. ${reason.message}. User was $memberStatusBeforeLoggingOut.",
      )
      Logger.error(exception)
    } else {
      Logger.info("Going to log out. ${reason.message}. User was $memberStatusBeforeLoggingOut.")
    }

    // Goes through the member overload, so whether the cache is cleared or stored depends on the
    // empty member's id.
    cacheMemberAndNotify(Member2())

    cacheManager.clearCaches()
    Logger.info("Logged out")
  }

  suspend fun logOut() {
    OAuthLogoutCall(oAuthService)()
  }

  internal suspend fun cacheMemberAndNotify(member: Member2) {
    // Only a non-zero id produces a DTO; id 0 makes it null and the cache is cleared. Inside the
    // let, a null customerType hits return@let null, so a member with id 42 but no customer type
    // is also not stored and clears the cache. Absent house number extra and country get non-null
    // defaults, and card and external id types are stored by enum name.
    val serializableMember = member.id.takeIf { it != 0 }?.let { memberId ->
      CachedMemberDtoV3(
        memberId = memberId,
        address = member.address?.let { address ->
          CachedAddressDto(
            street = address.street,
            houseNumber = address.houseNumber,
            houseNumberExtra = address.houseNumberExtra ?: "",
            zipCode = address.zipCode,
            city = address.city,
            country = address.country ?: "",
          )
        },
        isAnonymous = member.isAnonymous,
        membershipDisplayNames = member.memberships.map { it.name }.toSet(),
        subscriptionDisplayNames = member.subscriptions.map { it.name }.toSet(),
        cards = member.cards.map { card ->
          CachedCardDto(
            cardType = card.type.name,
            barcode = card.number,
          )
        }.toSet(),
        firstName = member.name?.firstName,
        customerType = member.customerType?.let { customerType ->
          when (customerType) {
            Member2.CustomerType.B2C -> CachedMemberTypeDto.B2C
            Member2.CustomerType.B2B -> CachedMemberTypeDto.B2B
          }
        } ?: return@let null,
        externalIds = member.externalIds.map { externalId ->
          CachedExternalIdDto(
            externalIdName = externalId.type.name,
            externalId = externalId.externalId,
          )
        },
        audiences = member.customerProfileAudiences,
      )
    }

    if (serializableMember != null) {
      cachedMemberDataSource.store(serializableMember)
    } else {
      cachedMemberDataSource.clear()
    }

    // Published after the cache write, so a collector reacting to the new value finds the cache
    // already updated.
    memberState.value = member
  }

  /**
   * Runs only on success: extracts the member with getMember, merges it via preserveSeldeNex, then
   * stores and publishes. It returns the receiver so callers keep the original result.
   */
  private suspend fun <F, S> Result<F, S>.cacheMemberAndNotify(getMember: (S) -> Member2): Result<F, S> {
    return onSuccess { result ->
      val currentMember = memberState.value
      val successfulResultMember = getMember(result)
      cacheMemberAndNotify(currentMember.preserveSeldeNex(successfulResultMember))
    }
  }

  private fun Member2.preserveSeldeNex(remoteMember: Member2): Member2 {
    // The receiver's cards win only when both members are anonymous and the receiver holds a bonus
    // card. In every other case the remote member is taken whole, including its cards.
    return if (
      this.isAnonymous &&
      remoteMember.isAnonymous &&
      this.hasCardType(CardTypeModel.BONUS_CARD)
    ) {
      remoteMember.copy(cards = this.cards)
    } else {
      remoteMember
    }
  }
}
