/*
 * Renders showNotice in a Compose test rule with a UiText that resolves to fixed text. It checks
 * that the text is shown and that clicking the banner's clickable node calls onCloseClick exactly
 * once.
 */
package app.notice

import android.content.res.Resources
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.label.text.UiText
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NoticeBannerTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun closeIconCallsBack() {
        var closed = 0
        compose.setContent {
            showNotice(object : UiText() {
                override fun resolve(resources: Resources) = "Store closed today"
            }, onCloseClick = { closed++ })
        }
        compose.onNodeWithText("Store closed today").assertIsDisplayed()
        // onNode fails when more than one node matches, so the close icon must be the only element
        // with a click action.
        compose.onNode(hasClickAction()).performClick()
        assertEquals(1, closed)
    }
}
