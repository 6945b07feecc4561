/*
 * Ignores the tag it is given and always returns a new CookingHomeScreenFactory.
 */
package app.deeplink2

import app.tabs.CookingHomeScreenFactory

class EmptyTabFactory : Function1<String, CookingHomeScreenFactory> {
    override fun invoke(p1: String): CookingHomeScreenFactory = CookingHomeScreenFactory()
}
