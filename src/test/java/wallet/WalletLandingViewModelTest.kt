/*
 * Drives WalletLandingViewModel against the backend started in the companion object, with the test
 * member signed in before each test. Suspending work goes through call, which keeps the main
 * looper turning while another thread waits. The view model lives in a ViewModelStore that is
 * cleared after each test. The test waits for loaded cards, checks their titles, order and amount,
 * then clicks the settlements entry and reads the action it emits.
 */
package wallet

import action.ScreenAction
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.di2.BaseApplication
import app.di2.ViewModelComponent
import app.hilt3.WalletLandingViewModel
import app.label.text.RawString
import app.label.text.ResourceString
import com.eldevex.albertheijn.R
import app.oauth.token.LoginCredentials
import app.wallet.viewdata.ComponentViewData
import app.wallet.viewdata.LoadingStatus
import backend.StandInBackend
import java.io.File
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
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
 * The wallet route's view model (WalletFragment's, made by ViewModelComponent) shows the cards of the stand-in's
 * signed-in test member, mapped by CardItemsFlow: its active debit card (data/member.json debitCards) first, and its
 * service memo's total of the settlements (2.49 + 1.15), whose click asks for the settlements form.
 */
@RunWith(RobolectricTestRunner::class)
class WalletLandingViewModelTest {
    private val component by lazy {
        (ApplicationProvider.getApplicationContext<android.app.Application>() as BaseApplication).generatedComponent() as AppComponent
    }
    /**
     * Holds one test's view models. clear() empties it, which cancels their viewModelScope, so no
     * loading carries into the next test.
     */
    private val store = ViewModelStore()

    @Before
    fun signIn() {
        val code = standIn?.signInCode() ?: error("no stand-in backend runs")
        val members = component.memberRepositoryProvider.get()
        // Sign-in goes through call so that any part of it needing the main thread can run while
        // this thread drains the looper.
        assertTrue("the test member is signed in", call { members.verifyCredentials(LoginCredentials.LOGIN_EXCHANGE_CODE, code) })
    }

    @After
    fun clear() = store.clear()

    /** Runs [block] on a thread of its own while the main looper runs (the view model loads on the main thread). */
    private fun <T> call(block: suspend () -> T): T {
        // null means no answer yet. When block ends, its success or exception is stored as a
        // Result, and getOrThrow rethrows any exception on the caller's thread.
        val result = AtomicReference<Result<T>?>(null)
        Thread { result.set(runCatching { runBlocking { withTimeout(30_000) { block() } } }) }.start()
        // Forty seconds leaves room past the block's own 30 second timeout, so a timed-out block
        // reports its TimeoutCancellationException instead of "no answer in time".
        val deadline = System.currentTimeMillis() + 40_000
        while (result.get() == null && System.currentTimeMillis() < deadline) ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        return (result.get() ?: error("no answer in time")).getOrThrow()
    }

    @Test
    fun theWalletShowsTheDebitCardAndTheSettlementsOfTheSignedInMember() {
        // Builds each requested class through a fresh ViewModelComponent with an empty
        // SavedStateHandle, taking it from the app's Hilt map.
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                ViewModelComponent(component, SavedStateHandle()).getHiltViewModelMap().getValue(modelClass).get() as T
        }
        val viewModel = ViewModelProvider(store, factory)[WalletLandingViewModel::class.java]

        val cards = call {
            // first skips every emitted value until one holds both an active debit card and a
            // settlements entry with SUCCESS status, so partial states are never asserted on.
            viewModel.viewData.first { data ->
                data.components.any { it is ComponentViewData.DctViewData && it.isActive } &&
                    data.components.any { it is ComponentViewData.LoyaltyViewData && it.viewActionType == ScreenAction.OpenMySettlementsForm && it.loadingStatus == LoadingStatus.SUCCESS }
            }.components
        }
        // CardItemsFlow: the debit card, the wallet's first card, names its alias in the virtual card title
        val debitCard = cards.first() as ComponentViewData.DctViewData
        assertEquals(ResourceString(R.string.stored_cards_virtual_card_title, listOf("Betaalrekening")), debitCard.title)
        assertEquals(ScreenAction.OpenConnectedCards, debitCard.viewActionType)
        assertTrue("the first card is marked first", debitCard.isFirstItem)
        val settlements = cards.filterIsInstance<ComponentViewData.LoyaltyViewData>().single { it.viewActionType == ScreenAction.OpenMySettlementsForm }
        // 2.49 + 1.15 = 3.64, written with a comma and a non-breaking space after the euro sign.
        assertEquals(RawString("€\u00a03,64"), settlements.formattedAmount)
        assertTrue("only the first card is marked first", !settlements.isFirstItem)

        // The click passes the entry's own action type, and viewActions must emit that same
        // action.
        viewModel.onActionClicked(settlements.viewActionType)
        assertEquals(ScreenAction.OpenMySettlementsForm, call { viewModel.viewActions.first() })
    }

    companion object {
        private var standIn: StandInBackend? = null

        @JvmStatic
        @BeforeClass
        fun startBackend() {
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
