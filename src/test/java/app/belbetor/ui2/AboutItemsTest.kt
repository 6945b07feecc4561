/*
 * Renders headerTextItem and productListItem, each as the content of one LazyColumn item, from
 * about and FAQ view data. It then looks for their text in the Compose semantics tree.
 */
package app.belbetor.ui2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import app.windowsize.ScreenSize
import faq.FaqQuestion
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velsario.campaign.CampaignViewData

/** The campaign's about tab shows its rich text and its FAQ questions as list items. */
@RunWith(RobolectricTestRunner::class)
class AboutItemsTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun aboutTextAndFaqQuestionsAreShown() {
        // Only the rich-text field is set; every other field of AboutViewData is null.
        val about = CampaignViewData.AboutViewData(null, null, null, "Spaar <b>zegels</b>", null, null, null)
        val faq = CampaignViewData.CampaignFaqViewData(listOf(FaqQuestion("Hoe spaar ik?", "Bij elke 10 euro.")), false, null)
        compose.setContent {
            LazyColumn {
                item(content = headerTextItem(PaddingValues(), about))
                item(content = productListItem(ScreenSize.Small, faq, {}, {}))
            }
        }
        // The <b> markup is not part of the shown text, so "Spaar zegels" matches, and substring
        // allows more text in the same node.
        compose.onNodeWithText("Spaar zegels", substring = true).assertExists()
        compose.onNodeWithText("Hoe spaar ik?").assertExists()
    }
}
