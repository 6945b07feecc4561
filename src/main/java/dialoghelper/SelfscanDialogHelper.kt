package dialoghelper

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import app.barcode.BarcodeRenderer
import app.hilt.injection.LogLevel
import com.eldevex.albertheijn.R
import nl.ah.appie.belbetor.checkout.BelbetorCheckoutActivity
import nl.ah.appie.belbetor.completed.BelbetorCompletedActivity

/**
 * the self-scan checkout's dialogs, one per payment status or server message
 * the checkout's view model reports (written from BelbetorCheckoutActivity's calls). The paid dialog leads on to the
 * completed screen, which shows the exit gate's barcode.
 */
class SelfscanDialogHelper {

    private fun show(
        activity: Activity,
        title: CharSequence?,
        message: CharSequence?,
        closeListener: (() -> Unit)? = null,
        cancelable: Boolean = true,
        onConfirm: (() -> Unit)? = null,
    ) {
        // A dialog of a closing screen would leak its window.
        if (activity.isFinishing || activity.isDestroyed) return
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(cancelable)
            .setPositiveButton(android.R.string.ok) { _, _ -> onConfirm?.invoke() }
            .setOnDismissListener { closeListener?.invoke() }
            .show()
    }

    private fun show(activity: Activity, title: Int, message: Int, closeListener: (() -> Unit)? = null, cancelable: Boolean = true) =
        show(activity, activity.getString(title), activity.getString(message), closeListener, cancelable)

    fun fullVerificationDialog(activity: Activity) =
        show(activity, R.string.belbetor_checkout_full_verification_title, R.string.belbetor_checkout_full_verification_message, cancelable = false)

    fun transactionErrorDialog(activity: Activity) =
        show(activity, R.string.belbetor_checkout_error_title, R.string.belbetor_checkout_transaction_error_message)

    fun paymentOnGoingDialog(activity: Activity) =
        show(activity, R.string.belbetor_checkout_paying_title, R.string.belbetor_checkout_paying_message, cancelable = false)

    fun noBarcodeDialog(activity: Activity) =
        show(activity, R.string.belbetor_checkout_no_barcode_title, R.string.belbetor_checkout_no_barcode_message)

    fun followInstructionsDialog(activity: Activity, closeListener: () -> Unit) =
        show(activity, R.string.belbetor_checkout_follow_instructions_title, R.string.belbetor_checkout_follow_instructions_message, closeListener)

    fun transactionCancelledDialog(activity: Activity, closeListener: () -> Unit) =
        show(activity, R.string.belbetor_checkout_cancelled_title, R.string.belbetor_checkout_cancelled_message, closeListener)

    fun checkoutTimeoutDialog(activity: Activity, closeListener: () -> Unit) =
        show(activity, R.string.belbetor_checkout_timeout_title, R.string.belbetor_checkout_timeout_message, closeListener)

    /** The payment was not completed; [cardNumber] is the loyalty card the trip was paid with, when known. */
    fun transactionNotPaidDialog(activity: Activity, cardNumber: String?) = show(
        activity,
        activity.getString(R.string.belbetor_checkout_not_paid_title),
        if (cardNumber.isNullOrEmpty()) activity.getString(R.string.belbetor_checkout_not_paid_message)
        else activity.getString(R.string.belbetor_checkout_not_paid_card_message, cardNumber),
    )

    /** Self-scanning was stopped for this member; the server's text follows the general explanation. */
    fun appAbuseDialog(activity: Activity, userMessage: String?) = show(
        activity,
        activity.getString(R.string.belbetor_checkout_app_abuse_title),
        listOfNotNull(activity.getString(R.string.belbetor_checkout_app_abuse_message), userMessage?.takeIf { it.isNotBlank() })
            .joinToString("\n\n"),
        cancelable = false,
    )

    /** A server message: errors get the error title, other levels show the text alone. */
    fun errorDialog(activity: Activity, level: LogLevel, message: String) =
        show(activity, if (level == LogLevel.ERROR) activity.getString(R.string.belbetor_checkout_error_title) else null, message)

    fun errorDialog(
        activity: Activity,
        title: String?,
        message: String?,
        closeListener: (() -> Unit)? = null,
        cancelable: Boolean = true,
    ) = show(activity, title, message, closeListener, cancelable)

    /**
     * The payment went through: confirming opens the completed screen (its own view model draws the paid barcode, so
     * [barcodeGenerator] is not needed here) with the trip's store number for the survey.
     */
    fun successfulPayment(activity: BelbetorCheckoutActivity, @Suppress("UNUSED_PARAMETER") barcodeGenerator: BarcodeRenderer) {
        val storeNumber = activity.viewModel.sessionCache.serviceResult?.storeNumber ?: 0
        val completed = Intent(activity, BelbetorCompletedActivity::class.java)
            .putExtra(BelbetorCompletedActivity.EXTRA_STORE_NUMBER, storeNumber)
        show(
            activity,
            activity.getString(R.string.belbetor_checkout_paid_title),
            activity.getString(R.string.belbetor_checkout_paid_message),
            cancelable = false,
            onConfirm = { activity.startActivity(completed) },
        )
    }
}
