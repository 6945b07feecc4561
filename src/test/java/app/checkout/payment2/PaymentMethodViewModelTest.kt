package app.checkout.payment2

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.checkout.payment.PaymentOption
import app.di2.AppComponent
import app.di2.ViewModelComponent
import backend.StandInBackend
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import nl.ah.appie.app.AppieApplication
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import payment.model.PaymentMethod
import payment.ui.BankListState
import payment.ui.PaymentAction
import payment.ui.PaymentMethodState

/**
 * The payment method sheet's view model as the app's view model component makes it, over the stand-in backend's payment
 * options: the member's methods (iDEAL, the debit card with the member's card, pay at delivery); confirming iDEAL
 * shows its banks, and a bank is the payment chosen.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentMethodViewModelTest {

    /**
     * The app's own component, taken from the running Robolectric application, so the repositories
     * are the ones the app uses.
     */
    private val component get() = (RuntimeEnvironment.getApplication() as AppieApplication).generatedComponent() as AppComponent

    /**
     * Runs block on Dispatchers.IO. Meanwhile it idles Robolectric's main looper in 50 ms slices
     * until the block completes or 30 s pass, because work the block posts to the main looper only
     * runs while this thread idles it. The final await, bounded at 1 s, returns the result,
     * rethrows the block's failure, or throws a timeout if it is still running.
     */
    private fun <T> io(block: suspend () -> T): T {
        val call = GlobalScope.async(Dispatchers.IO) { block() }
        val deadline = System.currentTimeMillis() + 30_000
        while (!call.isCompleted && System.currentTimeMillis() < deadline) ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        return runBlocking { withTimeout(1_000) { call.await() } }
    }

    /**
     * Waits up to 30 s for the first state matching predicate and casts it unchecked to T. A
     * mismatched T only fails where the caller uses the value.
     */
    private fun <T> PaymentMethodViewModel.next(predicate: (BankListState) -> Boolean): T =
        io { withTimeout(30_000) { state.first(predicate) } } as T

    @Test
    fun theSheetListsTheMembersMethodsAndAnIdealBankIsThePaymentChosen() {
        // Signs in with the backend's code; the assertion requires success, so the later calls run
        // for a signed-in member.
        assertTrue(io { component.memberRepositoryProvider.get().verifyCredentials(app.oauth.token.LoginCredentials.LOGIN_EXCHANGE_CODE, standIn!!.signInCode()) })
        // the remote configuration, as the app's start fetches it (iDEAL at checkout is on)
        io { component.featureFlagRepositoryProvider.get().fetchRemoteFeatureFlags() }
        // The saved-state key hands IDEAL to the view model as the method already selected; the
        // view model is looked up by its class in the component's map.
        val viewModel = ViewModelComponent(component, SavedStateHandle(mapOf("ArgSelectedPaymentMethod" to PaymentMethod.IDEAL)))
            .getHiltViewModelMap().getValue(PaymentMethodViewModel::class.java).get() as PaymentMethodViewModel

        // The predicate skips any earlier states, such as loading, until the method list arrives.
        val methods: BankListState.PaymentMethodsMethodState = viewModel.next { it is BankListState.PaymentMethodsMethodState }
        // Each method is cast to Available, so an unavailable method fails the test as well as a
        // wrong order.
        assertEquals(
            listOf(PaymentMethod.IDEAL, PaymentMethod.DCT, PaymentMethod.PAY_AT_DELIVERY),
            methods.paymentMethods.map { (it as PaymentMethodState.Available).paymentMethod },
        )
        assertEquals("dct-1", methods.selectedCardId)

        // Confirming IDEAL with an empty second argument makes the view model move on to the bank
        // list.
        viewModel.onPaymentMethodConfirmed(PaymentMethod.IDEAL, "")
        val banks: BankListState.IDealBanks = viewModel.next { it is BankListState.IDealBanks }
        // Bank names in the order the backend returns them; the last one is the disrupted bank.
        assertEquals(listOf("ING", "Rabobank", "ABN AMRO"), banks.banks.map { it.name })
        // the disrupted bank says so
        assertTrue(banks.banks.last().message != null)

        // The collector is started before the click, so the first event it sees is the one the
        // click emits.
        val chosen = GlobalScope.async(Dispatchers.IO) { withTimeout(30_000) { viewModel.eventFlow.first() } }
        viewModel.onBankClicked(PaymentMethod.IDEAL, 2)
        // Bank index 2 becomes the payment option IDeal(2).
        assertEquals(PaymentAction.SetPaymentMethod(PaymentOption.IDeal(2)), io { chosen.await() })
        // Cancelling the view model's scope stops its coroutines before the next test.
        viewModel.viewModelScope.cancel()
    }

    companion object {
        /**
         * Shared by every test in the class; it is nullable so stopBackend can clear it.
         */
        private var standIn: StandInBackend? = null

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // The data directory comes from the backend.data property or a relative default, made
            // absolute so it does not depend on the working directory.
            val data = File(System.getProperty("backend.data") ?: "stubs/backend/data").absoluteFile
            // The backend's base URL is written to the setting property the app reads for its
            // endpoint.
            standIn = StandInBackend.start(data).also { System.setProperty(StandInBackend.BASE_URL_SETTING, it.baseUrl()) }
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            // The safe call lets teardown run even if startup failed before the backend existed.
            standIn?.stop()
            standIn = null
            // Clearing the property keeps later test classes from reaching a stopped backend.
            System.clearProperty(StandInBackend.BASE_URL_SETTING)
        }
    }
}
