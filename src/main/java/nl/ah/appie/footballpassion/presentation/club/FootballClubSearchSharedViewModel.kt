/*
 * Runs the club search on top of BaseSearchViewModel. Each SearchRequest from the base class is
 * answered by calling the club repository's API, and the match count and list are published
 * through the inherited state holders. The query starts empty, filtering is disabled, a page view
 * is tracked on creation and a skip event is tracked on skip.
 */
package nl.ah.appie.footballpassion.presentation.club

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import c80.SearchRequest
import dc.DefaultSearchFilters
import livedata.MutableEventFlow
import dk0.Resource
import app.helpers.ListResult
import fs.DataValidity
import j40.Tracker
import kf0.BaseSearchViewModel
import nk0.CoroutineDispatchers
import nl.ah.appie.util.network.ConnectionMonitor
import o40.ClubRepository
import o40.ClubStore
import q40.SkipEvent
import rm.PageViewEvent
import t70.FootballClub
import ue0.SearchDependencies
import ze0.searchPath

class FootballClubSearchSharedViewModel(
    searchDependencies: SearchDependencies,
    connectionMonitor: ConnectionMonitor,
    dataValidity: DataValidity,
    private val tracker: Tracker,
    dispatchers: CoroutineDispatchers,
    private val clubRepository: ClubRepository,
    private val clubStore: ClubStore,
) : BaseSearchViewModel(
    searchDependencies,
    connectionMonitor,
    dataValidity,
    dispatchers
) {
    override val queryText: String = ""
    override val filters: DefaultSearchFilters = DefaultSearchFilters()
    /**
     * Also passed to searchPath in init, so changing it changes the tracked page path.
     */
    override val searchType: Int = 2

    private val mutableEvents = MutableEventFlow<SearchEvent>()
    val events: LiveData<SearchEvent> = mutableEvents

    private val mutableResultCount = MutableLiveData<FootballClub>()
    val resultCount: LiveData<FootballClub> = mutableResultCount

    private val mutableResults = MutableEventFlow<Resource<Unit>>()
    val results: LiveData<Resource<Unit>> = mutableResults

    override val isFilterEnabled: Boolean = false

    init {
        searchDependencies.tracker.track(PageViewEvent(searchPath(searchType)))
    }

    /**
     * Both states are replaced on every search. An empty API result sets the count to 0 and the
     * list to an empty ListResult.
     */
    override suspend fun performSearch(searchRequest: SearchRequest) {
        val searchResults = clubRepository.client.api.search(searchRequest.query)
        resultCountState.value = searchResults.size
        resultsState.value = ListResult(searchResults)
    }

    /**
     * Goes through the injected tracker's androidFramework channel, whereas the page view in init
     * uses searchDependencies.tracker.
     */
    override fun onSkip() {
        tracker.androidFramework.track(SkipEvent)
    }

    sealed class SearchEvent {
        object Close : SearchEvent()
    }
}
