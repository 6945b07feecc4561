/*
 * Navigation requests: go to a lane destination, or close.
 */
package app.home.myahlane

import app.navigation5.Destination

sealed class NavigationEvent {
    data class MyAhLaneNavigation(val myAhDestination: Destination) : NavigationEvent()
    data object Close : NavigationEvent()
}
