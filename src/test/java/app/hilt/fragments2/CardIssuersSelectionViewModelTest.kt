package app.hilt.fragments2

import analytics9.EventTrackerHolder
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import app.analytics13.DebitCardTokenizationAnalyticsValues
import app.member.holder.GetMemberUseCase
import app.member.repository.MembershipRepository
import app.model3.Member2
import app.navigation.NavigationRequest
import app.payment.checkout.GetDctPaymentOptionUseCase
import app.payments.data.PaymentRepository
import app.tracking6.AnalyticsEvent
import app.tracking6.EventTracker
import arrow.core.Either
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import nl.ah.appie.member.domain.model.CardTypeModel
import nl.ah.appie.member.domain.model.MembershipModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import payment.model.PaymentMethod
import payment.model.PaymentOption
import payment.model.PaymentOptionModel

/** The debit card's bank list: a bonus card holder gets the DCT option's banks; a member without a bonus card is sent to connect one, and no banks are asked for. */
@RunWith(RobolectricTestRunner::class)
class CardIssuersSelectionViewModelTest {
    private val bank = PaymentOption("1", null, "Bank", "https://bank.example/pay", false, PaymentOption.Status.STABLE)
    private val tracked = mutableListOf<AnalyticsEvent>()
    private var calls = 0

    private fun viewModel(member: Member2): CardIssuersSelectionViewModel {
        val members = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MembershipRepository::class.java)) { _, method, _ ->
            if (method.name == "getDataSource") MutableStateFlow(member) else error(method.name)
        } as MembershipRepository
        val payments = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PaymentRepository::class.java)) { _, method, _ ->
            if (method.name == "getPaymentMethods") { calls++; Either.Right(listOf(PaymentOptionModel(PaymentMethod.DCT, null, listOf(bank)))) } else error(method.name)
        } as PaymentRepository
        val tracker = object : EventTracker {
            override fun track(event: AnalyticsEvent) { tracked += event }
            override fun trackReferrer(referrer: Uri) = Unit
        }
        return CardIssuersSelectionViewModel(EventTrackerHolder(tracker), GetMemberUseCase(members),
            GetDctPaymentOptionUseCase(payments, GetMemberUseCase(members)), tracker,
            SavedStateHandle(mapOf("key_analytics_values" to DebitCardTokenizationAnalyticsValues("/dct", "dct", "bank"))))
    }

    @Test
    fun aBonusCardHolderGetsTheBanksAndAMemberWithoutACardIsSentToConnectOne() = runBlocking {
        val holder = Member2().copy(id = 1, isAnonymous = false, memberships = setOf(MembershipModel.LOYALTY),
            cards = setOf(Member2.CardInfo(CardTypeModel.BONUS_CARD, "2620000000001")))
        val banks = withTimeout(5_000) { viewModel(holder).uiState.first { it !is CardIssuersSelectionState.Loading } }
        assertEquals(CardIssuersSelectionState.Content(listOf(bank)), banks)

        val withoutCard = viewModel(holder.copy(cards = emptySet()))
        assertEquals(CardIssuersSelectionState.Loading, withoutCard.uiState.value)
        assertEquals("/dct/connect-bonuskaart", (tracked.single() as NavigationRequest).screenName)
        assertEquals(1, calls)
    }
}
