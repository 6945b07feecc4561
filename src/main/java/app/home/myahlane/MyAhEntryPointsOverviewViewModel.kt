/*
 * Holds one EntryPointsOverviewViewModel, built by the passed factory into a store of its own, and
 * forwards its ui state, clicks and member events to it. Navigation runs in
 * myAhEntryPointsOverviewNavigationCoroutine. It first finds the MyAhEntryPointsFragment whose
 * context is the one passed in. It then turns each overview event into closing that fragment or
 * navigating from it. A completed web flow launches OnAnyWebFlowFinishedJob on the overview in
 * this view model's scope.
 */
package app.home.myahlane

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewModelScope
import app.analytics.events5.MyAhOverviewPage
import app.entrypoint.EntryPointPayload
import app.entrypoint.MyAhLaneViewState
import app.helpers.dismissOrGoBack
import app.navigation.DorviRelNavigation
import app.navigation5.DestinationNavigator
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class MyAhEntryPointsOverviewViewModel internal constructor(
    createOverview: () -> EntryPointsOverviewViewModel,
) : ViewModel() {

    /**
     * A private store, so the inner view model is created for this one and cleared with it in
     * onCleared.
     */
    private val overviewStore = ViewModelStore()

    /**
     * The factory ignores modelClass and returns whatever createOverview builds. Because the store
     * starts empty, it runs once, during this initialisation.
     */
    internal val overview: EntryPointsOverviewViewModel = ViewModelProvider(overviewStore, object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = createOverview() as T
    })[EntryPointsOverviewViewModel::class.java]

    val uiState: StateFlow<MyAhLaneViewState> = overview.uiState

    fun onNavigationCompleted() = overview.onNavigationIconClick()

    fun navigate(payload: EntryPointPayload) = overview.onAction(payload)

    fun onMemberEvent(payload: EntryPointPayload) = overview.trackAction(payload)

    fun flowsFinished() {
        overview.eventTracker.track(MyAhOverviewPage())
    }

    /**
     * A web flow that did not complete is ignored. Only a completed one reaches
     * onAnyWebFlowFinished.
     */
    fun webFlowFinished(result: MyAhWebFlowResult) {
        if (result.isCompleted) {
            onAnyWebFlowFinished()
        }
    }

    fun onAnyWebFlowFinished() {
        viewModelScope.launch { OnAnyWebFlowFinishedJob(overview)() }
    }

    suspend fun myAhEntryPointsOverviewNavigationCoroutine(
        context: Context,
        viewModelFactory: DorviRelNavigation,
        webflowLauncher: ActivityResultLauncher<Intent>,
        chromeCustomTabsLauncher: ActivityResultLauncher<Intent>,
    ) {
        // If no matching fragment is found, nothing is collected, so this call handles none of the
        // overview's events.
        val fragment = context.entryPointsFragment() ?: return
        // Collects until the calling coroutine is cancelled. Every event acts on the fragment
        // found above.
        overview.events.collect { event ->
            when (event) {
                is NavigationEvent.Close -> fragment.dismissOrGoBack()
                is NavigationEvent.MyAhLaneNavigation -> DestinationNavigator.navigate(
                    host = fragment,
                    destination = event.myAhDestination,
                    myAhLaneLauncher = viewModelFactory,
                    dorviRelOnboardingResult = chromeCustomTabsLauncher,
                    webFlowResult = webflowLauncher,
                    chromeCustomTabsLauncher = fragment.navigator,
                )
            }
        }
    }

    override fun onCleared() {
        // Clearing the store runs the inner view model's onCleared and cancels its viewModelScope.
        overviewStore.clear()
    }

    private fun Context.entryPointsFragment(): MyAhEntryPointsFragment? {
        var base: Context? = this
        // Unwraps ContextWrapper layers until a FragmentActivity appears. A chain without one ends
        // in null.
        while (base is ContextWrapper && base !is FragmentActivity) base = base.baseContext
        val activity = base as? FragmentActivity ?: return null
        return activity.supportFragmentManager.findEntryPointsFragment(this)
    }

    private fun FragmentManager.findEntryPointsFragment(context: Context): MyAhEntryPointsFragment? {
        for (fragment: Fragment in fragments) {
            // Fragments are matched by context identity. The search goes depth-first, through a
            // fragment's children before its later siblings, and the first match wins.
            if (fragment is MyAhEntryPointsFragment && fragment.context === context) return fragment
            fragment.childFragmentManager.findEntryPointsFragment(context)?.let { return it }
        }
        return null
    }
}
