/*
 * Tests GarleTroViewModel, the view model of a sheet with ECOM and STORE tabs. The first test
 * builds it by hand from a GarleTroStateHolder over a StateHolder that stores nothing and records
 * each setState, a tracker that records events, and NoAssignments. The second test takes the view
 * model from the Hilt view model map of the application's component. Closing there by the icon
 * stores the shown ECOM tab in that component's holder and emits Close.
 */
package garletro.selector

import android.app.Application
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.di2.ViewModelComponent
import dagger.hilt.internal.GeneratedComponentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.bottomsheet.BottomSheetTab
import app.campaign2.IsVariationGroupAssignedUseCase
import app.devicefilter.PrilaNixRepository
import app.experiment.variation.ArticleContent
import app.experiment.variation.CampaignType
import app.experiment.variation.Experiment
import app.tracking6.AnalyticsEvent
import app.tracking6.EventTracker
import experiments.Assignment
import experiments.SiteSpectTokens
import garletro.GarleTro
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import app.state2.StateHolder
import shopping.intent2.GarleTroStateHolder
import shopping.intent3.GarleTroReader
import shopping.intent3.GarleTroUpdater

/** The order-mode sheet: it opens on the stored mode (online when none) and stores the tab the member leaves it on. */
@RunWith(RobolectricTestRunner::class)
class GarleTroViewModelTest {
    /**
     * A PrilaNixRepository whose assignments are an empty list and whose writes do nothing, so
     * IsVariationGroupAssignedUseCase works over an empty Assignment.
     */
    private object NoAssignments : PrilaNixRepository {
        override val loginState: LiveData<Boolean?> = MutableLiveData()
        override val state: SiteSpectTokens? = null
        override val assignmentsFlow = MutableStateFlow(Assignment(emptyList()))
        override fun setCampaigns(campaigns: List<ArticleContent<*>>) = Unit
        override suspend fun loadAssignments(timestamp: String?) = assignmentsFlow.value
        override suspend fun markSeen(variationGroupIds: IntArray) = Unit
        override suspend fun recordVisit(campaignTypes: CampaignType) = Unit
        override suspend fun applyVariation(permission: Experiment) = Unit
    }

    @Test
    fun slotButtonStoresTheChosenTabAndOpensCheckIn() {
        val saved = mutableListOf<GarleTro>()
        val holder = GarleTroStateHolder(object : StateHolder {
            // get returning null means no stored mode, and the sheet then opens on ECOM.
            override fun get(): GarleTro? = null
            override fun setState(state: GarleTro) { saved += state }
        })
        val events = mutableListOf<AnalyticsEvent>()
        val tracker = object : EventTracker {
            override fun track(event: AnalyticsEvent) { events += event }
            override fun trackReferrer(referrer: Uri) = Unit
        }
        val viewModel = GarleTroViewModel(tracker, GarleTroReader(holder), IsVariationGroupAssignedUseCase(NoAssignments), GarleTroUpdater(holder))
        assertEquals(BottomSheetTab.ECOM, viewModel.uiState.value.selectedTab)

        // uiState can be written from outside, so the tab change is made by copying the current
        // state with STORE selected.
        viewModel.uiState.value = viewModel.uiState.value.copy(selectedTab = BottomSheetTab.STORE)
        viewModel.onConfirm(ConfirmBy.SelectSlotButton)

        assertEquals(listOf(GarleTro.STORE), saved)
        assertEquals(SheetAction.CheckIn, viewModel.closeEventsLive.value)
        // Exactly one analytics event is tracked across construction, tab change and confirm; its
        // content is not checked.
        assertEquals(1, events.size)
    }

    @Test
    fun closeIconStoresTheShownTabThroughTheComponentsFactory() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val component = (app as GeneratedComponentManager<*>).generatedComponent() as AppComponent
        // getValue throws NoSuchElementException if GarleTroViewModel has no entry in the map.
        val viewModel = ViewModelComponent(component, SavedStateHandle()).hiltViewModelMap
            .getValue(GarleTroViewModel::class.java).get() as GarleTroViewModel

        viewModel.onSheetClosed(ClosedBy.CloseIcon)

        assertEquals(GarleTro.ECOM, component.garleTroStateHolderProvider.get().garleTroState.value)
        assertEquals(SheetAction.Close, viewModel.closeEventsLive.value)
    }
}
