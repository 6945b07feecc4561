/*
 * Navigation request carrying only a route string, without a default instance.
 */
package app.velvetia

import app.navigation.NavigationRequest

class VelvetiaDestination(route: String) : NavigationRequest(route)
