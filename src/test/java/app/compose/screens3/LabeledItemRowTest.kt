/*
 * Renders a LabeledItemRow for a string-resource label and a raw value, then checks the visible
 * label and the spoken description that joins them.
 */
package app.compose.screens3

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import app.label.text.RawString
import com.eldevex.albertheijn.R
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import receipt.Item2

@RunWith(RobolectricTestRunner::class)
class LabeledItemRowTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun showsTheLabelAndReadsOutLabelAndValueTogether() {
        compose.setContent { LabeledItemRow(Item2.LabeledItem(R.string.account_region, RawString("NL"))) }
        compose.onNodeWithText("Account region").assertIsDisplayed()
        // The description joins the resolved label and the value with a colon, so "Account region"
        // and "NL" are read out as "Account region: NL".
        compose.onNodeWithContentDescription("Account region: NL").assertIsDisplayed()
    }
}
