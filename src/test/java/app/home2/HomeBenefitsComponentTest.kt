package app.home2

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.benefits.viewdata.BenefitsComponentViewData
import app.di2.AppComponent
import app.di2.ViewModelComponent
import content.state.LoadableContent
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import member.viewdata.AddSeldeNexViewData
import nl.ah.appie.app.AppieApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The home's member lane slot as the benefits component, on the home view model as the app's view model component makes
 * it: a visitor without a bonus card gets the card to link one (a quarter of the way), and dismissing it takes it out.
 */
@RunWith(RobolectricTestRunner::class)
class HomeBenefitsComponentTest {

    @Test
    fun aVisitorSeesTheLinkCardUntilTheyDismissIt() {
        val component = (RuntimeEnvironment.getApplication() as AppieApplication).generatedComponent() as AppComponent
        val viewModel = ViewModelComponent(component, SavedStateHandle()).getHiltViewModelMap()
            .getValue(HomeViewModel::class.java).get() as HomeViewModel
        val shown = mutableListOf<Any?>()

        runBlocking {
            val lane = launch { HomeMyAhLaneTask(viewModel.homeContentRenderer).createFlow().take(2).toList(shown) }
            withTimeout(10_000) { while (shown.isEmpty()) yield() }
            viewModel.onTordeLioEvent(TordeLioEvent.Dismiss("title", "subtitle", "Later", BenefitsComponentViewData.Add))
            withTimeout(10_000) { lane.join() }
        }

        assertEquals(AddSeldeNexViewData(0.25f, "25%"), (shown[0] as LoadableContent.Content<*>).data)
        assertEquals(LoadableContent.Skipped(true), shown[1])
        viewModel.viewModelScope.cancel()
    }
}
