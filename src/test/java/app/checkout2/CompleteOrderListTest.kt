/*
 * Builds the first step's view model and the product card mappers from a ViewModelComponent over
 * the app component. CheckoutStateMapper turns a CheckoutModel holding one sample into the
 * screen's Content items. ItemList renders those items inside a Compose test rule together with
 * the view model. The test finds the sample by its title and clicks its unchecked checkbox. It
 * then expects the view model's samplesSelectionTracker to map the sample's webshop id to true.
 */
package app.checkout2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.basket.productcard.BasketProductCardMapperHolder
import app.basket.productcard.BasketProductCardMapperWrapper
import app.basket.productcard.SampleProductCardViewDataMapper
import app.checkout.model.CheckoutModel
import app.checkout.model.SampleModel
import app.checkout.state.CheckoutScreenState
import app.checkout7.Product2
import app.di2.AppComponent
import app.di2.ViewModelComponent
import checkout.completeorder.CheckoutStateMapper
import kotlinx.coroutines.cancel
import listdomain.GetShoppableQuantityUseCase
import nl.ah.appie.app.AppieApplication
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.Result2
import syncstate.SyncState

/**
 * The checkout's first step shows its list (CheckOutScreen's content for a checkout with content): the samples'
 * section with the sample, whose checkbox selects it in the first step's view model (made as the component makes it).
 */
@RunWith(RobolectricTestRunner::class)
class CompleteOrderListTest {
    /**
     * The rule hosts the composition; setContent is called once per test.
     */
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun theFirstStepListsTheSampleAndItsCheckboxSelectsIt() {
        val application = ApplicationProvider.getApplicationContext<AppieApplication>()
        val component = ViewModelComponent(application.generatedComponent() as AppComponent, SavedStateHandle())
        val viewModel = component.createCompleteOrderViewModel()
        // One card mapper instance serves the holder, the wrapper and the mapper's last argument
        // alike.
        val cards = component.createProductViewDataMapper()
        val mapper = CheckoutStateMapper(
            GetShoppableQuantityUseCase(component.createGetCurrentListUseCase()),
            BasketProductCardMapperHolder(cards), BasketProductCardMapperWrapper(cards), SampleProductCardViewDataMapper(), cards,
        )
        // A rejectable, not-yet-rejected sample; the test expects it to start unchecked. Its
        // webshopId 2 is the key checked at the end.
        val sample = SampleModel(rejectable = true, rejected = false, isPremium = false, sample = Product2(webshopId = 2L, title = "Proefpakje"))
        // Only the fourth list, the samples, has an entry, so the samples section is the only
        // content.
        val checkout = Result2.Success(CheckoutModel(emptyList(), emptyList(), emptyList(), listOf(sample)))
        // The cast requires the mapper to produce Content for an idle sync state and this
        // checkout; any other state fails here.
        val items = (mapper.buildState(SyncState.State.IDLE, null, false, checkout, emptyMap(), false) as CheckoutScreenState.Content).items

        compose.setContent { ItemList(items, viewModel, rememberLazyListState(), PaddingValues(), Modifier) }

        compose.onNodeWithText("Proefpakje").assertExists()
        // Finds the checkbox by the un_checked description; this needs exactly one such node on
        // screen.
        compose.onNodeWithContentDescription(application.getString(com.eldevex.albertheijn.R.string.un_checked)).performClick()
        // Lets the recomposition and state changes from the click settle before the tracker is
        // read.
        compose.waitForIdle()
        // The tracker's map is keyed by webshop id, so 2L is the sample above.
        assertEquals(true, viewModel.samplesSelectionTracker.snapshots.value.map[2L])
        // Cancels the view model's coroutines so they do not outlive the test.
        viewModel.viewModelScope.cancel()
    }
}
