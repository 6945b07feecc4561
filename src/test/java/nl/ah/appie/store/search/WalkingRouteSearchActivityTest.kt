package nl.ah.appie.store.search

import app.ui.hilt2.awaitUntil
import backend.StandInBackend
import java.io.File
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import searchbase.SearchState

/**
 * The walking-route store search as its activity builds it: a query submitted in its search field
 * searches the stores, and the stores found fill the list.
 */
@RunWith(RobolectricTestRunner::class)
class WalkingRouteSearchActivityTest {
    @Test
    fun aSubmittedQueryFillsTheListWithTheStoresFound() {
        val controller = Robolectric.buildActivity(WalkingRouteSearchActivity::class.java).setup()
        try {
            val fragment = controller.get().supportFragmentManager
                .findFragmentByTag(WalkingRouteSearchFragment.TAG) as WalkingRouteSearchFragment

            fragment.binding.searchInput.setQuery("Zaandam", true)

            awaitUntil { fragment.viewModel.searchState.value is SearchState.Results }
            val found = (fragment.viewModel.searchState.value as SearchState.Results).items
            assertEquals(found.size, fragment.viewModel.resultCount.value)
            assertEquals(found.size, fragment.binding.searchRecycler.adapter?.itemCount)
        } finally {
            controller.pause().stop().destroy()
        }
    }

    companion object {
        private var standIn: StandInBackend? = null

        /** The stand-in backend answers before the application (and so the app's clients) is made. */
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            val data = File(System.getProperty("backend.data") ?: "stubs/backend/data").absoluteFile
            standIn = StandInBackend.start(data).also { System.setProperty(StandInBackend.BASE_URL_SETTING, it.baseUrl()) }
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            standIn?.stop()
            standIn = null
            System.clearProperty(StandInBackend.BASE_URL_SETTING)
        }
    }
}
