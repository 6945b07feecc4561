/*
 * Navigation request type offering one shared default instance with a fixed route.
 */
package app.velvetia

import app.navigation.NavigationRequest

class BenefitPage(route: String) : NavigationRequest(route) {
    companion object {
        @JvmField
        val DEFAULT = BenefitPage("/velvetia/jouw-voordeel")
    }
}
