/*
 * Composes BackButton alone. It finds the button by the resolved mp_back string as its content
 * description and counts calls to onBackButtonClick after one click.
 */
package app.ui.toolbar

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.eldevex.albertheijn.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The toolbar back arrow of the campaign screens: named for accessibility, one tap goes back once. */
@RunWith(RobolectricTestRunner::class)
class BackButtonTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun arrowIsNamedAndGoesBack() {
        var backs = 0
        compose.setContent { BackButton(onBackButtonClick = { backs++ }) }
        // The name is resolved from resources, so the lookup matches the string for the locale
        // Robolectric runs with.
        val name = ApplicationProvider.getApplicationContext<android.content.Context>().getString(R.string.mp_back)
        compose.onNodeWithContentDescription(name).performClick()
        // Exactly one callback per click, with no repeat.
        assertEquals(1, backs)
    }
}
