package torteto

import androidx.lifecycle.V_2
import androidx.lifecycle.u0_2
import app.analytics8.ScreenViewProvider
import app.checkout.analytics.CheckoutAnalyticsTracker
import app.bramefen.DefaultBrameFenTracker
import app.bramefen.BrameFenTracker
import app.shoppinglist.ShoppingListSummary2
import app.navigation.NavigationRequest
import ordermode.OrderModeHelper
import app.tracking6.EventTracker

class AtpViewModel(
	val checkOutAnalyticsManager: CheckoutAnalyticsTracker,
	val linesEditor: ShoppingListSummary2,
	val orderModeHelper: OrderModeHelper,
	brameFenTracker: DefaultBrameFenTracker,
	override val eventTracker: EventTracker,
) : u0_2(), ScreenViewProvider {
	/**
	 * Exposed as the interface type even though the constructor requires the default
	 * implementation.
	 */
	val brameFenTracker: BrameFenTracker = brameFenTracker

	/**
	 * Starts with an empty list, so observers never see an unset value.
	 */
	val items = V_2<List<Any>>().apply { m(emptyList()) }

	override val screenViewEvent: NavigationRequest
		get() {
			// The screen path depends on whether the order is editable, so each mode is tracked
			// separately.
			return if (orderModeHelper.isOrderEditable()) {
				NavigationRequest("/bestellen/overzicht/atp")
			} else {
				NavigationRequest("/bestellen/veranderen/overzicht/atp")
			}
		}
}
