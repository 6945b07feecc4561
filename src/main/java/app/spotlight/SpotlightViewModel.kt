/*
 * Holds the outcome of the spotlight overlay. The first time it is created, it also tracks the
 * screen view named in the saved analytics values.
 */
package app.spotlight

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.lifecycle.observer.SingleEventLiveData
import celebration.CelebrationAnalyticsValues
import app.celebration.CelebrationResult
import app.navigation.NavigationRequest
import app.tracking6.EventTracker

internal class SpotlightViewModel(
    savedStateHandle: SavedStateHandle,
    eventTracker: EventTracker,
) : ViewModel() {
    private val mutableResult = SingleEventLiveData<CelebrationResult>()
    val result: SingleEventLiveData<CelebrationResult> = mutableResult

    init {
        // Runs only when analytics values were passed. Since it sits in init, a recreated fragment
        // that reuses this view model does not track again.
        savedStateHandle.analyticsValues?.let { eventTracker.track(NavigationRequest(it.screenView)) }
    }

    fun setResult(result: CelebrationResult) {
        mutableResult.value = result
    }
}

/**
 * Reads the "analytics_key" entry that withArgs puts into the fragment arguments; it is null when
 * none was given.
 */
internal val SavedStateHandle.analyticsValues: CelebrationAnalyticsValues?
    get() = get<CelebrationAnalyticsValues>("analytics_key")
