/*
 * Composes OrderList inside a CompositionLocalProvider that supplies an EventTracker and a small
 * screen size, then checks which rows show and what taps do. The first test records tracked events
 * to catch a tap on the order icon. The second captures the type and id handed to the order click
 * callback.
 */
package app.ordering

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.click
import androidx.compose.ui.test.getBoundsInRoot
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import android.net.Uri
import app.label.text.RawString
import app.label.text.ResourceString
import app.order.OrderUiHelper
import app.order.viewdata.OrderViewData
import app.order.viewdata.OrderViewType
import app.order.viewdata.SubTitleViewData
import app.order2.OrderType
import app.tracking6.AnalyticsEvent
import app.tracking6.EventTracker
import app.ui.theme3.ThemeLocals
import app.windowsize.ScreenSize
import com.eldevex.albertheijn.R
import composeutil.LocalEventTracker
import myorders.overview.OrderHubItem
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tracking.TrackingData

@RunWith(RobolectricTestRunner::class)
class OrderListTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun showsSectionAndOrderRowsWithoutABlankStatusAndReportsIconTaps() {
        val events = mutableListOf<AnalyticsEvent>()
        // Collects every tracked event so the icon tap can be checked as the only one.
        val tracker = object : EventTracker {
            override fun track(event: AnalyticsEvent) { events += event }
            override fun trackReferrer(referrer: Uri) {}
        }
        val order = OrderViewData(
            icon = { OrderUiHelper.resolveOrderColors(OrderType.HOME_DELIVERY) },
            title = RawString("Monday 4 May"),
            subTitle = SubTitleViewData(RawString(" "), { Color.Red }),
            orderId = 7L,
            type = OrderViewType.Opened,
        )
        compose.setContent {
            CompositionLocalProvider(LocalEventTracker provides tracker, ThemeLocals.screenSize provides ScreenSize.Small) {
                OrderList(
                    items = listOf(OrderHubItem.SectionItem(ResourceString(R.string.orders_upcoming)), OrderHubItem.OrderItem(order)),
                    onInfoBannerItemClick = {}, onOrderItemClick = { _, _ -> }, onCreateOrderSuggestionItemClick = {},
                    onExpandCollapseItemClick = {}, onBannerItemClick = {}, onBannerItemDismissed = {},
                )
            }
        }
        // The section row's ResourceString must show as "Orders upcoming".
        compose.onNodeWithText("Orders upcoming").assertExists()
        compose.onNodeWithText(" ").assertDoesNotExist()
        // The icon sits just before the title, its top on the title's top (the card merges the title into itself).
        val title = compose.onNodeWithText("Monday 4 May", useUnmergedTree = true).getBoundsInRoot()
        compose.onRoot().performTouchInput {
            // Clicks 2 px left of the title's left edge and 2 px below its top. By the layout
            // described above, that point falls on the icon.
            click(Offset((title.left.toPx() - 2f), title.top.toPx() + 2f))
        }
        // single fails on zero or several events, and the cast fails unless the event is
        // TrackingData.
        val tap = events.single() as TrackingData
        // Pairing screen and element lets one assert check both.
        assertEquals("ordersOverview" to "orderIcon", tap.screen to tap.element)
    }

    @Test
    fun tappingAnOrderCardOpensThatOrder() {
        var opened: Pair<OrderViewType, Long>? = null
        val order = OrderViewData(
            icon = { OrderUiHelper.resolveOrderColors(OrderType.HOME_DELIVERY) },
            title = RawString("Monday 4 May"),
            subTitle = SubTitleViewData(RawString("On its way"), { Color.Red }),
            orderId = 7L,
            type = OrderViewType.Opened,
        )
        val tracker = object : EventTracker {
            override fun track(event: AnalyticsEvent) {}
            override fun trackReferrer(referrer: Uri) {}
        }
        compose.setContent {
            CompositionLocalProvider(LocalEventTracker provides tracker, ThemeLocals.screenSize provides ScreenSize.Small) {
                OrderList(
                    items = listOf(OrderHubItem.OrderItem(order)),
                    onInfoBannerItemClick = {}, onOrderItemClick = { type, id -> opened = type to id }, onCreateOrderSuggestionItemClick = {},
                    onExpandCollapseItemClick = {}, onBannerItemClick = {}, onBannerItemDismissed = {},
                )
            }
        }
        // Clicking the subtitle text must reach the card's click handler, which passes the card's
        // type and id.
        compose.onNodeWithText("On its way").performClick()
        // runOnIdle waits until the click has been processed before reading the captured pair.
        compose.runOnIdle { assertEquals(OrderViewType.Opened to 7L, opened) }
    }
}
