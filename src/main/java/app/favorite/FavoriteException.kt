/*
 * Wraps a route string as a NavigationRequest whose screen name is that route.
 */
package app.favorite

import app.navigation.NavigationRequest

class FavoriteException(route: String) : NavigationRequest(screenName = route)
