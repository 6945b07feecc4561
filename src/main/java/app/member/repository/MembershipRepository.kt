/*
 * Declares the suspending operations for a member's cards, memberships, subscriptions, profile
 * details, session and token. It also exposes the current member as a state flow.
 */
package app.member.repository

import app.member.service.UpdateMemberInputData
import app.member.update.AddCardResult
import app.member.update.UpdateMemberOutcome
import app.model3.Member2
import app.oauth.token.LoginCredentials
import app.oauth.token.LogoutReason
import app.util.result.ApiError
import kotlinx.coroutines.flow.StateFlow
import nl.ah.appie.member.domain.model.MembershipModel
import nl.ah.appie.member.domain.model.SubscriptionModel
import result.Result2

interface MembershipRepository {

    /**
     * Returns a Result2 holding either an add-card error or the add-card success value.
     */
    suspend fun addCard(cardNumber: String): Result2<AddCardResult.AddCardError, AddCardResult.Success>

    suspend fun fetchAuthorizationStatus(registrationToken: String): AuthorizationState

    /**
     * Update and register, for both memberships and subscriptions, share the same failure and
     * success outcome types, so one result handler can serve all four calls.
     */
    suspend fun updateMembership(membershipModel: MembershipModel): Result2<UpdateMemberOutcome.Failure, UpdateMemberOutcome.Success>

    suspend fun registerMembership(membershipModel: MembershipModel): Result2<UpdateMemberOutcome.Failure, UpdateMemberOutcome.Success>

    suspend fun registerSubscription(subscriptionModel: SubscriptionModel): Result2<UpdateMemberOutcome.Failure, UpdateMemberOutcome.Success>

    suspend fun updateSubscription(subscriptionModel: SubscriptionModel): Result2<UpdateMemberOutcome.Failure, UpdateMemberOutcome.Success>

    /**
     * Unlike the membership calls, this reports a general API error on failure and a Member2 on
     * success.
     */
    suspend fun updateMemberDetails(input: UpdateMemberInputData): Result2<ApiError, Member2>

    suspend fun getCurrentMember(): Member2

    suspend fun syncMember()

    suspend fun logout(reason: LogoutReason)

    suspend fun storeToken(token: String)

    suspend fun loadMembershipState()

    /**
     * Answers only with a boolean, so callers get no reason when the check does not pass.
     */
    suspend fun verifyCredentials(credentials: LoginCredentials, storedToken: String): Boolean

    /**
     * A StateFlow always holds a current value, so every collector receives a Member2 at once and
     * then each later change.
     */
    val dataSource: StateFlow<Member2>
}
