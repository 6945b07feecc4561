/*
 * Checks, under Robolectric, that LabeledCard exposes its contentDescription to accessibility and
 * keeps its label text out of the semantics tree. The test composes one card, turns both string
 * resources into text through the application's Resources, and looks each one up by that text.
 */
package app.ui.labeled

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import android.content.Context
import app.label.text.ResourceString
import com.eldevex.albertheijn.R
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LabeledCardTest {
    @get:Rule
    val compose = createComposeRule()

    /**
     * These are the Resources of the application context. They turn the resource ids into the
     * exact strings that the assertions search for.
     */
    private val resources = ApplicationProvider.getApplicationContext<Context>().resources

    @Test
    fun speaksItsDescriptionInsteadOfItsLabel() {
        compose.setContent {
            LabeledCard(
                label = ResourceString(R.string.unit_kilogram),
                contentDescription = ResourceString(R.string.dateTime_toBeDetermined),
                backgroundColor = Color.Yellow,
                modifier = Modifier,
            )
        }
        compose.onNodeWithContentDescription(resources.getString(R.string.dateTime_toBeDetermined)).assertIsDisplayed()
        // assertDoesNotExist fails if any node carries this text, so the label must be absent from
        // the tree and not just left undisplayed.
        compose.onNodeWithText(resources.getString(R.string.unit_kilogram)).assertDoesNotExist()
    }
}
