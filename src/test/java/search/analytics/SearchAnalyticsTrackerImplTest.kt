/*
 * Turns a shown results screen into one tracked search event through SearchAnalyticsTrackerImpl.
 * The tracker gets an EventTracker that collects events and an order model use case over a list
 * holder with no list. results builds a fixed screen config that differs only in its sorting name,
 * so each test varies just one input.
 */
package search.analytics

import android.net.Uri
import app.action2.SearchType
import app.analytics.event.SearchEvent
import app.list2.ListLoadListener
import app.list2.ShoppingListHolder
import app.search2.SearchArgs
import app.search2.SearchOrigin
import app.tracking6.AnalyticsEvent
import app.tracking6.EventTracker
import listdomain.GetOrderModelUseCase
import my.EventParamKey
import nl.ah.appie.listlogic.order.OrderList
import org.junit.Assert.assertEquals
import org.junit.Test

class SearchAnalyticsTrackerImplTest {

    /**
     * Every event handed to track lands here, in call order.
     */
    private val tracked = mutableListOf<AnalyticsEvent>()
    private val tracker = SearchAnalyticsTrackerImpl(
        object : EventTracker {
            override fun track(event: AnalyticsEvent) { tracked += event }
            override fun trackReferrer(referrer: Uri) {}
        },
        GetOrderModelUseCase(object : ShoppingListHolder<OrderList> {
            // With no list held, the shown event carries ORDER_MODE no.
            override val list: OrderList? = null
            override fun setList(list: OrderList?) {}
            override fun addListener(listener: ListLoadListener) {}
            override fun removeListener(listener: ListLoadListener) {}
        })
    )

    /**
     * hasPreFilledFilters true with SEARCH_PRODUCTS gives the tracked search type Producten
     * prefill; 12 results and the Merk filter are passed through unchanged.
     */
    private fun results(sorting: String?) = SearchAnalyticsResultScreenConfig(
        hasPreFilledFilters = true,
        searchArgs = SearchArgs(
            searchResultAmount = 12,
            searchTerm = "Melk",
            userEnteredSearchTerm = "mel",
            searchType = SearchType.SEARCH_PRODUCTS,
            searchOrigin = SearchOrigin.Discover,
            filtersWithIdToLabels = emptyMap(),
            filtersWithTitleToLabels = mapOf("Merk" to listOf("AH")),
            sortingAnalyticsName = sorting
        ),
        availableTaxonomies = listOf(SearchEvent.SearchFilter(1, "Zuivel")),
        availableSuggestions = emptyList()
    )

    @Test
    fun shownResultsAreHandedToTheTrackerAsOneSearchEvent() {
        tracker.trackSearchResultsShown(results(sorting = null))

        // single fails unless exactly one event was tracked; the event is app.search.SearchEvent,
        // a different type from the analytics SearchEvent whose enums are compared.
        val event = tracked.single() as app.search.SearchEvent
        val params = event.params.associate { it.key to it.value }
        // The searchTerm Melk is tracked lower-cased as melk; the user-typed mel is not the term
        // sent.
        assertEquals("melk", params[EventParamKey.SEARCH_TERM])
        assertEquals("Producten prefill", params[EventParamKey.SEARCH_TYPE])
        assertEquals("no", params[EventParamKey.ORDER_MODE])
        assertEquals(SearchEvent.SearchAction.SEARCH, event.action)
        assertEquals(12, event.data.numberOfSearchResults)
        assertEquals(mapOf("Merk" to listOf("AH")), event.data.activeFilters)
        assertEquals(SearchEvent.SearchScope.DISCOVER, event.data.origin)
    }

    @Test
    fun sortingNamesMapToTheirOwnDirectionAndUnknownNamesToNone() {
        tracker.trackSearchResultsShown(results(sorting = "prijs hoog - laag"))
        tracker.trackSearchResultsShown(results(sorting = "prijs laag - hoog"))
        tracker.trackSearchResultsShown(results(sorting = "alfabetisch"))

        // Three calls give three events read in call order: the two price names map to their own
        // directions and alfabetisch to null.
        val sorts = tracked.map { (it as app.search.SearchEvent).data.sorting }
        assertEquals(
            listOf(SearchEvent.SearchSort.PRICE_FROM_HIGH_TO_LOW, SearchEvent.SearchSort.PRICE_FROM_LOW_TO_HIGH, null),
            sorts
        )
    }
}
