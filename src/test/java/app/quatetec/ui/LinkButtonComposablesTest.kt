/*
 * Draws LinkButtonComposables.linkButtonLambda inside a Row and checks that the link label from
 * the app's string resources is on screen.
 */
package app.quatetec.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import android.content.Context
import com.eldevex.albertheijn.R
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The charity cards' link slot shows the shared link label. */
@RunWith(RobolectricTestRunner::class)
class LinkButtonComposablesTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun theLinkSlotShowsTheLinkLabel() {
        // linkButtonLambda takes a RowScope, so it is called inside a Row and handed this.
        compose.setContent { Row { LinkButtonComposables.linkButtonLambda(this) } }
        // The expected label is read from resources, so it matches whatever locale the test runs
        // in.
        val label = ApplicationProvider.getApplicationContext<Context>().getString(R.string.home_link_button_label)
        compose.onNodeWithText(label).assertExists()
    }
}
