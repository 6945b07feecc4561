/*
 * Navigation request built from a route alone, with no default.
 */
package app.velvetia

import app.navigation.NavigationRequest

class VelvetiaRoute(route: String) : NavigationRequest(route)
