package app.navigation.events

import tj.i_2

/**
 * Source of navigation events plus loading and refreshing state for a screen.
 */
interface NavigationEventSource {
    fun getNavigationEvents(): i_2<NavigationEvent>

    fun setLoading(isLoading: Boolean)

    fun setRefreshing(isRefreshing: Boolean)
}
