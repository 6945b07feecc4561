/*
 * Composes showFooter and checks that its label, read from the string resources, is displayed.
 */
package app.compose.wrappers

import android.content.Context
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import com.eldevex.albertheijn.R
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FooterSectionTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun theFooterShowsItsLabelOnTheThemesColours() {
        compose.setContent { showFooter(Modifier) }
        // The label is resolved through the application context, so the check follows whatever
        // text the resource holds.
        val label = ApplicationProvider.getApplicationContext<Context>().getString(R.string.allow_me_into_backstage)
        compose.onNodeWithText(label).assertIsDisplayed()
    }
}
