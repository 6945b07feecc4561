/*
 * Drives IngredientsViewModel directly with an EventTracker that records every event and a
 * FeatureFlagRepository that reports only COOKING_SCAN_AND_COOK as on. Each test builds its own
 * view model over these fakes, feeds input or a click, and then blocks on the first item of events
 * until the view model emits an action.
 */
package app.hilt2

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import app.campaign2.IsFeatureFlagEnabledUseCase
import app.featureflags.FeatureFlag as FeatureFlagEnum
import app.ingredientsearch.IngredientSearchAction
import app.photo.PhotoCaptureItem
import app.remoteconfig.FeatureFlag
import app.remoteconfig.FeatureFlagRepository
import app.tracking6.AnalyticsEvent
import app.tracking6.EventTracker
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The "what is left at home" recipe search: typed ingredients open the next fields and search with what was typed. */
@RunWith(RobolectricTestRunner::class)
class IngredientsViewModelTest {
    /**
     * Every AnalyticsEvent passed to track is appended here in order; the photo test expects
     * exactly one.
     */
    private val tracked = mutableListOf<AnalyticsEvent>()
    private val tracker = object : EventTracker {
        override fun track(event: AnalyticsEvent) {
            tracked += event
        }

        override fun trackReferrer(referrer: Uri) = Unit
    }
    private val flags = object : FeatureFlagRepository {
        // The flag is compared with the imported enum constant, so isScanAndCookEntryEnabled
        // starts true and every other flag reads as off.
        override fun isFeatureEnabled(flag: FeatureFlag) = flag == FeatureFlagEnum.COOKING_SCAN_AND_COOK
        override suspend fun fetchRemoteFeatureFlags() = true
        override val remoteConfigReady = MutableLiveData(true)
    }

    @Test
    fun typedIngredientsOpenTheNextFieldsAndSearchWithoutTheEmptyOnes() {
        val viewModel = IngredientsViewModel(tracker, IsFeatureFlagEnabledUseCase(flags))
        assertTrue(viewModel.uiState.value.isScanAndCookEntryEnabled)
        assertFalse(viewModel.uiState.value.secondIngredientEnabled)

        // Only "ei" has content; the blank " " and the empty "" count for nothing, so the second
        // field opens and the third stays closed.
        viewModel.onIngredientsInputChanged(listOf("ei", " ", ""))
        assertTrue(viewModel.uiState.value.secondIngredientEnabled)
        assertFalse(viewModel.uiState.value.thirdIngredientEnabled)
        // With two typed ingredients the third field opens.
        viewModel.onIngredientsInputChanged(listOf("ei", "prei", ""))
        assertTrue(viewModel.uiState.value.thirdIngredientEnabled)

        viewModel.onSearchButtonClicked()
        // The search carries only "ei" and "prei"; the trailing "" is left out.
        val action = runBlocking { viewModel.events.first() }
        assertEquals(IngredientSearchAction.RecipeSearch(listOf("ei", "prei")), action)
    }

    @Test
    fun takingAPhotoIsTrackedAndOpensScanAndCook() {
        val viewModel = IngredientsViewModel(tracker, IsFeatureFlagEnabledUseCase(flags))

        viewModel.onTakePhotoClicked()

        assertEquals(IngredientSearchAction.OpenScanAndCook, runBlocking { viewModel.events.first() })
        // single() also fails if more than one event was tracked.
        assertTrue(tracked.single() is PhotoCaptureItem)
    }
}
