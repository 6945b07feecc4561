/*
 * Signs the backend's test member in before each test, then runs wallet use cases and queries
 * against the app's GraphQL, member, payment, miles and feature flag objects from the generated
 * component. Every backend call goes through call, which keeps the main looper moving while it
 * waits. The backend starts once for the class from a data directory and its base URL is published
 * as a system property.
 */
package app.wallet.usecase

import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.di2.BaseApplication
import app.graphql.GraphQlQueries
import app.campaign2.IsFeatureFlagEnabledUseCase
import app.loyalty.state.BalanceState
import app.loyalty.state.CharityState
import app.loyalty.state.LoyaltyState
import app.loyalty.state.SeldeNexState
import app.member.holder.GetMemberUseCase
import app.miles.MilesHolderA
import app.miles.MilesHolderC
import app.oauth.token.LoginCredentials
import app.order.minimum.CorrectionsRepository
import app.payment.checkout.GetPaymentMethodsUseCase
import backend.StandInBackend
import java.io.File
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import order.graphql.GraphQlOrdersDatasource
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The wallet's balances of the stand-in's signed-in test member: purchase stamps computed from its stamp
 * transactions (data/stamps.json: 750 stamps, 490 a booklet at 0.10, 2.30 interest a full booklet), the service memo's total of its settlements (2.49 + 1.15) and its active debit card (data/member.json
 * debitCards).
 */
@RunWith(RobolectricTestRunner::class)
class WalletBalancesBackendTest {
    /**
     * The component is looked up once per test instance, on first use.
     */
    private val component by lazy {
        (ApplicationProvider.getApplicationContext<android.app.Application>() as BaseApplication).generatedComponent() as AppComponent
    }

    @Before
    fun signIn() {
        // Without a running backend standIn is null and the test stops here with an error.
        val code = standIn?.signInCode() ?: error("no stand-in backend runs")
        val members = component.memberRepositoryProvider.get()
        assertTrue("the test member is signed in", call { members.verifyCredentials(LoginCredentials.LOGIN_EXCHANGE_CODE, code) })
    }

    /** Runs [block] on a thread of its own while the main looper runs, for what the app posts there meanwhile. */
    private fun <T> call(block: suspend () -> T): T {
        val result = AtomicReference<Result<T>?>(null)
        // The block's 30 s timeout is shorter than the 40 s wait below, so a hung call ends as a
        // failed Result rather than as no answer.
        Thread { result.set(runCatching { runBlocking { withTimeout(30_000) { block() } } }) }.start()
        val deadline = System.currentTimeMillis() + 40_000
        // Robolectric does not run the main looper by itself here; idling it in 50 ms slices
        // delivers work the app posts there while the other thread waits on it.
        while (result.get() == null && System.currentTimeMillis() < deadline) ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        // getOrThrow rethrows whatever the block threw, timeout included, on the test thread.
        return (result.get() ?: error("no answer in time")).getOrThrow()
    }

    @Test
    fun thePurchaseStampBalanceSplitsThePointsIntoBookletsAndAddsTheirInterest() {
        val balance = call { GraphQlQueries(component.graphQLClientProvider.get()).fetchPurchaseStampBalance() }
        // From 750 stamps at 490 a booklet: 750 / 490 = 1 full booklet with 260 left, and 750 ×
        // 0.10 + 1 × 2.30 = 77.30.
        assertEquals(1, balance.fullBooklet)
        assertEquals(260, balance.stamps)
        assertEquals(490, balance.stampsPerBooklet)
        assertEquals(77.30, balance.amount.toDouble(), 0.001)
    }

    @Test
    fun aMemberWithoutTheDigitalStampsMembershipGetsOnlyInactiveWithItsBonusCard() {
        val useCase = GetPurchaseStampBalanceUseCase(
            GraphQlQueries(component.graphQLClientProvider.get()),
            GetMemberUseCase(component.memberRepositoryProvider.get()),
        )
        // toList checks the flow's whole output: just the Inactive state, with no Loading before
        // it.
        assertEquals(listOf(LoyaltyState.Inactive(hasActiveSeldeNex = true)), call { useCase().toList() })
    }

    @Test
    fun theServiceMemoShowsTheTotalOfTheSettlements() {
        val useCase = GetServiceMemoItemUseCase(CorrectionsRepository(GraphQlOrdersDatasource(component.graphQLClientProvider.get())))
        val states = call { useCase().toList() }
        assertEquals(BalanceState.Loading, states.first())
        val active = states.last() as BalanceState.Active
        // compareTo ignores scale, so 3.64 matches however many decimals the balance carries; 2.49
        // + 1.15 = 3.64.
        assertEquals(0, BigDecimal("3.64").compareTo(active.balance))
        // The formatted text uses a comma as the decimal separator and a space after the euro
        // sign.
        assertEquals("€ 3,64", active.balanceFormatted)
    }

    @Test
    fun theDebitCardItemShowsTheSelectedActiveCard() {
        val useCase = GetDctCardItemUseCase(GetPaymentMethodsUseCase(component.paymentRepositoryProvider.get()))
        assertEquals(
            listOf(SeldeNexState.Loading, SeldeNexState.Active("Betaalrekening", "https://static.shop.example/static/images/banks-cards/bank-logo-ing-bright.png")),
            call { useCase().toList() },
        )
    }

    @Test
    fun aMemberWithoutAMilesCardGetsOnlyTheInactiveMilesCard() {
        val useCase = GetQuateTecOverviewUseCase(
            GetMemberUseCase(component.memberRepositoryProvider.get()),
            MilesHolderA(component.milesRepositoryProvider.get()),
            GetQuateTecCharitiesUseCase(GraphQlQueries(component.graphQLClientProvider.get())),
            MilesHolderC(component.milesRepositoryProvider.get()),
            IsFeatureFlagEnabledUseCase(component.featureFlagRepositoryProvider.get()),
        )
        // first() takes only the first state the overview emits.
        assertEquals(CharityState.Inactive(hasActiveSeldeNex = true), call { useCase().first() })
    }

    companion object {
        private var standIn: StandInBackend? = null

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // Without the backend.data property the relative stubs path is used.
            val data = File(System.getProperty("backend.data") ?: "stubs/backend/data").absoluteFile
            standIn = StandInBackend.start(data).also { System.setProperty(StandInBackend.BASE_URL_SETTING, it.baseUrl()) }
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            standIn?.stop()
            standIn = null
            System.clearProperty(StandInBackend.BASE_URL_SETTING)
        }
    }
}
