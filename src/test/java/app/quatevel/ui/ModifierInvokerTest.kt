/*
 * Invokes a ModifierInvoker restart lambda directly inside a composition and checks that the sheet
 * it redraws shows one formatted string.
 */
package app.quatevel.ui

import android.content.Context
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The action buttons' restart lambda redraws the sheet with the total first, then the current count. */
@RunWith(RobolectricTestRunner::class)
class ModifierInvokerTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun redrawnSheetShowsTotalThenCurrentActivations() {
        // The first two arguments are 2 and 5, and the expected text uses them in the opposite
        // order.
        val restart = ModifierInvoker(2, 5, 0, Modifier, {})
        // The lambda is called by hand with the current composer and 0.
        compose.setContent { restart.invoke(currentComposer, 0) }

        // The format arguments are 5 and then 2, so the total comes before the current count.
        val text = ApplicationProvider.getApplicationContext<Context>().getString(2131951820, 5, 2)
        compose.onNodeWithText(text).assertExists()
    }
}
