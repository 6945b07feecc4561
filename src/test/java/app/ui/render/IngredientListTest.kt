/*
 * Renders IngredientList with three tips and expects them in a single text node. A tip without a
 * type is dropped. A type is capitalised and its whitespace collapsed.
 */
package app.ui.render

import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import app.recipe.viewdata.TipCollectionViewData
import app.recipe.viewdata.TipViewData
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class IngredientListTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun typedTipsGetAHeadingAndUntypedOnesAreLeftOut() {
        val tips = listOf(
            TipViewData("storage  tip", "Keep\tcold"),
            TipViewData(null, "dropped"),
            TipViewData("serving", null),
        )
        compose.setContent { IngredientList(Modifier, TipCollectionViewData(tips)) }
        // Expected text, traced: "storage  tip" becomes "Storage tip", the tab in the body becomes
        // a space, a blank line separates the tips, and "Serving" ends with a newline because it
        // has no body.
        compose.onNodeWithText("Storage tip\nKeep cold\n\nServing\n").assertExists()
    }
}
