/*
 * Turns a list of checkout validation errors into a single user-facing reaction. The first error
 * that is not a restricted-item failure decides it: OrderAtpFailed launches the
 * unavailable-products screen through the caller's launcher, and every other kind shows a dialog
 * that cannot be cancelled, whose button starts a screen from the intent factory or forces an
 * order-list sync. Restricted-item failures are reported only when no other error exists, as one
 * dialog that joins per-category messages from restrictionMessage. An empty list shows nothing.
 */
package app.order.ui2

import com.eldevex.albertheijn.R

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import app.dialog3.setStyledTitle
import app.navigation8.IntentFactory
import app.order2.DeliveryHelper
import app.sync.SyncScheduler
import app.navigation8.IntentFactory as AppIntentFactory
import androidx.activity.result.ActivityResultLauncher
import logging.Logger
import nl.ah.appie.listlogic.order.OrderList
import nl.ah.appie.model.checkout.OrderValidationModel
import ordermode.OrderModeHelper

/**
 * Keeps no state beyond its three dependencies, and each call either launches one activity, shows
 * one dialog or does nothing.
 */
class OrderValidationHandler(
    activityIntentFactory: AppIntentFactory,
    private val orderListSyncScheduler: SyncScheduler<OrderList>,
    private val orderModeHelper: OrderModeHelper,
) {

    /**
     * The alias and this field's type name the same class; storing the parameter lets the button
     * lambdas build intents after the call has returned.
     */
    private val activityIntentFactory: IntentFactory = activityIntentFactory

    /**
     * The context both builds the dialog and starts the follow-up activity, so it must be one that
     * can show a window.
     */
    fun handleValidationErrors(
        context: Context,
        errors: List<OrderValidationModel>,
        atpContract: ActivityResultLauncher<Intent>
    ) {
        // Both restricted kinds are set aside here so they can never be picked as the deciding
        // error, even if they come first in the list.
        val restrictedErrors = errors.filter {
            it is OrderValidationModel.RestrictedItemCheckAmountFailed || it is OrderValidationModel.RestrictedItemCheckFailed
        }
        // First error that is not a restricted-item failure
        val validationError = (errors - restrictedErrors.toSet()).firstOrNull()

        // The let block yields the when's Unit, which is not null, so the run block below runs
        // only when no deciding error was found.
        validationError?.let { error ->
            when (error) {
                is OrderValidationModel.OrderAtpFailed -> {
                    // Sums the missing units per line; lines with count 3 and available 1, plus
                    // count 2 and available 2, give 2. The value is only logged.
                    val atpRemovedCount =
                        error.orderLines.fold(0) { sum, it -> sum + (it.count - it.available) }
                    Logger.tag("SYNC_TAG")
                    Logger.info("ATP triggered, needs to remove ${atpRemovedCount} items.")

                    val atpFragmentIntent =
                        // The unavailable products' screen (nl.ah.appie.order.checkout.presentation.atp.AtpActivity), named by class
                        // name as the intent factory names activities outside the build.
                        Intent().setClassName(context, ATP_ACTIVITY).also { intent ->
                            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                            // Wrapping the lines in an ArrayList makes them match putExtra's
                            // Serializable overload, so the receiving screen reads them back under
                            // the key "lines".
                            intent.putExtra("lines", ArrayList(error.orderLines))
                        }
                    // The result comes back to whatever callback the caller registered with this
                    // launcher, not to this class.
                    atpContract.launch(atpFragmentIntent)
                }
                is OrderValidationModel.DeliveryNotFound, is OrderValidationModel.OrderNotFound -> {
                    val title = context.getString(R.string.dialog_title_shoppingOrderNotFound)
                    val message = context.getString(R.string.dialog_message_shoppingOrderNotFound)

                    showDialog(context, title, message, R.string.dialog_button_reloadOrder) {
                        // A missing delivery or order sends the user to the orders list;
                        // MemberBlocked below takes the same route.
                        context.startActivity(activityIntentFactory.createOrdersListIntent())
                    }
                }
                is OrderValidationModel.OrderExternallyModified -> {
                    val title = context.getString(R.string.dialog_title_checkoutFailedExternallyModified)
                    val message = context.getString(R.string.dialog_message_checkoutFailedExternallyModified)

                    showDialog(context, title, message, R.string.dialog_button_reloadOrder) {
                        // The order is synced again at once.
                        orderListSyncScheduler.forceNow()
                    }
                }
                is OrderValidationModel.MemberNotAuthorised -> {
                    val title = context.getString(R.string.dialog_title_shoppingNotAuthorized)
                    val message = context.getString(R.string.dialog_message_shoppingNotAuthorized)

                    showDialog(context, title, message, R.string.dialog_button_reloadOrder) {
                        // An unauthorised member is sent to login, although the button keeps the
                        // reload-order label.
                        context.startActivity(activityIntentFactory.createLoginIntent())
                    }
                }
                is OrderValidationModel.MemberBlocked -> {
                    val title = context.getString(R.string.dialog_title_shoppingMemberBlocked)
                    val message = context.getString(R.string.dialog_message_shoppingMemberBlocked)

                    showDialog(context, title, message, R.string.dialog_button_reloadOrder) {
                        context.startActivity(activityIntentFactory.createOrdersListIntent())
                    }
                }

                is OrderValidationModel.OrderMaximumAmountValue -> {
                    // The limit is passed as the format argument of the message string.
                    val constraint = error.maximumAmountValue

                    val title = context.getString(R.string.dialog_title_orderMaximumAmount)
                    val message =
                        context.getString(R.string.dialog_message_orderMaximumAmount, constraint)

                    showDialog(context, title, message, R.string.dialog_button_orderMaximumAmount) {
                        context.startActivity(activityIntentFactory.createListsIntent(true))
                    }
                }
                is OrderValidationModel.IllegalOrderState -> {
                    val title = context.getString(R.string.dialog_title_orderIllegal)
                    val message = context.getString(R.string.dialog_message_orderIllegal)
                    showDialog(context, title, message, R.string.dialog_button_reloadOrder) {
                        context.startActivity(activityIntentFactory.createListsIntent(true))
                    }
                }
                is OrderValidationModel.OrderMinimumAmountValue -> {
                    val minimumAmount =
                        error.minimumOrderValue

                    // The order type is read when the error is handled, so it reflects the current
                    // mode rather than the mode at submission.
                    val orderType = orderModeHelper.orderType

                    // A delivery order gets the delivery text; pickup and any other type share the
                    // pickup text.
                    val message = when {
                        DeliveryHelper.isDelivery(orderType) -> context.getString(R.string.dialog_message_orderMinimumAmountDelivery, minimumAmount)
                        DeliveryHelper.isPickup(orderType) ->  context.getString(R.string.dialog_message_orderMinimumAmountPickup, minimumAmount)
                        else -> context.getString(R.string.dialog_message_orderMinimumAmountPickup, minimumAmount)
                    }

                    // The minimum amount is formatted into the title as well as the message.
                    showDialog(
                        context,
                        context.getString(R.string.dialog_title_orderMinimumAmount, minimumAmount),
                        message,
                        R.string.dialog_button_orderMinimumAmount
                    ) {
                        context.startActivity(activityIntentFactory.createListsIntent(true))
                    }
                }
                else -> {
                    // Any other error subtype, including ones added later to OrderValidationModel,
                    // falls back to this generic dialog and a forced sync.
                    val title = context.resources.getString(R.string.title_checkoutFailed)
                    val message =
                        context.resources.getString(R.string.dialog_message_orderUnknownError)

                    showDialog(context, title, message, R.string.dialog_button_reloadOrder) {
                        // The order is synced again at once.
                        orderListSyncScheduler.forceNow()
                    }
                }
            }
        } ?: run {
            // Reached only when every error is a restricted-item failure, or when the list is
            // empty, in which case nothing is shown.
            if (restrictedErrors.isNotEmpty()) {
                // Categories are checked in a fixed order (baby food, tobacco, alcohol, unknown),
                // so the message text follows that order; categories with no failure are dropped,
                // and if none match, the unknown-error text is used instead.
                val restrictionMessages = listOfNotNull(
                    restrictionMessage(context.resources, restrictedErrors, OrderValidationModel.ValidationCategory.BabyFood, R.string.restrictedItem_babyFood),
                    restrictionMessage(context.resources, restrictedErrors, OrderValidationModel.ValidationCategory.Tobacco, R.string.restrictedItem_tobacco),
                    restrictionMessage(context.resources, restrictedErrors, OrderValidationModel.ValidationCategory.Alcohol, R.string.restrictedItem_alcohol),
                    restrictionMessage(context.resources, restrictedErrors, OrderValidationModel.ValidationCategory.Unknown, R.string.restrictedItem_unknown)
                ).takeIf { it.isNotEmpty() } ?: listOf(context.resources.getString(R.string.dialog_message_orderUnknownError))

                if (restrictionMessages.isNotEmpty()) {
                    val title = context.resources.getString(R.string.title_checkoutFailed)
                    // The sentences are joined with a single space into one message, so one dialog
                    // covers all categories.
                    val message = restrictionMessages.joinToString(" ")
                    showDialog(context, title, message, R.string.dialog_button_reloadOrder) {
                        // The button leads to the basket, where the restricted items can be
                        // changed.
                        context.startActivity(activityIntentFactory.createBasketIntent())
                    }
                }
            }
        }
    }

    /**
     * Builds the sentence for one category from all restricted failures, or returns null when that
     * category has none.
     */
    private fun restrictionMessage(
        resources: Resources,
        errors: List<OrderValidationModel>,
        category: OrderValidationModel.ValidationCategory,
        @StringRes messageResId: Int
    ): String? {
        // Failures are merged across every error of each kind, and only the first one matching the
        // category is used; later duplicates are ignored.
        val restrictionCountViolation =
            errors.filterIsInstance<OrderValidationModel.RestrictedItemCheckAmountFailed>()
                .flatMap { it.failures }
                .firstOrNull { it.category == category }
        val restrictionFailed =
            errors.filterIsInstance<OrderValidationModel.RestrictedItemCheckFailed>()
                .flatMap { it.failures }
                .firstOrNull { it.category == category }

        // With both failures for alcohol, the "and" format takes the category name, the failure's
        // maxAmount and the count violation's minEurosOfOtherProducts; with only one of them, the
        // single-limit or spread format is used.
        return when {
            restrictionCountViolation != null && restrictionFailed != null -> {
                resources.getString(
                    R.string.restrictedItem_format_and,
                    resources.getString(messageResId),
                    restrictionFailed.maxAmount,
                    restrictionCountViolation.minEurosOfOtherProducts
                )
            }
            restrictionFailed != null -> {
                resources.getString(R.string.restrictedItem_format, resources.getString(messageResId), restrictionFailed.maxAmount)
            }
            restrictionCountViolation != null -> {
                resources.getString(R.string.restrictedItem_format_spread, resources.getString(messageResId), restrictionCountViolation.minEurosOfOtherProducts)
            }
            else -> null
        }
    }

    /**
     * The dialog's one button runs the action (it was wired to the cancel listener of a dialog that cannot be
     * cancelled, so it never ran).
     */
    private fun showDialog(
        context: Context,
        title: String,
        message: String,
        buttonTextResId: Int,
        onOkClicked: () -> Unit
    ) {
        val alertDialog = AlertDialog.Builder(context).apply {
            setStyledTitle(title)
            setMessage(message)
            setPositiveButton(buttonTextResId) { _, _ -> onOkClicked() }
            // Back presses and outside touches cannot dismiss the dialog, so the button is the
            // only way out and its action always runs on dismissal.
            setCancelable(false)
        }.create()

        alertDialog.show()
    }

    private companion object {
        /**
         * Resolved by class name at launch; if no activity with this name exists in the app,
         * launching the intent fails with ActivityNotFoundException.
         */
        const val ATP_ACTIVITY = "nl.ah.appie.order.checkout.presentation.atp.AtpActivity"
    }
}
