package app.landaro.compose

import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import app.label.text.RawString
import app.label.ui.EntryPointLabel
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The price label announces its first amount with a euro sign in front, and only the first. */
@RunWith(RobolectricTestRunner::class)
class PriceTextTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun spokenLabelPutsTheEuroSignBeforeTheFirstAmount() {
        compose.setContent {
            // Under a theme, as in the app: the label scales the theme's text style.
            MaterialTheme { PriceLabel(viewData = EntryPointLabel.DisabledLabel(RawString("nu 2,99 was 3,49"))) }
        }
        compose.onNodeWithContentDescription("nu €2,99 was 3,49").assertExists()
    }
}
