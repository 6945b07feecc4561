/*
 * Drives TextFieldLambda directly by invoking its restart lambda with the current composer inside
 * setContent, then looks for what it drew. A count of 3 must appear as one content description
 * that joins prefix, count and postfix. A count of 0 must show the app's no-count string resource
 * instead.
 */
package app.scratch2

import android.content.Context
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.text.TextStyle
import androidx.test.core.app.ApplicationProvider
import com.eldevex.albertheijn.R
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The affixed count replayed by its restart lambda: a positive count between its affixes, none as the no-count label. */
@RunWith(RobolectricTestRunner::class)
class TextFieldLambdaTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun positiveCountReadsBetweenPrefixAndPostfix() {
        compose.setContent {
            // invoke(currentComposer, 0) runs the restart lambda once inside this composition;
            // with these arguments the expected reading is "only " + "3" + " left".
            TextFieldLambda(Modifier, 3, "only ", " left", TextStyle(), null, false, 0, 0).invoke(currentComposer, 0)
        }
        compose.onNodeWithContentDescription("only 3 left").assertExists()
    }

    @Test
    fun zeroCountShowsTheNoCountLabel() {
        compose.setContent {
            TextFieldLambda(Modifier, 0, "only ", " left", TextStyle(), null, false, 0, 0).invoke(currentComposer, 0)
        }
        // The label is read from resources rather than written out, so the test follows whatever
        // text the resource holds.
        val label = ApplicationProvider.getApplicationContext<Context>().getString(R.string.no_count_label)
        compose.onNodeWithText(label).assertExists()
    }
}
