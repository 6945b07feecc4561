/*
 * Handles the result of an order-picking activity. Cancellation closes check-in, and a result with
 * no picked order continues to the detail screen for the active method. A picked order is reopened
 * over check-in: home delivery, pickup and pickup delivery orders open the order overview
 * fragment, while other types show a dialog built by the fragment factory.
 */
package app.checkin.listeners

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.IntentCompat
import nl.ah.appie.checkin.CheckInActivity
import app.order2.OrderModel
import app.order2.OrderType

internal class OrderResultHandler(
    private val checkInActivity: CheckInActivity,
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val replacingOrder = result.data?.let {
                // The order is read from the "selected_order" extra; a missing intent or extra
                // leaves it null.
                IntentCompat.getParcelableExtra(it, "selected_order", OrderModel::class.java)
            }
            // No order was picked, so continue with the detail screen for the currently active
            // renbenor method.
            if (replacingOrder == null) {
                with(checkInActivity.viewModel) {
                    checkInNavigator.openDetail(getActiveRenbenorMethodUseCase.getActiveRenbenorMethod().type)
                }
            } else {
                with(checkInActivity) {
                    when (replacingOrder.type) {
                        // These three types reopen the order overview with the order's id and last
                        // change time, and commitAllowingStateLoss lets the add proceed even after
                        // state is saved.
                        OrderType.HOME_DELIVERY,
                        OrderType.PICKUP,
                        OrderType.PICKUP_DELIVERY,
                        -> supportFragmentManager.beginTransaction()
                            .add(
                                fragmentFactory.orderOverview(
                                    replacingOrder.orderId,
                                    replacingOrder.orderLastChangeTimeMillis,
                                    true,
                                ),
                                "reopenFragment",
                            ).commitAllowingStateLoss()
                        else -> (fragmentFactory.orderType(replacingOrder.type) as androidx.fragment.app.DialogFragment)
                            .show(supportFragmentManager, "reopenFragment")
                    }
                }
            }
        } else {
            checkInActivity.finishWithoutResult()
        }
    }
}
