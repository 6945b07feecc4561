/*
 * Checks that PlainText takes its top padding from the theme according to the screen size: 4 dp
 * from compactTopPadding on XSmall and 20 dp from topPadding on Medium.
 */
package app.compose.actions2

import android.content.Context
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.assertTopPositionInRootIsEqualTo
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.unit.dp
import androidx.test.core.app.ApplicationProvider
import app.label.text.ResourceString
import app.ui.theme3.Sizings
import app.ui.theme3.ThemeLocals
import app.windowsize.ScreenSize
import com.eldevex.albertheijn.R
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlainTextTest {
    @get:Rule
    val compose = createComposeRule()

    /**
     * Read from resources, so the node lookup matches the rendered string.
     */
    private val label = ApplicationProvider.getApplicationContext<Context>().getString(R.string.action_retry)

    /**
     * Provides the screen size together with a Sizings whose two paddings differ, so the text's
     * top position shows which padding PlainText applied.
     */
    private fun showOn(size: ScreenSize) = compose.setContent {
        CompositionLocalProvider(
            ThemeLocals.screenSize provides size,
            ThemeLocals.sizings provides Sizings(compactTopPadding = 4.dp, topPadding = 20.dp),
        ) {
            PlainText(ResourceString(R.string.action_retry))
        }
    }

    @Test
    fun aCompactScreenUsesTheCompactTopPadding() {
        showOn(ScreenSize.XSmall)
        // Nothing sits above the text, so its top position in the root equals the applied padding.
        compose.onNodeWithText(label).assertTopPositionInRootIsEqualTo(4.dp)
    }

    @Test
    fun aWiderScreenUsesTheRegularTopPadding() {
        showOn(ScreenSize.Medium)
        compose.onNodeWithText(label).assertTopPositionInRootIsEqualTo(20.dp)
    }
}
