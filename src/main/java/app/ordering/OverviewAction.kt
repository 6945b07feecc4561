/*
 * Bundles three unrelated actions behind one function object. classId picks the branch, and
 * receiver must match it: an OrdersOverviewViewModel for 0, a ProductSearchViewModel for 1 and a
 * Context for any other value, or the cast throws. Branches 0 and 1 change view-model state and
 * return Unit, while the default branch returns an Int width.
 */
package app.ordering

import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowInsets
import android.view.WindowManager
import analytics.event.ShowAllToBeDeliveredEvent
import app.productsearch3.ProductSearchViewModel
import app.search.recent.RecentSearchKey
import app.search.state.RecentSearchesState
import app.searchevents.ConfirmClearRecentSearchQueriesClickEvent
import kotlinx.coroutines.flow.update
import myorders.overview.OrdersOverviewViewModel

/**
 * Action whose behaviour is selected by [classId]; [receiver] is the object it acts on.
 */
class OverviewAction(val receiver: Any?, val classId: Int) : () -> Any {

    override fun invoke(): Any {
        when (classId) {
            0 -> {
                // Flips the flag, tracking an event when it was set before.
                val ordersOverviewViewModel = receiver as OrdersOverviewViewModel
                val mutableStateFlow = ordersOverviewViewModel.mutableLoadingFlag
                // The flag is read before it is flipped, so the event is tracked only on a change
                // from true to false.
                if (mutableStateFlow.value) {
                    ordersOverviewViewModel.pageTracker.eventTracker.trackEvent(ShowAllToBeDeliveredEvent())
                }
                mutableStateFlow.value = !mutableStateFlow.value
                return Unit
            }
            1 -> {
                // Clears the stored recent product searches.
                val productSearchViewModel = receiver as ProductSearchViewModel
                productSearchViewModel.queryState.post(false)
                val recentSearchKey = RecentSearchKey.PRODUCTS
                val searchQueryHolder = productSearchViewModel.searchQueryHolder
                searchQueryHolder.setRecentQueries(null, recentSearchKey)
                // update replaces the state atomically with a copy whose recentSearches is
                // Loaded.Empty, and every other field keeps its value.
                productSearchViewModel.uiState.update {
                    it.copy(recentSearches = RecentSearchesState.Loaded.Empty)
                }
                productSearchViewModel.searchAnalyticsManager.eventTracker
                    .trackEvent(ConfirmClearRecentSearchQueriesClickEvent(true))
                return Unit
            }
            else -> {
                // Usable window width in pixels, without the system bars.
                val windowManager = (receiver as Context).getSystemService("window") as WindowManager
                val i: Int
                // On API 30 and up, the left and right system-bar insets are subtracted even while
                // the bars are hidden; for example, a width of 1080 with insets of 0 and 126 gives
                // 954.
                if (Build.VERSION.SDK_INT >= 30) {
                    val m = windowManager.currentWindowMetrics
                    val insetsIgnoringVisibility = m.windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
                    i = (m.bounds.width() - insetsIgnoringVisibility.left) - insetsIgnoringVisibility.right
                } else {
                    // Older APIs return the default display's widthPixels, with no inset
                    // subtraction.
                    val displayMetrics = DisplayMetrics()
                    windowManager.defaultDisplay.getMetrics(displayMetrics)
                    i = displayMetrics.widthPixels
                }
                return i
            }
        }
    }
}
