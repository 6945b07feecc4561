/*
 * Builds the view model over a GroupDataSource lambda that records each call and returns LiveData
 * holding the event's segment id. The test observes mappedItems forever so the chain stays active,
 * then pushes navigation events into it. The other dependencies are interface proxies that return
 * null for every call.
 */
package nl.ah.appie.bonus.group

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.bonus.screen.AlvoVanArgs
import app.tracking6.EventTracker
import bonus6.AlvoVanIdentifier
import dq.GroupDataSource
import java.lang.reflect.Proxy
import java.time.LocalDate
import m70.NavigationEvent
import nl.ah.appie.model.bonus.AlvoVanMode
import offers.activation.OffersRemoteDataSource
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import validity.DataValidity

/** The LiveData bonus group view model: each navigation event loads its group, in the preview mode of the screen's arguments. */
@RunWith(RobolectricTestRunner::class)
class AlvoVanViewModelTest {
    /**
     * Creates a dynamic proxy for interface T that returns null from any call, so it suits only
     * collaborators whose results this test does not read.
     */
    private inline fun <reified T> proxy(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    @Test
    fun aNavigationEventLoadsItsGroupInPreview() {
        val loads = mutableListOf<Pair<NavigationEvent, Boolean>>()
        val groups = GroupDataSource { event, preview -> loads += event to preview; MutableLiveData(listOf<Any>(event.segmentId)) }
        val args = AlvoVanArgs(AlvoVanIdentifier("g1", LocalDate.of(2026, 12, 14), true, "Kaas"), mode = AlvoVanMode.Preview)
        val viewModel = AlvoVanViewModel(proxy<EventTracker>(), groups, proxy<OffersRemoteDataSource>(), DataValidity(),
            SavedStateHandle(mapOf("args_bonus_box_fragment" to args)))
        val items = mutableListOf<List<Any>>()
        viewModel.mappedItems.observeForever { items += it }

        viewModel.navigationEvents.value = NavigationEvent("g1")
        // Changing isPreview between the two events shows that each load takes the flag as it
        // stands at that moment: g1 loads with true and g2 with false.
        viewModel.isPreview = false
        viewModel.navigationEvents.value = NavigationEvent("g2")

        assertEquals(listOf(NavigationEvent("g1") to true, NavigationEvent("g2") to false), loads)
        assertEquals(listOf(listOf("g1"), listOf("g2")), items)
    }
}
