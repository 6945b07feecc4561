/*
 * Fetches and updates the signed-in member through a GraphQL client, turning its Either results
 * into Result2 values or outcome types for callers. Each public method builds a pager from a query
 * or mutation and a mapper, then runs it through eitherOperationCall, where Left is a failure and
 * Right is unpacked or mapped. Several methods first check whether the member token storage holds
 * a token and pass that flag into the pager or mapper. The four subscription and membership
 * methods convert a domain model to a backend string and all call
 * updateMembershipsOrSubscriptions, each filling a different list. updateMember calls getMember
 * when a successful mutation returns no member.
 */
package app.member.update

import com.apollographql.apollo3.api.Optional
import app.graphql3.GetMemberQuery
import app.graphql3.UpdateMemberMutation
import app.graphql3.MemberAddCardCheckQuery
import app.mapping.ResponseMapper
import app.model4.AddCardCheckInput
import logging.Logger as Logger2
import app.member.service.MemberService
import app.model3.Member2
import app.model4.MemberCompanyDetailsInput
import app.model4.MemberPersonalDetailsInput
import app.model4.MutationResultStatus
import app.oauth.token.OAuthService
import app.util.result.ApiError
import result.Result2
import arrow.core.Either
import graphql.GraphQLClient
import nl.ah.appie.member.domain.model.MembershipModel
import nl.ah.appie.member.domain.model.SubscriptionModel

public class RemoteMemberDataSource(
    private val graphQLClient: GraphQLClient,
    private val oAuthService: OAuthService,
    internal val restApi: MemberService,
) {
    public suspend fun getMember(): Result2<ApiError, Member2> {
        // True only when a token is stored; it is the mapper's only argument, so the same query
        // can map differently for members with and without a token.
        val isNewCard = (oAuthService.memberTokenStorage.getToken() != null)
        val pager = UpdatedMemberPager(
            GetMemberQuery(),
            UpdatedMemberMapper(isNewCard),
            false,
            8,
        )
        val result = graphQLClient.eitherOperationCall(pager)

        // A Left returns its ApiError unchanged; a Right holding null means the call succeeded but
        // mapped to no member, which is reported as UnknownError.
        val member = when (result) {
            is Either.Left -> return Result2.Failure(result.value)
            is Either.Right -> result.value
        } ?: return Result2.Failure(ApiError.UnknownError)

        return Result2.Success(member)
    }

    public suspend fun updateMember(personalDetails: MemberPersonalDetailsInput?, companyDetails: MemberCompanyDetailsInput?): Result2<ApiError, Member2> {
        // A call with neither input is rejected before any network request, logged as an error and
        // returned as UnknownError.
        if (personalDetails == null && companyDetails == null) {
            Logger2.error(Exception("Developer error: not passing in anything to update"))
            return Result2.Failure(ApiError.UnknownError)
        }

        val checkUnsubscribe = (oAuthService.memberTokenStorage.getToken() != null)
        // Null inputs become Optional.Absent so the field is left out of the mutation rather than
        // sent as null; for example, passing only personalDetails sends no companyDetails field.
        val mutation = UpdateMemberMutation(
            companyDetails = if (companyDetails == null) Optional.Absent else Optional.Present(companyDetails),
            personalDetails = if (personalDetails == null) Optional.Absent else Optional.Present(personalDetails),
        )
        val mapper = MemberUpdateMapper(checkUnsubscribe = checkUnsubscribe)
        val pager = MemberUpdatePager(
            mutation,
            mapper,
            false,
            8,
        )
        return when (val result = graphQLClient.eitherOperationCall(pager)) {
            is Either.Left -> Result2.Failure(result.value)
            is Either.Right -> {
                when (result.value.status) {
                    MutationResultStatus.SUCCESS -> {
                        // Returns at once with the member from the mutation response when one is
                        // present.
                        result.value.updatedMember?.let { return Result2.Success(it) }
                        Logger2.warn("Member update succeeded but didn't return a member. Going to fetch it.")
                        // This is a second network call whose result, success or failure, becomes
                        // this method's result, so an update that succeeded can still be reported
                        // as a failure if the fetch fails.
                        return getMember()
                    }
                    // PARTIAL is treated like FAILED, and UNKNOWN__ is Apollo's value for enum
                    // constants the client does not know; the status is only logged at debug level
                    // and callers see UnknownError.
                    MutationResultStatus.FAILED,
                    MutationResultStatus.PARTIAL,
                    MutationResultStatus.UNKNOWN__,
                    -> {
                        Logger2.debug("Failed to update member. Result status: ${result.value.status}")
                        return Result2.Failure(ApiError.UnknownError)
                    }
                }
            }
        }
    }

    public suspend fun addSubscription(model: SubscriptionModel): Result2<UpdateMemberOutcome.Failure, UpdateMemberOutcome.Success> {
        // A null from toBackendModel means the model has no backend value, so the method logs and
        // returns Unknown without a network call.
        val backendModel = model.toBackendModel() ?: run {
            Logger2.error(Exception("Trying to add unknown subscription $model"))
            return Result2.Failure(UpdateMemberOutcome.Failure.Unknown)
        }
        return updateMembershipsOrSubscriptions(thirdList = listOf(backendModel))
    }

    public suspend fun removeSubscription(model: SubscriptionModel): Result2<UpdateMemberOutcome.Failure, UpdateMemberOutcome.Success> {
        val backendModel = model.toBackendModel() ?: run {
            Logger2.error(Exception("Trying to remove unknown subscription $model"))
            return Result2.Failure(UpdateMemberOutcome.Failure.Unknown)
        }
        return updateMembershipsOrSubscriptions(fourthList = listOf(backendModel))
    }

    public suspend fun addMembership(model: MembershipModel): Result2<UpdateMemberOutcome.Failure, UpdateMemberOutcome.Success> {
        val backendModel = model.toBackendModel() ?: run {
            Logger2.error(Exception("Trying to add unknown membership $model"))
            return Result2.Failure(UpdateMemberOutcome.Failure.Unknown)
        }
        return updateMembershipsOrSubscriptions(firstList = listOf(backendModel))
    }

    public suspend fun removeMembership(model: MembershipModel): Result2<UpdateMemberOutcome.Failure, UpdateMemberOutcome.Success> {
        val backendModel = model.toBackendModel() ?: run {
            Logger2.error(Exception("Trying to remove unknown membership $model"))
            return Result2.Failure(UpdateMemberOutcome.Failure.Unknown)
        }
        return updateMembershipsOrSubscriptions(secondList = listOf(backendModel))
    }

    /**
     * firstList carries memberships to add, secondList memberships to remove, thirdList
     * subscriptions to add and fourthList subscriptions to remove, as used by the four methods
     * above; all default to empty, so a caller passes only the lists it needs.
     */
    @Suppress("LongParameterList")
    public suspend fun updateMembershipsOrSubscriptions(
        firstList: List<String> = emptyList(),
        secondList: List<String> = emptyList(),
        thirdList: List<String> = emptyList(),
        fourthList: List<String> = emptyList(),
    ): Result2<UpdateMemberOutcome.Failure, UpdateMemberOutcome.Success> {
        val checkUnsubscribe = (oAuthService.memberTokenStorage.getToken() != null)
        val pager =
            MembershipUpdatePager(
                checkUnsubscribe,
                firstList,
                secondList,
                thirdList,
                fourthList,
            )
        // A transport error is wrapped in ConnectionIssue so callers receive the same outcome type
        // as a backend failure.
        val result = when(val result = graphQLClient.eitherOperationCall(pager)) {
            is Either.Left -> return Result2.Failure(UpdateMemberOutcome.Failure.ConnectionIssue(result.value))
            is Either.Right -> result.value
        }
        // A Success is rebuilt from its updatedMember instead of being passed through.
        return when (result) {
            is UpdateMemberOutcome.Failure -> Result2.Failure(result)
            is UpdateMemberOutcome.Success -> Result2.Success(UpdateMemberOutcome.Success(result.updatedMember))
        }
    }

    /**
     * Returns no Result2: any Left collapses to AddSeldeNexResult.UnknownError, which drops the
     * error details, while a Right is whatever ResponseMapper.addSeldeNexResult produced.
     */
    public suspend fun checkCard(cardType: SeldeNexType, cardNumber: String): AddSeldeNexResult {
        val pager = CardListPager(
            MemberAddCardCheckQuery(AddCardCheckInput(cardType = cardType.apiName(), code = cardNumber)),
            ResponseMapper.addSeldeNexResult,
            false,
            8,
        )
        return when (val result = graphQLClient.eitherOperationCall(pager)) {
            is Either.Left -> AddSeldeNexResult.UnknownError
            is Either.Right -> result.value
        }
    }

    public suspend fun addSeldeNex(cardId: String): Result2<AddCardResult.AddCardError, AddCardResult.Success> {
        val isNewCard = (oAuthService.memberTokenStorage.getToken() != null)
        // The card type is always Bonus here, whatever card checkCard was given.
        val pager = NumberCardPager(
            isNewCard,
            SeldeNexType.Bonus,
            cardId,
        )
        // A Left is wrapped in ConnectionIssue, the same way updateMembershipsOrSubscriptions
        // wraps transport errors.
        val result = when (val result = graphQLClient.eitherOperationCall(pager)) {
            is Either.Left -> return Result2.Failure(AddCardResult.AddCardError.ConnectionIssue(result.value))
            is Either.Right -> result.value
        }
        // Error variants are returned as the failure unchanged, and a Success is rebuilt from its
        // updatedMember.
        return when (result) {
            is AddCardResult.AddCardError -> Result2.Failure(result)
            is AddCardResult.Success -> Result2.Success(AddCardResult.Success(result.updatedMember))
        }
    }
}
