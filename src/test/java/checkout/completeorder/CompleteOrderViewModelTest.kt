/*
 * Creates the complete-order view model from the view-model component and drives three entry
 * points: a content update, the back press and the sample selection sent on submit. The first two
 * are checked through the first value read from events. The view model's scope is cancelled after
 * each test.
 */
package checkout.completeorder

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.checkout.state.CheckoutScreenState
import app.di2.AppComponent
import app.di2.ViewModelComponent
import app.pricing2.PriceButtonBarViewData
import checkout2.CheckOutAction
import checkout2.CheckOutEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import nl.ah.appie.app.AppieApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The checkout's first step, its view model made as the view-model component makes it. */
@RunWith(RobolectricTestRunner::class)
class CompleteOrderViewModelTest {

    private val viewModel = ViewModelComponent(
        ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent, SavedStateHandle()
    ).createCompleteOrderViewModel()

    @After
    fun tearDown() {
        // Cancelling viewModelScope stops anything the view model launched during the test.
        viewModel.viewModelScope.cancel()
    }

    @Test
    fun nothingToCompleteGoesOnToTheOrderOverview() = runBlocking {
        // Unconfined starts handleContentUpdate at once on this thread, so it runs up to its first
        // suspension before events.first() collects.
        val handling = launch(Dispatchers.Unconfined) {
            viewModel.handleContentUpdate(CheckoutScreenState.Content(emptyList(), PriceButtonBarViewData(false, null, null)))
        }
        // Empty content means there is nothing to complete, so the next step is the order overview
        // with hasContentForCompleteOrder false.
        assertEquals(CheckOutAction.OpenStep(CheckOutEvent.OrderOverview(hasContentForCompleteOrder = false)), viewModel.events.first())
        // The handler may still be suspended; cancelling it lets runBlocking return.
        handling.cancel()
    }

    @Test
    fun backFromTheFirstStepAsksForThePreviousStep() {
        // This is called before anyone collects, so the test passes only if events keeps the
        // PreviousStep action until first() reads it.
        viewModel.onBackPressed()
        assertEquals(CheckOutAction.PreviousStep, runBlocking { viewModel.events.first() })
    }

    @Test
    fun submittingSendsOnlyTheSamplesWhoseChoiceTheMemberFlipped() {
        val kept = app.checkout.model.SampleModel(sample = app.checkout7.Product2(webshopId = 1L), rejectable = true, rejected = false, isPremium = false)
        val flipped = app.checkout.model.SampleModel(sample = app.checkout7.Product2(webshopId = 2L), rejectable = true, rejected = false, isPremium = false)
        // the tracker holds "selected" per sample: unselecting sample 2 rejects it, sample 1 stays selected
        viewModel.samplesSelectionTracker.put(1L, true)
        viewModel.samplesSelectionTracker.put(2L, false)

        // With didChangeOneUnselect true, only the flipped sample comes back, marked rejected.
        // With false, both samples come back and only sample 2 is rejected.
        assertEquals(listOf(flipped.copy(rejected = true)), viewModel.applySampleSelection(listOf(kept, flipped), didChangeOneUnselect = true))
        assertEquals(listOf(kept, flipped.copy(rejected = true)), viewModel.applySampleSelection(listOf(kept, flipped), didChangeOneUnselect = false))
    }
}
