/*
 * Builds CookingPage for two CookingPageType values and checks the switch action, the cookbook
 * tab's inner text and each tab's target path.
 */
package app.analytics.events4

import app.analytics.event.ComponentInteraction
import org.junit.Assert.assertEquals
import org.junit.Test

/** A cooking tab switch names the tab and its link. */
class CookingPageTest {

    @Test
    fun eachCookingTabHasItsNameAndLink() {
        val cookbook = CookingPage(CookingPageType.COOKING_COOKBOOK)
        assertEquals(ComponentInteraction.ActionType.SwitchAction, cookbook.action)
        assertEquals("Mijnrecepten", cookbook.component.innerText)
        assertEquals("/recepten/favorieten", cookbook.component.targetUrl)
        assertEquals("/recepten", CookingPage(CookingPageType.COOKING_OVERVIEW).component.targetUrl)
    }
}
