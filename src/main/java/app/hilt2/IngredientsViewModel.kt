/*
 * Holds the input state for a recipe search by up to three ingredients and emits one-off actions
 * for navigation. The state lives in a MutableStateFlow exposed read-only as uiState. Search and
 * scan requests go out through a single-live-event channel exposed as events. Screen views are
 * delegated to DefaultScreenViewProvider with a fixed path.
 */
package app.hilt2

import androidx.lifecycle.ViewModel
import app.analytics8.DefaultScreenViewProvider
import app.analytics8.ScreenViewProvider
import app.campaign2.IsFeatureFlagEnabledUseCase
import app.featureflags.FeatureFlag
import app.ingredientsearch.IngredientSearchAction
import app.ingredientsearch.IngredientSearchInputState
import app.photo.PhotoCaptureItem
import app.tracking6.EventTracker
import app.util.flow.SingleLiveEventFlow
import app.util.flow.asFlow
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

@HiltViewModel
class IngredientsViewModel @Inject constructor(
    eventTracker: EventTracker,
    featureFlagEnabledUseCase: IsFeatureFlagEnabledUseCase,
) : ViewModel(), ScreenViewProvider by DefaultScreenViewProvider("/zoeken/recepten/wat-heb-je-nog-in-huis", eventTracker) {
    /**
     * Carries one-off actions (RecipeSearch, OpenScanAndCook), kept apart from the persistent UI
     * state.
     */
    private val eventChannel = SingleLiveEventFlow<IngredientSearchAction>()
    val events = eventChannel.asFlow()
    /**
     * Starts with three empty inputs. The flag is read once at construction and is not refreshed
     * later.
     */
    private val state = MutableStateFlow(
        IngredientSearchInputState(
            secondIngredientEnabled = false,
            thirdIngredientEnabled = false,
            textInputs = listOf("", "", ""),
            isScanAndCookEntryEnabled = featureFlagEnabledUseCase(FeatureFlag.COOKING_SCAN_AND_COOK),
        ),
    )

    val uiState = state.asStateFlow()

    fun onSearchButtonClicked() {
        // Empty input fields are left out of the search.
        eventChannel.post(IngredientSearchAction.RecipeSearch(state.value.textInputs.filter { it.isNotEmpty() }))
    }

    fun onIngredientsInputChanged(textInputs: List<String>) {
        // Whitespace-only text counts as empty here. For example, ["egg", " ", ""] enables the
        // second field and leaves the third disabled.
        val isTextInput = textInputs.any { it.trim().isNotEmpty() }
        // Indexes 1 and 2 require at least three entries, or an IndexOutOfBoundsException is
        // thrown. For example, ["", "", "rice"] enables both extra fields.
        val isTextAdditional = textInputs[1].trim().isNotEmpty() || textInputs[2].trim().isNotEmpty()
        state.update {
            it.copy(
                secondIngredientEnabled = isTextInput,
                thirdIngredientEnabled = isTextAdditional,
                textInputs = textInputs,
            )
        }
    }

    fun onTakePhotoClicked() {
        // The photo capture is tracked before the scan action is posted.
        eventTracker.track(PhotoCaptureItem())
        eventChannel.post(IngredientSearchAction.OpenScanAndCook)
    }
}
