package app.ui.handlers

import android.content.res.Resources
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import app.label.text.UiText
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ZoomImageTipTest {
    @get:Rule
    val compose = createComposeRule()

    private fun text(value: String) = object : UiText() {
        override fun resolve(resources: Resources) = value
    }

    @Test
    fun theTipShowsItsTextAfterThePrefixBadge() {
        compose.setContent { ZoomImageTip(text("Tip"), text("Pinch to zoom")) }
        // The prefix is an inline badge placeholder in front of the text, so the text node holds the tip text.
        compose.onNodeWithText("Pinch to zoom", substring = true).assertExists()
    }
}
