/*
 * Wraps an optional error message in a NavigationRequest subtype.
 */
package app.lists.tracking

import app.navigation.NavigationRequest

class ErrorMessageException(message: String?) : NavigationRequest(message)
