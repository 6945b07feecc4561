/*
 * Wraps a group string as a navigation request, passing it unchanged to the parent.
 */
package app.search

import app.navigation.NavigationRequest

internal class FilterGroupParam(group: String) : NavigationRequest(group)
