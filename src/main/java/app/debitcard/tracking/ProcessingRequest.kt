/*
 * Navigation request for whatever route string the caller passes. DebitCardProcessingRequest, by
 * contrast, builds its own route from a prefix.
 */
package app.debitcard.tracking

import app.navigation.NavigationRequest

class ProcessingRequest(s: String) : NavigationRequest(s)
