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
import app.member.validation.SeldeNexValidationResult
import app.oauth.token.LoginCredentials
import app.oauth.token.LogoutReason
import app.oauth.token.OAuthService
import result.Result2 as Result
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
    runBlocking { cachedMemberDataSource.getMember() } ?: Member2(),
  )

  override val dataSource: StateFlow<Member2>
    get() = memberState

  override suspend fun addMembership(
    membershipModel: MembershipModel,
  ): Result<UpdateMemberOutcome.Failure, UpdateMemberOutcome.Success> {
    return remoteDataSource
      .addMembership(membershipModel)
      .cacheMemberAndNotify { it.withAddedMembership() }
  }

  override suspend fun addSubscription(
    subscriptionModel: SubscriptionModel,
  ): Result<UpdateMemberOutcome.Failure, UpdateMemberOutcome.Success> =
    remoteDataSource
      .addSubscription(subscriptionModel)
      .onFailure {
        // A failed subscription change refetches the member, so the state matches the server
        // instead of a guessed result.
        fetchMemberAndCache()
      }
      .cacheMemberAndNotify {
        it.withAddedSubscription()
      }

  override suspend fun observeMember() = remoteDataSource.observeMember()

  override suspend fun saveSeldeNexRemotely(
    cardNumber: String,
  ): Result<AddCardResult.Failure, AddCardResult.Success> =
    remoteDataSource
      .addSeldeNex(cardNumber)
      .cacheMemberAndNotify { it.withAddedSeldeNex() }

  override suspend fun login(
    loginCredentials: LoginCredentials,
    authorizationCode: String,
  ): Boolean {
    return try {
      // Any RequestException from login or the member fetch is caught below and reported as false.
      oAuthService.login(loginCredentials, authorizationCode)
      fetchMemberAndCache()

      // Caches are cleared only after the new member is stored, so the fresh member is never lost
      // in the clearing.
      cacheManager.clearCaches()
      Logger.info("Logged in")

      true
    } catch (e: RequestException) {
      Logger.error(e, "Failed to login")
      false
    }
  }

  override suspend fun storeSeldeNex(cardNumber: String) {
    remoteDataSource.storeSeldeNex(cardNumber)
  }

  override suspend fun fetchMemberAndCache(): Member2 {
    // If the remote fetch fails, the member already in state is returned unchanged.
    var currentMember = memberState.value

    remoteDataSource.getMember()
      .onSuccess { remoteMember ->
        currentMember = remoteMember

        // The cached value is built from the state read here, so a bonus card added in the
        // meantime is still preserved.
        cacheMemberAndNotify(
          memberState.value.preserveSeldeNex(remoteMember = remoteMember),
        )
      }
      .onFailure {
        Logger.warning(Exception("Failed to fetch member ($it), returning cached one"))
      }

    return currentMember
  }

  override suspend fun updateMember(
    updateMemberInputData: UpdateMemberInputData,
  ): Result<ApiError, Member2> =
    remoteDataSource
      .updateMember(
        memberPersonalDetailsInput = updateMemberInputData.memberPersonalDetailsInput,
        memberCompanyDetailsInput = updateMemberInputData.memberCompanyDetailsInput,
      )
      .cacheMemberAndNotify {
        it.toDomainModel()
      }

  override suspend fun addSeldeNex(cardNumber: String): SeldeNexValidationResult {
    val outcome = remoteDataSource.checkCard(
      cardType = SeldeNexType.Bonus,
      cardNumber = cardNumber,
    )
    val validationResult = when (outcome) {
      AddSeldeNexResult.AddingPossible -> SeldeNexValidationResult.VALID
      AddSeldeNexResult.InvalidNumber -> SeldeNexValidationResult.INVALID_CARD_NUMBER
      AddSeldeNexResult.CardInUse -> SeldeNexValidationResult.INVALID_CARD_IN_USE
      AddSeldeNexResult.UnknownError -> SeldeNexValidationResult.UNKNOWN_ERROR
    }

    if (validationResult == SeldeNexValidationResult.VALID) {
      val currentMember = memberState.value
      // Replaces the whole card set with just this bonus card; other cards held locally are
      // dropped.
      cacheMemberAndNotify(
        currentMember.copy(
          cards = setOf(
            Member2.CardInfo(
              cardType = CardTypeModel.BONUS_CARD,
              barcode = cardNumber,
            ),
          ),
        ),
      )
    }
    return validationResult
  }

  override suspend fun removeMembership(membershipModel: MembershipModel): Result<UpdateMemberOutcome.Failure, UpdateMemberOutcome.Success> {
    return remoteDataSource
      .removeMembership(membershipModel)
      .cacheMemberAndNotify { it.withRemovedMembership() }
  }

  override suspend fun removeSubscription(subscriptionModel: SubscriptionModel): Result<UpdateMemberOutcome.Failure, UpdateMemberOutcome.Success> =
    remoteDataSource
      .removeSubscription(subscriptionModel)
      .onFailure {
        // As with adding, a failed removal refetches the member to resync the state.
        fetchMemberAndCache()
      }
      .cacheMemberAndNotify {
        it.withRemovedSubscription()
      }

  override suspend fun onLoggedOut(reason: LogoutReason) {
    // Read before the state is reset below, otherwise every log-out would report an anonymous
    // user.
    val memberStatusBeforeLoggingOut = if (!memberState.value.isAnonymous) "logged in" else "anonymous"

    // These log out reasons are expected, so they are not reported as errors
    if (reason !in
      listOf(
        LogoutReason.LogOutOnThisDevice,
        LogoutReason.CredentialsChangedRemotely,
        LogoutReason.TokenExpired,
      )
    ) {
      // The OAuth log lines are written out only for unexpected log-outs, to help trace why the
      // session ended.
      oAuthLogbook.logLines
        .joinToString(separator = "\n")
        .let { Logger.debug(it) }

      val exception = Exception(
        "Involuntary log-out detected. ${reason.describe()}. User was $memberStatusBeforeLoggingOut.",
      )
      Logger.error(exception)
    } else {
      Logger.info("Going to log out. ${reason.describe()}. User was $memberStatusBeforeLoggingOut.")
    }

    // An empty member has no id, so this also clears the stored member.
    cacheMemberAndNotify(Member2())

    // Caches are cleared after the member is reset, so nothing from the old session survives.
    cacheManager.clearCaches()
    Logger.info("Logged out")
  }

  override suspend fun logOut() = oAuthService.logOut()

  internal suspend fun cacheMemberAndNotify(member: Member2) {
    // A member without an id cannot be serialised, so the cached copy is cleared instead; the
    // in-memory state is still replaced.
    val serializableMember = member.memberId?.let { memberId ->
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
            cardType = card.cardType.name,
            barcode = card.barcode,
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
        audiences = member.audiences,
      )
    }

    if (serializableMember != null) {
      cachedMemberDataSource.store(serializableMember)
    } else {
      cachedMemberDataSource.clear()
    }

    // The state flow is updated only after the cache write or clear, so observers never see a
    // member that the cache does not reflect.
    memberState.value = member
  }

  /**
   * Runs only on success and returns the original result unchanged, so callers still see failures.
   */
  private suspend fun <F, S> Result<F, S>.cacheMemberAndNotify(getMember: (S) -> Member2): Result<F, S> {
    return onSuccess { result ->
      val currentMember = memberState.value
      val successfulResultMember = getMember(result)
      // The bonus card check compares against the state as it is when the result arrives, not when
      // the request started.
      cacheMemberAndNotify(currentMember.preserveSeldeNex(successfulResultMember))
    }
  }

  /**
   * An anonymous member keeps a locally added bonus card when the remote copy is also anonymous,
   * since the remote copy would otherwise replace the card set.
   */
  private fun Member2.preserveSeldeNex(remoteMember: Member2): Member2 {
    return if (
      this.isAnonymous &&
      remoteMember.isAnonymous &&
      this.hasCard(CardTypeModel.BONUS_CARD)
    ) {
      // Only the cards are taken from the local member; every other field comes from the remote
      // member.
      remoteMember.copy(cards = this.cards)
    } else {
      remoteMember
    }
  }
}
