/*
 * Builds throwaway SearchViewModel subclasses that share one SearchCache and record each query
 * text handed to performSearch. A second view model searching the same text without submitting
 * must still reach performSearch, using the query the shared state kept.
 */
package searchbase

import android.net.Uri
import android.os.Looper
import app.tracking6.AnalyticsEvent
import app.tracking6.EventTracker
import nl.ah.appie.util.network.ConnectionMonitor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import paging.PagingState
import searchcache.SearchCache
import searchmodel.SearchQuery
import searchquery.StoreSearchQueryRepository
import tracking.SearchAnalytics
import validity.DataValidity

@RunWith(RobolectricTestRunner::class)
class SearchViewModelTest {

    private val searched = mutableListOf<String>()
    /**
     * Shared by every view model the test creates, so a query kept by the first can reach the
     * second.
     */
    private val cache = SearchCache()

    private fun viewModel() = object : SearchViewModel(
        SearchAnalytics(object : EventTracker {
            override fun track(event: AnalyticsEvent) {}
            override fun trackReferrer(referrer: Uri) {}
        }),
        ConnectionMonitor(RuntimeEnvironment.getApplication()), DataValidity(), cache, StoreSearchQueryRepository(),
    ) {
        // A fixed first page whose reset and next do nothing, keeping paging out of the test.
        override val pagingState = object : PagingState {
            override val page = 0
            override fun reset() {}
            override fun next() {}
        }
        override val resultLimit = 10
        override val screenName = "stores"
        override val isFilterEnabled = false
        override val isSearchAvailable = true

        // Records instead of searching, so searched lists every query that reached a search.
        override suspend fun performSearch(query: SearchQuery) {
            searched += query.text
        }
    }

    @Test
    fun aScreenOpenedAgainSearchesTheQueryItKeptFromBefore() {
        viewModel().search("Zaandam", isSubmitted = true)
        viewModel().search("Zaandam", isSubmitted = false)
        // Idling the main looper lets any search posted there run before searched is read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("Zaandam", "Zaandam"), searched)
    }
}
