package oblavik.magazines

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics8.DefaultScreenViewProvider
import app.analytics8.ScreenViewProvider
import app.graphql3.OblavikMagazinesQuery
import app.magazine.MagazineIssue
import app.tracking6.EventTracker
import graphql.BaseLoader
import graphql.GraphQLClient
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The magazines overview: the recipe magazines the backend lists (OblavikMagazinesQuery), fetched when
 * the screen first reads its state; a magazine opens its page, back closes the screen.
 */
internal class OblavikMagazinesViewModel(
    private val graphQLClient: GraphQLClient,
    eventTracker: EventTracker,
) : ViewModel(), ScreenViewProvider by DefaultScreenViewProvider("/allerhande/magazines", eventTracker) {

    /** The screen's state: loading, the magazines, or the fetch failed. */
    sealed class UiState {
        data object Loading : UiState()
        data class Content(val magazines: List<OblavikMagazineViewData>) : UiState()
        data object Error : UiState()
    }

    internal val _uiState = MutableStateFlow<UiState>(UiState.Loading)

    /** A failed fetch shows the error state. */
    val exceptionHandler = CoroutineExceptionHandler { _, _ -> _uiState.value = UiState.Error }

    /** The first read starts the fetch (the merged app.checkout.ui.CheckOutLazyAction's kind 1, in place). */
    val uiState: StateFlow<UiState> by lazy {
        viewModelScope.launch(exceptionHandler + Dispatchers.Default) { fetchMagazines() }
        _uiState
    }

    private val navigation = MutableLiveData<OblavikMagazinesNavigationDestination>()
    val magazines: LiveData<OblavikMagazinesNavigationDestination> = navigation

    suspend fun fetchMagazines() {
        _uiState.value = UiState.Loading
        val magazines = graphQLClient.execute(BaseLoader(OblavikMagazinesQuery(), { data: OblavikMagazinesQuery.Data, _ ->
            data.magazines.map { OblavikMagazineViewData(it.edition, it.year, it.url, it.thumbnailImageUrl) }
        }))
        _uiState.value = UiState.Content(magazines)
    }

    /** Tries the fetch again after an error. */
    fun onRetry() {
        viewModelScope.launch(exceptionHandler + Dispatchers.Default) { fetchMagazines() }
    }

    fun onMagazineClicked(magazine: OblavikMagazineViewData, index: Int) {
        eventTracker.track(MagazineIssue(magazine.edition, index))
        navigation.value = OblavikMagazinesNavigationDestination.OpenMagazine("${magazine.edition} ${magazine.year}", magazine.url)
    }

    fun onBackPressed() {
        navigation.value = OblavikMagazinesNavigationDestination.CloseScreen
    }
}
