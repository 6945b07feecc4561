/*
 * Builds the cooking home view model the way the app does, through the application's generated
 * component and a saved state that may carry a start target. The tests check the start tab, the
 * tooltip and the navigation events it emits. A fresh instance reads a tooltip dismissal made on
 * an earlier one, so that state outlives a single view model.
 */
package app.recipe.ui3

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import org.robolectric.RuntimeEnvironment
import app.di2.AppComponent
import app.di2.ViewModelComponent
import app.navigation8.NavigationTarget
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The cooking tab's start tab, its recipe builder tooltip and the events of its start target and toolbar. */
@RunWith(RobolectricTestRunner::class)
class CookingHomeViewModelTest {

    /** The view model as the app makes it, over the application's component, with the tab's start target. */
    private fun viewModel(target: NavigationTarget?): CookingHomeViewModel {
        val app = RuntimeEnvironment.getApplication()
        val appComponent = (app as GeneratedComponentManager<*>).generatedComponent() as AppComponent
        // The start target travels under the COOKING_HOME_ARGS_EXTRA key, and a null target leaves
        // the saved state empty.
        val handle = SavedStateHandle(if (target == null) emptyMap() else mapOf("COOKING_HOME_ARGS_EXTRA" to target))
        return ViewModelComponent(appComponent, handle).hiltViewModelMap.getValue(CookingHomeViewModel::class.java).get() as CookingHomeViewModel
    }

    @Test
    fun cookbookTargetOpensOnTheCookbookTabWithoutTooltip() {
        val viewModel = viewModel(NavigationTarget.CookbookTarget)
        assertEquals(1, viewModel.tabIndex.value)
        assertFalse(viewModel.tooltipVisible.value)
    }

    @Test
    fun dismissedTooltipStaysHiddenOnTheNextStart() {
        val first = viewModel(NavigationTarget.DefaultTarget)
        // The default target opens on the magazine tab with the tooltip showing.
        assertEquals(CookingHomeViewModel.MAGAZINE_TAB_INDEX, first.tabIndex.value)
        assertTrue(first.tooltipVisible.value)

        first.onTooltipDismissed()

        assertFalse(first.tooltipVisible.value)
        // A second view model with no start target also shows no tooltip once the first one has
        // been dismissed.
        assertFalse(viewModel(null).tooltipVisible.value)
    }

    @Test
    fun tabClicksMoveBetweenTheTwoTabs() {
        val viewModel = viewModel(NavigationTarget.DefaultTarget)
        viewModel.onClickTabCookbook()
        assertEquals(1, viewModel.tabIndex.value)
        // Tab indices are 0 for the overview and 1 for the cookbook.
        viewModel.onClickTabOverview()
        assertEquals(0, viewModel.tabIndex.value)
    }

    @Test
    fun magazineTargetOpensItsLink() {
        val uri = Uri.parse("https://www.example/allerhande/magazine")
        val viewModel = viewModel(NavigationTarget.MagazineTarget(uri))
        // The timeout turns a missing event into a failure after five seconds instead of a hang.
        val event = runBlocking { withTimeout(5_000) { viewModel.navigationEventsFlow.first() } }
        assertEquals(CookingHomeEvent.OpenLink(uri), event)
    }

    @Test
    fun toolbarClickWithoutDeliverySlotOpensTheShoppingIntentSelector() {
        val viewModel = viewModel(NavigationTarget.DefaultTarget)
        viewModel.onGarleTroToolbarClick()
        val event = runBlocking { withTimeout(5_000) { viewModel.navigationEventsFlow.first() } }
        assertEquals(CookingHomeEvent.ShowGarleTro, event)
    }
}
