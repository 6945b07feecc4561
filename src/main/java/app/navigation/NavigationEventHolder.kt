/*
 * Holds one shared flow of navigation routes, reachable under two property names.
 */
package app.navigation

import kotlinx.coroutines.flow.MutableSharedFlow

class NavigationEventHolder {
    val events = MutableSharedFlow<Route>()
    val eventsView: MutableSharedFlow<Route> = events
}
