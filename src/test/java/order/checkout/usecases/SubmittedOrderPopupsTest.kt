package order.checkout.usecases

import androidx.core.content.edit
import androidx.test.core.app.ApplicationProvider
import app.member.holder.GetMemberUseCase
import app.member.repository.MembershipRepository
import app.model3.Member2
import app.payment.PaymentTooltipStore
import app.preferences2.AppPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import nl.ah.appie.app.AppieApplication
import nl.ah.appie.member.domain.model.SubscriptionModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The popups after an order: drop the paper packing slip, turn on track and trace pushes; each until dismissed. */
@RunWith(RobolectricTestRunner::class)
class SubmittedOrderPopupsTest {
    private val app = ApplicationProvider.getApplicationContext<AppieApplication>()
    private val member = MutableStateFlow(Member2().copy(id = 1, isAnonymous = false))
    private val getMember = GetMemberUseCase(Members(member))
    private val prefs = PaymentTooltipStore(AppPreferences(app))
    private val packslip = ShouldShowPackslipPopupUseCase(getMember, prefs)
    private val lorveZo = ShouldShowLorveZoPopupUseCase(getMember, prefs)

    private fun shown() = listOf(packslip.shouldShowPopup(), lorveZo.shouldShowPopup())

    @Test
    fun `each popup shows for its subscription state until its dismissal is stored`() {
        member.value = member.value.copy(subscriptions = setOf(SubscriptionModel.PHYSICAL_PACKSLIP))
        assertEquals(listOf(true, true), shown())
        member.value = member.value.copy(subscriptions = setOf(SubscriptionModel.PUSH_TRACK_AND_TRACE))
        assertEquals(listOf(false, false), shown())
        member.value = member.value.copy(subscriptions = setOf(SubscriptionModel.PHYSICAL_PACKSLIP))
        prefs.sharedPreferences.edit {
            putBoolean("digital_packslip_popup_dismissed", true)
            putBoolean("track_and_trace_notification_popup_dismissed", true)
        }
        assertEquals(listOf(false, false), shown())
    }

    private class Members(val state: MutableStateFlow<Member2>) : MembershipRepository {
        override val dataSource get() = state
        override suspend fun addCard(cardNumber: String) = TODO()
        override suspend fun fetchAuthorizationStatus(registrationToken: String) = TODO()
        override suspend fun updateMembership(membershipModel: nl.ah.appie.member.domain.model.MembershipModel) = TODO()
        override suspend fun registerMembership(membershipModel: nl.ah.appie.member.domain.model.MembershipModel) = TODO()
        override suspend fun registerSubscription(subscriptionModel: SubscriptionModel) = TODO()
        override suspend fun updateSubscription(subscriptionModel: SubscriptionModel) = TODO()
        override suspend fun updateMemberDetails(input: app.member.service.UpdateMemberInputData) = TODO()
        override suspend fun getCurrentMember() = state.value
        override suspend fun syncMember() = Unit
        override suspend fun logout(reason: app.oauth.token.LogoutReason) = Unit
        override suspend fun storeToken(token: String) = Unit
        override suspend fun loadMembershipState() = Unit
        override suspend fun verifyCredentials(credentials: app.oauth.token.LoginCredentials, storedToken: String) = false
    }
}
