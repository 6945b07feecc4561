/*
 * Navigation request type with a shared default route instance.
 */
package app.velvetia

import app.navigation.NavigationRequest

class TermsPage(route: String) : NavigationRequest(route) {
    companion object {
        @JvmField
        val DEFAULT = TermsPage("/velvetia/voorwaarden")
    }
}
