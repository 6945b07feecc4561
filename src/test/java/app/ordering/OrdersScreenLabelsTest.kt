/*
 * Renders OrdersScreen in a ComponentActivity with native graphics so its pixels can be read. It
 * checks the top bar title and that the refresh error is absent. It then draws the content view
 * into a bitmap and scans the bounds of the create button's label for a light pixel.
 */
package app.ordering

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import app.label.text.RawString
import app.label.text.ResourceString
import app.order.viewdata.MessageWithButtonViewData
import app.order.viewdata.OrdersState
import com.eldevex.albertheijn.R
import myorders.overview.OrderHubItem
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OrdersScreenLabelsTest {
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun topBarShowsTheOrdersTitleAndTheCreateButtonItsLabel() {
        compose.setContent {
            OrdersScreen(
                viewData = OrdersState.Content(listOf(OrderHubItem.CreateOrderSuggestionItem(
                    MessageWithButtonViewData(RawString("No upcoming orders"), ResourceString(R.string.orders_create))))),
                onActivateOrderingClick = {}, onNavigateUp = {}, onBannerItemClick = {}, onBannerItemDismissed = {},
                onCreateOrderSuggestionItemClick = {}, onExpandCollapseItemClick = {}, onInfoBannerItemClick = {},
                onOrderItemClick = { _, _ -> }, onRefresh = {}, onStartOrderingClick = {},
            )
        }
        compose.onNodeWithText("Profile entry my orders").assertExists()
        compose.onNodeWithText("Common error refreshing data").assertDoesNotExist()
        // The label's glyphs stand out from the button's dark fill.
        val label = compose.onNodeWithText("Orders create", useUnmergedTree = true).fetchSemanticsNode().boundsInRoot
        // The first child of android.R.id.content is the view hosting the composition, and it
        // shares the root's coordinates.
        val root = compose.activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // A pixel counts as light when its red channel is above 128. One such pixel inside the
        // label's bounds is enough to pass.
        val light = (label.left.toInt() until label.right.toInt()).any { x ->
            (label.top.toInt() until label.bottom.toInt()).any { y -> android.graphics.Color.red(bitmap.getPixel(x, y)) > 128 }
        }
        assertTrue("the button's label is drawn in the button's own colour", light)
    }
}
