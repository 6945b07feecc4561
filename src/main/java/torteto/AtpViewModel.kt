package torteto

import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.checkout.model.ValidationOrderLineModel
import app.analytics8.ScreenViewProvider
import app.checkout.analytics.CheckoutAnalyticsTracker
import app.bramefen.BrameFenTracker
import app.shoppinglist.ShoppingListSummary2
import app.navigation.NavigationRequest
import ordermode.OrderModeHelper
import app.tracking6.EventTracker

internal class AtpViewModel(
	val checkOutAnalyticsManager: CheckoutAnalyticsTracker,
	val linesEditor: ShoppingListSummary2,
	val orderModeHelper: OrderModeHelper,
	brameFenTracker: BrameFenTracker,
	override val eventTracker: EventTracker,
) : ViewModel(), ScreenViewProvider {
	/**
	 * Exposed as the interface type even though the constructor requires the default
	 * implementation.
	 */
	val brameFenTracker: BrameFenTracker = brameFenTracker

	/**
	 * Starts with an empty list, so observers never see an unset value.
	 */
	val items = MutableLiveData<List<Any>>().apply { value = emptyList() }

	/** The order's lines that can't be delivered as ordered (CheckoutAtpFragment's arguments) become the list. */
	fun initlizeItem(lines: List<Parcelable>) {
		items.value = lines.filterIsInstance<ValidationOrderLineModel>()
	}

	/**
	 * The confirmation: each line's amount in the order goes down to what can be delivered (the list takes the
	 * change, available minus ordered), then [onConfirmed] shows the confirmation.
	 */
	fun onCtaClick(onConfirmed: () -> Unit) {
		items.value.orEmpty().filterIsInstance<ValidationOrderLineModel>().forEach { line ->
			linesEditor.updateLine(line.product, null, line.available - line.count)
		}
		onConfirmed()
	}

	override val screenViewEvent: NavigationRequest
		get() {
			// The screen path depends on whether the order is editable, so each mode is tracked
			// separately.
			return if (orderModeHelper.isOrderEditable) {
				NavigationRequest("/bestellen/overzicht/atp")
			} else {
				NavigationRequest("/bestellen/veranderen/overzicht/atp")
			}
		}
}
