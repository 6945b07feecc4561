/*
 * Drives RecentSearchRepository through SearchHistoryAdder, SearchHistoryReader and
 * SearchHistoryRemover over real shared preferences. Each test starts from an emptied prefs_appie
 * file, so histories don't leak between tests; assertions read either through the reader or
 * straight from the repository.
 */
package search

import android.content.Context
import app.preferences2.AppPreferences
import app.search.recent.RecentSearchKey
import app.search.recent.RecentSearchRepository
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Recent product searches: stored per search type, newest first, once each, at most 20. */
@RunWith(RobolectricTestRunner::class)
class SearchHistoryTest {

    private lateinit var repository: RecentSearchRepository

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        // commit rather than apply makes the clear finish before the repository is built.
        context.getSharedPreferences("prefs_appie", Context.MODE_PRIVATE).edit().clear().commit()
        repository = RecentSearchRepository(Json, AppPreferences(context))
    }

    @Test
    fun anAddedQueryIsReadBackFirst() {
        val adder = SearchHistoryAdder(repository)
        adder.addQuery("kaas", RecentSearchKey.PRODUCTS)
        // Surrounding spaces are trimmed on add, so melk is stored and, as the newest, listed
        // before kaas.
        adder.addQuery("  melk ", RecentSearchKey.PRODUCTS)

        assertEquals(listOf("melk", "kaas"), SearchHistoryReader(repository).loadHistory(RecentSearchKey.PRODUCTS))
        // another search type keeps its own list
        assertEquals(emptyList<String>(), SearchHistoryReader(repository).loadHistory(RecentSearchKey.RECIPES))
    }

    @Test
    fun aRepeatedQueryMovesToTheFrontOnceWithItsNewSpelling() {
        val adder = SearchHistoryAdder(repository)
        listOf("kaas", "melk", "brood").forEach { adder.addQuery(it, RecentSearchKey.PRODUCTS) }
        // KAAS matches kaas regardless of case: the old entry leaves and the new spelling goes to
        // the front, giving KAAS, brood, melk.
        adder.addQuery("KAAS", RecentSearchKey.PRODUCTS)
        // A blank query is not stored, so the list above is unchanged by it.
        adder.addQuery("   ", RecentSearchKey.PRODUCTS)

        assertEquals(listOf("KAAS", "brood", "melk"), repository.loadQueries(RecentSearchKey.PRODUCTS))
    }

    @Test
    fun theHistoryKeepsTheTwentyNewest() {
        val adder = SearchHistoryAdder(repository)
        (1..25).forEach { adder.addQuery("q$it", RecentSearchKey.PRODUCTS) }

        // Adding q1 to q25 keeps 20: q25 first down to q6, with q1 to q5 dropped as the oldest.
        val history = repository.loadQueries(RecentSearchKey.PRODUCTS)
        assertEquals(20, history.size)
        assertEquals("q25", history.first())
        assertEquals("q6", history.last())
    }

    @Test
    fun removingIgnoresCaseAndLeavesTheOthers() {
        val adder = SearchHistoryAdder(repository)
        listOf("kaas", "melk", "brood").forEach { adder.addQuery(it, RecentSearchKey.PRODUCTS) }

        // The leading space and upper case are ignored in matching, so only melk is removed and
        // brood, kaas keep their order.
        SearchHistoryRemover(repository).removeQuery(" MELK", RecentSearchKey.PRODUCTS)

        assertEquals(listOf("brood", "kaas"), repository.loadQueries(RecentSearchKey.PRODUCTS))
    }
}
