package app.analytics.events3

import app.navigation.NavigationRequest

/**
 * A NavigationRequest subtype that only passes its message to the parent.
 */
class MyListException(message: String) : NavigationRequest(message)
