package app.hilt.fragments

import app.tracking.event.NavigationRequest

/**
 * Navigation tracking event for the transactions path built by the fragment.
 */
class OpenTransactionsEvent(path: String) :
    NavigationRequest(path)
