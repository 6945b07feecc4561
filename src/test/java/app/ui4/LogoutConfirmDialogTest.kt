package app.ui4

import LogoutConfirmDialog
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LogoutConfirmDialogTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun confirmingLogsOutAndCancellingOnlyCloses() {
        val calls = ArrayList<String>()
        compose.setContent { LogoutConfirmDialog({ calls.add("confirm") }, { calls.add("dismiss") }) }
        compose.onNodeWithText("General button cancel").performClick()
        compose.onNodeWithText("General button confirm").performClick()
        assertEquals(listOf("dismiss", "confirm"), calls)
    }
}
