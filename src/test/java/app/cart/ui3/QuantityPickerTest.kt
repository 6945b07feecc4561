/*
 * Composes QuantityPicker with each of its three click callbacks appending its own label, then
 * taps the increase, decrease and toggle controls, finding each by its content description from
 * resources. The recorded list must equal the tap order exactly. A callback wired to the wrong
 * control, or one that fires twice, changes that list and fails the test.
 */
package app.cart.ui3

import android.content.Context
import androidx.compose.ui.Modifier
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

@RunWith(RobolectricTestRunner::class)
class QuantityPickerTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun plusMinusAndToggleEachReportTheirOwnClick() {
        val clicks = mutableListOf<String>()
        compose.setContent {
            QuantityPicker(
                modifier = Modifier,
                progress = 1f,
                enabled = true,
                onToggleClick = { clicks += "toggle" },
                onIncreaseClick = { clicks += "plus" },
                onDecreaseClick = { clicks += "minus" },
            )
        }
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The increase control is found by add_product_qty_cd and must report "plus".
        compose.onNodeWithContentDescription(context.getString(R.string.add_product_qty_cd)).performClick()
        compose.onNodeWithContentDescription(context.getString(R.string.remove_product_qty_cd)).performClick()
        // The toggle control is found by the skip_ingredient_cd description, not by a quantity
        // string.
        compose.onNodeWithContentDescription(context.getString(R.string.skip_ingredient_cd)).performClick()
        assertEquals(listOf("plus", "minus", "toggle"), clicks)
    }
}
