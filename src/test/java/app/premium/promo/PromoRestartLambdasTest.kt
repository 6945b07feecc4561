/*
 * Invokes ComposeIntsWrapper and ComposeBoolWrapper directly inside Compose test content, passing
 * the current composer. It checks that the first draws the text of the string resource it is
 * given. It checks that the second passes a click on its button to the callback it holds.
 */
package app.premium.promo

import android.content.Context
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PromoRestartLambdasTest {
    @get:Rule
    val compose = createComposeRule()

    /**
     * A getter, so each use reads the application context at the time the test runs.
     */
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    @Test
    fun titleLambdaDrawsThePromoTitle() {
        // invoke takes the current composer and 0 as a plain call stands in for using it as a
        // composable.
        compose.setContent { ComposeIntsWrapper(null, 2131953828, 0, 0).invoke(currentComposer, 0) }
        compose.onNodeWithText(context.getString(2131953828)).assertIsDisplayed()
    }

    @Test
    fun buttonLambdaPassesTheClickOn() {
        var clicks = 0
        compose.setContent {
            ComposeBoolWrapper(2131953828, null, false, { clicks++ }, 0, 0).invoke(currentComposer, 0)
        }
        // The node is found by the resource's text, so the click lands on what the wrapper drew.
        compose.onNodeWithText(context.getString(2131953828)).performClick()
        // One tap gives exactly one callback.
        assertEquals(1, clicks)
    }
}
