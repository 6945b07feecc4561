/*
 * Checks AddSeldeNexUseCase against a hand-written MembershipRepository that records the calls it
 * receives. The fake approves every registration token and adds every card, so the test only
 * observes the order of calls and the returned value. The use case must check the card before
 * adding it and must return the check's result.
 */
package app.member.holder

import app.member.repository.MembershipRepository
import app.member.update.AddCardResult
import app.member.validation.SeldeNexValidationResult
import app.model3.Member2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import nl.ah.appie.member.domain.model.MembershipModel
import org.junit.Assert.assertEquals
import org.junit.Test
import result.Result2

/** Adding a bonus card for a logged-in member: checked, then added to the account. */
class AddSeldeNexUseCaseTest {

    private class Repository(member: Member2) : MembershipRepository {
        val calls = mutableListOf<String>()
        override val dataSource = MutableStateFlow(member)
        /**
         * This always succeeds and returns the current member in the success result.
         */
        override suspend fun addCard(cardNumber: String): Result2<AddCardResult.AddCardError, AddCardResult.Success> {
            calls += "add $cardNumber"
            return Result2.Success(AddCardResult.Success(dataSource.value))
        }
        /**
         * This always answers VALID, so the use case goes on to the add step.
         */
        override suspend fun fetchAuthorizationStatus(registrationToken: String): SeldeNexValidationResult {
            calls += "check $registrationToken"
            return SeldeNexValidationResult.VALID
        }
        override suspend fun updateMembership(membershipModel: MembershipModel) = TODO()
        override suspend fun registerMembership(membershipModel: MembershipModel) = TODO()
        override suspend fun registerSubscription(subscriptionModel: nl.ah.appie.member.domain.model.SubscriptionModel) = TODO()
        override suspend fun updateSubscription(subscriptionModel: nl.ah.appie.member.domain.model.SubscriptionModel) = TODO()
        override suspend fun updateMemberDetails(input: app.member.service.UpdateMemberInputData) = TODO()
        override suspend fun getCurrentMember() = dataSource.value
        override suspend fun syncMember() = Unit
        override suspend fun logout(reason: app.oauth.token.LogoutReason) = Unit
        override suspend fun storeToken(token: String) = Unit
        override suspend fun loadMembershipState() = Unit
        override suspend fun verifyCredentials(credentials: app.oauth.token.LoginCredentials, storedToken: String) = false
    }

    @Test
    fun aLoggedInMembersCheckedCardIsAddedToTheAccount() = runBlocking {
        // Member2() defaults are copied with id 7 and isAnonymous false, so the member is logged
        // in.
        val loggedIn = Repository(Member2().copy(id = 7, isAnonymous = false))

        assertEquals(SeldeNexValidationResult.VALID, AddSeldeNexUseCase(loggedIn)("2620000000001"))
        // The check must come before the add, and both must use the same card number.
        assertEquals(listOf("check 2620000000001", "add 2620000000001"), loggedIn.calls)
    }
}
