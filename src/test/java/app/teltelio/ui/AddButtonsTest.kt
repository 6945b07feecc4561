/*
 * Composes AddButtons with a count held in Compose state, finds the ingredients button by its
 * string-resource label, and checks that clicks reach the second callback only once the count is
 * above zero.
 */
package app.teltelio.ui

import android.content.Context
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.eldevex.albertheijn.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AddButtonsTest {
    @get:Rule
    val compose = createComposeRule()

    private val label = ApplicationProvider.getApplicationContext<Context>().getString(R.string.ingredients_suggestions_add_plain)

    @Test
    fun ingredientsButtonWorksOnlyWithASelection() {
        // The count is held in Compose state, so changing it below recomposes AddButtons with the
        // new value.
        val count = mutableIntStateOf(0)
        var clicks = 0
        compose.setContent { AddButtons(count.intValue, Modifier, {}, { clicks++ }) }
        // With a count of 0, the button must report itself as disabled, and a click on it must not
        // reach the callback.
        compose.onNodeWithText(label).assertIsNotEnabled().performClick()
        assertEquals(0, clicks)
        // A count of 2 enables the button. The next finder call waits for recomposition, so the
        // click lands on the updated button.
        count.intValue = 2
        compose.onNodeWithText(label).performClick()
        assertEquals(1, clicks)
    }
}
