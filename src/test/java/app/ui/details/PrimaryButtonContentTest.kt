package app.ui.details

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PrimaryButtonContentTest {
    @get:Rule
    val compose = createComposeRule()

    // The icon content was a class implementing the composable function type, which the Compose
    // compiler leaves without the invoke the button calls (AbstractMethodError).
    @Test
    fun navigationIconShowsTheBackIconAndCallsBack() {
        var backs = 0
        compose.setContent { PrimaryButtonContent { backs++ }() }
        compose.onNodeWithContentDescription("Accessibility navigate back button").performClick()
        assertEquals(1, backs)
    }
}
