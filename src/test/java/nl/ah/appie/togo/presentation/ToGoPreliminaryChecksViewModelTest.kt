/*
 * Stores Belgium as the region, obtains ToGoPreliminaryChecksViewModel from the app's Hilt view
 * model map with an empty SavedStateHandle, and waits for its state flow to reach LoadState.Error.
 * That error must be a NotEligible connection state built from three resource strings without
 * format arguments. A tap on the error's done action must then emit OptInResult.OptInCancel as the
 * first event. Each wait is capped at five seconds, so a flow that never emits fails the test
 * instead of hanging it.
 */
package nl.ah.appie.togo.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.di2.ViewModelComponent
import app.label.text.ResourceString
import app.propositions.ConnectionState
import app.region.DeviceRegionSelector
import app.region.Region
import app.region.RegionPreferences
import app.region.RegionRepository
import com.eldevex.albertheijn.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import nl.ah.appie.app.AppieApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The AH To Go checks (ToGoNavigator's screen) on their view model as the app's view model component makes it: outside
 * the Netherlands the checks end in the region error, whose button ends the screen unpassed.
 */
@RunWith(RobolectricTestRunner::class)
class ToGoPreliminaryChecksViewModelTest {

    @Test
    fun outsideTheNetherlandsTheRegionErrorShowsAndItsButtonCancels() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<AppieApplication>()
        // The region is written before the view model is made, so any region the view model reads
        // when it is created is already Belgium.
        RegionRepository(DeviceRegionSelector(app), RegionPreferences(app)).setRegion(Region.BELGIUM)
        val component = app.generatedComponent() as AppComponent
        // getValue throws if the map has no entry for this class. Calling get() on the entry
        // builds the view model from the component's bindings and the given SavedStateHandle.
        val viewModel = ViewModelComponent(component, SavedStateHandle()).getHiltViewModelMap()
            .getValue(ToGoPreliminaryChecksViewModel::class.java).get() as ToGoPreliminaryChecksViewModel

        // first { } suspends past any non-error states until an Error arrives. The cast then
        // narrows the result so its type can be read.
        val error = withTimeout(5_000) { viewModel.state.first { it is LoadState.Error } } as LoadState.Error
        assertEquals(
            ConnectionState.NotEligible(
                ResourceString(R.string.to_go_preliminary_checks_view_model_title_text, null),
                ResourceString(R.string.check_member_eligibility_text_2, null),
                ResourceString(R.string.to_go_preliminary_checks_view_model_action_text, null),
            ),
            error.type,
        )

        viewModel.onErrorDoneClick()
        // Only the first event is read; any later events are ignored.
        assertEquals(OptInResult.OptInCancel, withTimeout(5_000) { viewModel.events.first() })
    }
}
