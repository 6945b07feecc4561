/*
 * Tracks the URL entered for recipe scraping and whether saving is allowed. saveEnabledState
 * combines the URL input with the scrape status. It is true only for a URL that webPatternMatcher
 * accepts while no scrape is loading. Scrape outcomes reach the screen as one-off ScrapeState
 * events.
 */
package nl.ah.appie.recipebuilder.recipescraper

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import livedata.Loading
import livedata.Resource
import livedata.Success
import model.Recipe
import repository.RecipeScraperRepository
import web.WebPatternMatcher

class RecipeScraperViewModel(
    private val recipeRepository: RecipeScraperRepository,
    private val webPatternMatcher: WebPatternMatcher
) : ViewModel() {

    private val scrapeEvents = MutableSharedFlow<ScrapeState>(extraBufferCapacity = 1)
    val scrapeEventFlow: SharedFlow<ScrapeState> = scrapeEvents.asSharedFlow()

    private val urlInput = MutableStateFlow("")
    val urlInputFlow: StateFlow<String> = urlInput

    /**
     * Starts as Success so saving isn't blocked before any scrape has run.
     */
    private val scrapeState = MutableStateFlow<Resource<Unit>>(Success(Unit))
    private val scrapeStateFlow: StateFlow<Resource<Unit>> = scrapeState

    private val saveEnabled = MutableStateFlow(false)
    val saveEnabledFlow: StateFlow<Boolean> = saveEnabled

    /**
     * Recomputed whenever the input or the scrape status changes; sharing starts eagerly with
     * false, so collectors get a value right away.
     */
    val saveEnabledState: StateFlow<Boolean> =
        combine(urlInputFlow, scrapeStateFlow, this::isSaveEnabled)
            .stateIn(
                viewModelScope,
                SharingStarted.Eagerly,
                false
            )

    private fun isSaveEnabled(
        possibleUrlString: String,
        scrapeState: Resource<*>
    ): Boolean =
        webPatternMatcher.isValidWebUrl(possibleUrlString) &&
            scrapeState !is Loading

    sealed class ScrapeState {
        object Idle : ScrapeState()
        data class RecipeBuilder(val recipe: Recipe) : ScrapeState()
    }
}
