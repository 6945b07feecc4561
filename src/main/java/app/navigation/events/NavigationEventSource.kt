package app.navigation.events

import kotlinx.coroutines.flow.Flow
/**
 * Source of navigation events plus loading and refreshing state for a screen.
 */
interface NavigationEventSource {
    fun getNavigationEvents(): Flow<NavigationEvent>

    fun setLoading(isLoading: Boolean)

    fun setRefreshing(isRefreshing: Boolean)
}
