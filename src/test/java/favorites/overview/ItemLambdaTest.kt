package favorites.overview

import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import app.label.text.RawString
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The product's favourite-lists label, redrawn by its restart lambda, shows the text it holds. */
@RunWith(RobolectricTestRunner::class)
class ItemLambdaTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun redrawnLabelShowsItsText() {
        val restart = ItemLambda(0, Modifier, RawString("In 2 lijstjes"))
        compose.setContent { restart.invoke(currentComposer, 0) }

        compose.onNodeWithText("In 2 lijstjes").assertExists()
    }
}
