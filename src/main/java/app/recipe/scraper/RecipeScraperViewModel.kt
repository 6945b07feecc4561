/*
 * Holds the scraper form state as StateFlows and turns user actions into state changes or one-shot
 * events. The URL and the save state together decide isSaveEnabled. onSaveClicked runs the
 * saveClicked extension, which moves saveResult through loading to content or error and emits
 * RecipeBuilder on success. Fields are internal so that extension can write them directly.
 */
package app.recipe.scraper

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.tracking6.EventTracker
import app.lifecycle.observer.ContentResource
import app.lifecycle.observer.LoadingResource
import app.lifecycle.observer.Resource
import app.model.RecipeBuilderModel
import app.recipes.usecase.ScrapeRecipeUseCase
import app.util.WebPatternMatcher
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import tracking.trackScreenView

@HiltViewModel
class RecipeScraperViewModel @Inject constructor(
    private val eventTracker: EventTracker,
    internal val scrapeRecipeUseCase: ScrapeRecipeUseCase,
    private val webPatternMatcher: WebPatternMatcher
): ViewModel() {
    /**
     * Replay is zero, so an event with no collector is lost; the one-slot buffer lets tryEmit hand
     * over an event without suspending while the collector is busy.
     */
    internal val eventChannel = MutableSharedFlow<Event>(extraBufferCapacity = 1)
    internal val events = eventChannel.asSharedFlow()
    internal val urlInput = MutableStateFlow("")
    internal val url: StateFlow<String> = urlInput
    /**
     * Starts as non-loading content, so the button is enabled as soon as the URL is valid.
     */
    internal val saveResult = MutableStateFlow<Resource<Unit>>(ContentResource(Unit, false))
    internal val saveState: StateFlow<Resource<Unit>> = saveResult
    internal val isSaveEnabledInput = MutableStateFlow(false)
    internal val isSaveEnabledState: StateFlow<Boolean> = isSaveEnabledInput
    /**
     * Example: an accepted URL while saveState is LoadingResource gives false, and once
     * ContentResource or ErrorResource is stored it gives true again. Eager start with initial
     * false makes a value ready before the screen collects.
     */
    val isSaveEnabled: StateFlow<Boolean> = url.combine(saveState) { url, input ->
        val isValidUrl = webPatternMatcher.isWebUrl(url)
        isValidUrl && (input is LoadingResource).not()
    }.stateIn(scope = viewModelScope, started = SharingStarted.Eagerly, false)

    internal fun onScreenViewed() {
        trackScreenView("RecipeScraperScreen", eventTracker)
    }

    internal fun onCloseClicked() {
        eventChannel.tryEmit(Event.CloseModal)
    }

    internal fun onUrlChanged(url: String) {
        urlInput.value = url
    }

    internal fun onSaveClicked() {
        // Launched in viewModelScope, so the scrape is cancelled when the view model is cleared.
        viewModelScope.launch {
            saveClicked()
        }
    }

    // Only a valid web URL from the clipboard is taken over into the input
    internal fun onClipboardData(clipboardString: String) {
        // A non-matching string leaves both the URL and the flag untouched, so text the user
        // already typed stays.
        if (webPatternMatcher.isWebUrl(clipboardString)) {
            isSaveEnabledInput.value = true
            urlInput.value = clipboardString
        }
    }

    sealed class Event {
        data object CloseModal : Event()
        data class RecipeBuilder(val recipe: RecipeBuilderModel) : Event()
    }
}
