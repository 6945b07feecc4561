package app.ui.hilt

import app.member.repository.MembershipRepository
import app.member.update.UpdateMemberOutcome
import kotlinx.coroutines.runBlocking
import nl.ah.appie.member.domain.model.MembershipModel
import org.junit.Assert.assertEquals
import org.junit.Test
import result.Result2

class EnablePersonalOffersCoroutineTest {
    /**
     * Only registerMembership records anything; the members that return Unit or false are quiet
     * no-ops the flow may call freely.
     */
    private class Repository : MembershipRepository {
        val registered = mutableListOf<MembershipModel>()
        override val dataSource get() = TODO()
        override suspend fun addCard(cardNumber: String) = TODO()
        override suspend fun fetchAuthorizationStatus(registrationToken: String) = TODO()
        override suspend fun updateMembership(membershipModel: MembershipModel) = TODO()
        /**
         * The failure is returned after the model is recorded, so the registration shows up even
         * though it does not succeed.
         */
        override suspend fun registerMembership(membershipModel: MembershipModel) =
            Result2.Failure(UpdateMemberOutcome.Failure.Unknown).also { registered += membershipModel }
        override suspend fun registerSubscription(subscriptionModel: nl.ah.appie.member.domain.model.SubscriptionModel) = TODO()
        override suspend fun updateSubscription(subscriptionModel: nl.ah.appie.member.domain.model.SubscriptionModel) = TODO()
        override suspend fun updateMemberDetails(input: app.member.service.UpdateMemberInputData) = TODO()
        override suspend fun getCurrentMember() = TODO()
        override suspend fun syncMember() = Unit
        override suspend fun logout(reason: app.oauth.token.LogoutReason) = Unit
        override suspend fun storeToken(token: String) = Unit
        override suspend fun loadMembershipState() = Unit
        override suspend fun verifyCredentials(credentials: app.oauth.token.LoginCredentials, storedToken: String) = false
    }

    @Test
    fun enablingRegistersThePersonalOffersMembership() {
        val repository = Repository()
        // The coroutine object is built over a real OnboardingEnablePersonalOffersViewModel and
        // invoked as a function inside runBlocking, so it completes before the assertion.
        runBlocking { EnablePersonalOffersCoroutine(OnboardingEnablePersonalOffersViewModel(repository))() }
        // Exactly one registration, of PERSONAL_OFFERS; a retry after the failure or a second
        // model would fail this.
        assertEquals(listOf(MembershipModel.PERSONAL_OFFERS), repository.registered)
    }
}
