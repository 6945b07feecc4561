/*
 * Renders ConfigLambda by invoking it directly with the current composer, then clicks its title
 * twice. The checks show that the body text appears only while the item is open, and that each
 * click reports the title together with the new open state.
 */
package app.help

import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.label.text.RawString
import content.view.CmsViewData
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConfigLambdaTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun restartsTheExpandableItemWhichOpensAndClosesOnClick() {
        val clicks = mutableListOf<Pair<String, Boolean>>()
        val onClick: (String, Boolean) -> Unit = { title, open -> clicks += title to open }
        // The item starts collapsed, as the first check shows, so the body text is absent until
        // the first click.
        val lambda = ConfigLambda(Modifier, CmsViewData(RawString("Opening hours"), RawString("Daily 8 to 22"), false), onClick, 0)
        // invoke receives the current composer and a changed mask of 0, and is called inside
        // setContent so that it runs during composition.
        compose.setContent { lambda.invoke(currentComposer, 0) }
        compose.onNodeWithText("Daily 8 to 22").assertDoesNotExist()
        compose.onNodeWithText("Opening hours").performClick()
        compose.onNodeWithText("Daily 8 to 22").assertExists()
        compose.onNodeWithText("Opening hours").performClick()
        // The two clicks report true and then false, so the callback receives the state after each
        // toggle.
        assertEquals(listOf("Opening hours" to true, "Opening hours" to false), clicks)
    }
}
