package tooltip

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ContentSlotLambdaTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun drawsTheSlotContentInTheEnclosingRow() {
        val slot: @Composable RowScope.() -> Unit = { Text("Tip", Modifier.weight(1f)) }
        compose.setContent {
            Row {
                ContentSlotLambda(composableLambdaInstance(1, true, slot), this).invoke(currentComposer, 0)
            }
        }
        compose.onNodeWithText("Tip").assertIsDisplayed()
    }
}
