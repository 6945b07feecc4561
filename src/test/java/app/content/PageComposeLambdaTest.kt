/*
 * Calls a PageComposeLambda directly inside a test composition. It gets a success view state with
 * an empty list and actions whose terms callback counts clicks. The screen size and shapes reach
 * it through ThemeLocals. The test clicks the node showing the bonus_terms string and expects
 * exactly one callback.
 */
package app.content

import android.content.Context
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.pelnetro.ui.PelneTroScreenActions
import app.ui.theme3.Shapes
import app.ui.theme3.ThemeLocals
import app.windowsize.ScreenSize
import com.eldevex.albertheijn.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pelnetro.presentation.ViewState

/** The delivery discounts content's restart lambda draws the screen again with its actions: the terms button still answers. */
@RunWith(RobolectricTestRunner::class)
class PageComposeLambdaTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun theRestartedScreenKeepsItsTermsAction() {
        var termsClicks = 0
        // The remaining 0, 0 are passed exactly as given.
        val lambda = PageComposeLambda(Modifier, ViewState.Success(emptyList(), null), PelneTroScreenActions(onBonusTermsClicked = { termsClicks++ }), 0, 0)
        compose.setContent {
            CompositionLocalProvider(ThemeLocals.screenSize provides ScreenSize.Small, ThemeLocals.shapes provides Shapes()) {
                // invoke takes the current composer, so it has to be called from inside
                // setContent's composition.
                lambda.invoke(currentComposer, 0)
            }
        }
        // The label comes from the app's resources, so the test finds whatever text the screen
        // shows for that string.
        compose.onNodeWithText(ApplicationProvider.getApplicationContext<Context>().getString(R.string.bonus_terms)).performClick()
        assertEquals(1, termsClicks)
    }
}
