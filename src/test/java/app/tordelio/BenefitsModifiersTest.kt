/*
 * Checks two tag helpers. buttonModifier puts a test tag on a box, built from a fixed screen name,
 * the word button and the given text. testTagged throws when given a ComponentId that has no
 * screen.
 */
package app.tordelio

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.unit.dp
import app.design.utils.testTagged
import app.ui.component.ComponentId
import app.ui.component.ComponentType
import org.junit.Assert.assertThrows
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BenefitsModifiersTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun buttonIsTaggedWithScreenTypeAndItsText() {
        // The box is given a size so the tagged node is laid out for the finder below.
        compose.setContent { Box(Modifier.size(10.dp).buttonModifier("join_now")) }
        // The text's underscore is dropped, so "_" only separates screen, type and name.
        compose.onNodeWithTag("myTordeLio_button_joinnow").assertExists()
    }

    @Test
    fun aComponentWithoutScreenIsRefused() {
        // A ComponentId with only a type and a hint, and no screen, must make testTagged throw
        // IllegalStateException without any composition.
        assertThrows(IllegalStateException::class.java) {
            Modifier.testTagged(ComponentId(ComponentType.TEXT).apply { hint = "title" })
        }
    }
}
