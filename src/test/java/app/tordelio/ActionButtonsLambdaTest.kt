/*
 * ActionButtonsLambda returns a composable that needs both a ConstraintLayout scope and a
 * BoxWithConstraints scope, so the test nests the two and calls the result with the trailing
 * parentheses. Each handler records its own label in clicks.
 */
package app.tordelio

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.constraintlayout.compose.ConstraintLayout
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The two action buttons show their labels and call their own handlers. */
@RunWith(RobolectricTestRunner::class)
class ActionButtonsLambdaTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun buttonsCallTheirHandlers() {
        val clicks = mutableListOf<String>()
        compose.setContent {
            BoxWithConstraints {
                val box = this
                ConstraintLayout {
                    // The arguments run: layout scope, primary handler, box scope, secondary
                    // handler, primary label, secondary label. So Activeer belongs to the primary
                    // button and Later to the secondary.
                    ActionButtonsLambda(this, { clicks += "primary" }, box, { clicks += "secondary" }, "Activeer", "Later")()
                }
            }
        }
        compose.onNodeWithText("Later").performClick()
        compose.onNodeWithText("Activeer").performClick()
        // The order of clicks proves that each label runs its own handler and that the two
        // handlers are not swapped.
        assertEquals(listOf("secondary", "primary"), clicks)
    }
}
