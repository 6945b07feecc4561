/*
 * CheckOutViewModel is built directly from a member use case over the app component's repository
 * and a SavedStateHandle holding the arguments a test passes. step exposes the current
 * CheckOutAction. The tests drive it with handleStep and show that the steps behave as a stack:
 * PreviousStep returns to the step beneath, or closes checkout when there is none.
 */
package app.checkout.ui

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.member.holder.ObserveMemberUseCase
import app.models.CheckoutArgs
import app.navigation8.DefaultIntentFactory
import checkout2.CheckOutAction
import checkout2.CheckOutEvent
import dagger.hilt.internal.GeneratedComponentManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CheckOutViewModelTest {

    /**
     * The pairs become the view model's saved state, in the same form that intent extras take.
     */
    private fun viewModel(vararg args: Pair<String, Any?>): CheckOutViewModel {
        val application = ApplicationProvider.getApplicationContext<Application>()
        val component = (application as GeneratedComponentManager<*>).generatedComponent() as AppComponent
        return CheckOutViewModel(ObserveMemberUseCase(component.memberRepositoryProvider.get()), SavedStateHandle(mapOf(*args)))
    }

    @Test
    fun checkoutStartsAtCompleteOrderAndClosesOnBackFromIt() {
        val viewModel = viewModel()
        // With no arguments, the first step is CompleteOrder.
        assertEquals(CheckOutAction.OpenStep(CheckOutEvent.CompleteOrder), viewModel.step.value)

        viewModel.handleStep(CheckOutAction.PreviousStep)
        // Going back from the only step closes checkout, with false.
        assertEquals(CheckOutAction.CloseCheckOut(false), viewModel.step.value)
    }

    @Test
    fun orderOverviewDeeplinkStartsAtTheOverviewAndBackReturnsToTheStepUnderIt() {
        val viewModel = viewModel("ARG_IS_ORDER_OVERVIEW_DEEPLINK" to true)
        assertEquals(CheckOutAction.OpenStep(CheckOutEvent.OrderOverview(false)), viewModel.step.value)

        // CompleteOrder is pushed above the overview, so going back has a step to return to.
        viewModel.handleStep(CheckOutAction.OpenStep(CheckOutEvent.CompleteOrder))
        viewModel.handleStep(CheckOutAction.PreviousStep)
        assertEquals(CheckOutAction.OpenStep(CheckOutEvent.OrderOverview(false)), viewModel.step.value)
    }

    @Test
    fun theDeeplinksCheckoutIntentOpensTheOrderOverview() {
        val application = ApplicationProvider.getApplicationContext<Application>()
        // The extras come from the real intent that DefaultIntentFactory builds for
        // CheckoutArgs(true). This checks that the keys the intent writes match what the view
        // model reads.
        val extras = DefaultIntentFactory(application).createFromSource(CheckoutArgs(true)).extras!!
        // Every extra is copied into the saved state as a key/value pair.
        val viewModel = viewModel(*extras.keySet().map { it to extras.get(it) }.toTypedArray())

        assertEquals(CheckOutAction.OpenStep(CheckOutEvent.OrderOverview(false)), viewModel.step.value)
    }
}
