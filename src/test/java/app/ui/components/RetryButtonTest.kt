/*
 * Moves RetryButton through the three CampaignInfo states by changing a Compose state between
 * taps, and records which callback each tap reaches.
 */
package app.ui.components

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.label.text.RawString
import app.label.text.ResourceString
import com.eldevex.albertheijn.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RetryButtonTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun anIdleButtonClicksARetryButtonRetriesADisabledOneIgnoresTaps() {
        val calls = mutableListOf<String>()
        // Kept in mutableStateOf so that each assignment recomposes the button before the next
        // lookup by label.
        var state by mutableStateOf<CampaignInfo>(CampaignInfo.Idle(RawString("Save")))
        compose.setContent { RetryButton(onClick = { calls += "click" }, onRetryClicked = { calls += "retry" }, viewData = state) }
        compose.onNodeWithText("Save").performClick()
        // This label comes from a string resource, and the lookup below expects it to read
        // "Retry".
        state = CampaignInfo.Retry(ResourceString(R.string.retry))
        compose.onNodeWithText("Retry").performClick()
        state = CampaignInfo.Disabled(RawString("Wait"))
        compose.onNodeWithText("Wait").performClick()
        // Checked in runOnIdle after the last change; one click and one retry, in that order, mean
        // the tap in the disabled state ran neither callback.
        compose.runOnIdle { assertEquals(listOf("click", "retry"), calls) }
    }
}
