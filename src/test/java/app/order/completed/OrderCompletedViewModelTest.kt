/*
 * Builds `OrderCompletedViewModel` through a `ViewModelComponent` whose `SavedStateHandle` holds
 * the placed order under "ARG_ORDER_COMPLETED", then waits for its `uiState` to emit Content. The
 * view model's backend calls post to Robolectric's main looper, so waiting means collecting
 * `uiState` on `GlobalScope` while this thread idles that looper, then awaiting the result
 * briefly. Each test cancels the `viewModelScope` afterwards, so its coroutines do not outlive the
 * test. The assertions compare raw resource ids and view data for a new card-paid order, a changed
 * order paid at the door, and a packing slip the backend rejects.
 */
package app.order.completed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.checkout.payment.OrderCompleted
import app.checkout.viewdata.OrderStepViewData
import app.checkout.viewdata.PaymentViewData
import app.checkout.viewdata.ViewState
import app.checkout7.AddressModel
import app.di2.AppComponent
import app.di2.ViewModelComponent
import app.image.DateTimeRangeModel
import app.label.text.ResourceString
import app.order2.OrderType
import app.settings.SnackbarData
import com.eldevex.albertheijn.R
import java.time.LocalDate
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import nl.ah.appie.app.AppieApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import payment.model.PaymentMethod

/**
 * Checkout's completed step after an order is placed: the view model as the component makes it, with the placed order as
 * the overview's submit hands it to the step (the step's argument).
 */
@RunWith(RobolectricTestRunner::class)
class OrderCompletedViewModelTest {

    /**
     * A getter, so each use looks up the component of the application Robolectric currently holds.
     */
    private val component get() = (RuntimeEnvironment.getApplication() as AppieApplication).generatedComponent() as AppComponent

    /**
     * Computed from today's date, so the slot lies one day ahead whenever the test runs.
     */
    private val slot = LocalDate.now().plusDays(1).let { DateTimeRangeModel(it.atTime(12, 0), it.atTime(14, 0)) }

    /**
     * Only `isNewOrder` and `paymentMethod` vary between tests; every other field is fixed.
     */
    private fun order(isNewOrder: Boolean, paymentMethod: PaymentMethod) = OrderCompleted(
        orderId = 70012345L,
        isNewOrder = isNewOrder,
        isBelowMov = false,
        isSynoVex = false,
        deliveryTimeSlot = slot,
        deliveryType = OrderType.HOME_DELIVERY,
        address = AddressModel(street = "Provincialeweg", houseNumber = "11", zipCode = "1506 MA", city = "Zaandam"),
        closingDateTime = LocalDate.now().atTime(23, 59),
        paymentMethod = paymentMethod,
        hasSkippedPayment = false,
    )

    /**
     * `getValue` throws if the map has no entry for `OrderCompletedViewModel`. The provider's
     * result is cast back to the concrete type.
     */
    private fun viewModel(order: OrderCompleted) = ViewModelComponent(component, SavedStateHandle(mapOf("ARG_ORDER_COMPLETED" to order)))
        .getHiltViewModelMap().getValue(OrderCompletedViewModel::class.java).get() as OrderCompletedViewModel

    /** The first content matching [shown] (the backend's calls post to the main looper, which runs meanwhile). */
    private fun OrderCompletedViewModel.content(shown: (ViewState.Content) -> Boolean = { true }): ViewState.Content {
        // Collects on `GlobalScope` until the first match, so the match can be found while this
        // thread drives the main looper.
        val content = GlobalScope.async { uiState.first { it is ViewState.Content && shown(it) } }
        val deadline = System.currentTimeMillis() + 30_000
        // Idles the main looper in 50 ms slices for up to 30 s, and stops as soon as the deferred
        // completes.
        while (!content.isCompleted && System.currentTimeMillis() < deadline) ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        // If nothing matched in time, `withTimeout` fails after one more second rather than
        // blocking the test forever.
        return runBlocking { withTimeout(1_000) { content.await() } as ViewState.Content }
    }

    /** The step's content once loaded (the pay-at-delivery type is asked of the backend). */
    private fun shown(order: OrderCompleted): ViewState.Content =
        viewModel(order).run { content().also { viewModelScope.cancel() } }

    @Test
    fun aNewOrderPaidByCardShowsItsPlacementAndDeliveryWithTheCalendarAction() {
        val content = shown(order(isNewOrder = true, PaymentMethod.DCT))

        assertEquals(2131953518, (content.title as ResourceString).stringResId)
        assertEquals(PaymentViewData(ResourceString(2131953502, null), null, 2131231130), content.payment)
        val steps = content.steps.map { it as OrderStepViewData }
        assertEquals(listOf(2131953503, 2131953516), steps.map { (it.description as ResourceString).stringResId })
        // Of the two steps, only the second carries an extra action label.
        assertEquals(listOf(null, ResourceString(2131953515, null)), steps.map { it.extraActionLabel })
        assertNull(content.extra)
    }

    @Test
    fun aChangedOrderPaidAtTheDoorHasNoPaymentSectionButAPaymentStep() {
        val content = shown(order(isNewOrder = false, PaymentMethod.PAY_AT_DELIVERY))

        assertNull(content.payment)
        val steps = content.steps.map { it as OrderStepViewData }
        // The backend gives no pay-at-delivery type here: payment by card at the door (PIN).
        assertEquals(listOf(2131953503, 2131953516, 2131953509), steps.map { (it.description as ResourceString).stringResId })
    }

    @Test
    fun acceptingTheDigitalPackingSlipThatTheBackendDoesNotTakeShowsTheGenericError() {
        val viewModel = viewModel(order(isNewOrder = true, PaymentMethod.DCT))
        // Waits for the first content before sending the popup result, so the result acts on a
        // loaded step.
        viewModel.content()

        viewModel.onDigitalPackslipPopupResult(true)

        // Waits for a later Content whose snackbar is set; the earlier Content without one does
        // not match.
        val snackbar = viewModel.content { it.snackBarMessageViewData != null }.snackBarMessageViewData
        assertEquals(SnackbarData.Failure(ResourceString(R.string.generic_error_message)), snackbar)
        viewModel.viewModelScope.cancel()
    }
}
