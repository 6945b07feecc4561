/*
 * Shows a scanned item's description as the title and its price in an alert with an OK button; the
 * price is prefixed by the quantity when that is above one. The item comes from the "ITEM"
 * argument. When "AUTO_DISMISS" is true, onStart schedules a main-thread close and onStop cancels
 * it, so the timer runs only while the dialog is started.
 */
package itempopup

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import formatting.PriceFormatter
import itemextensions.toPrice

/**
 * The popup of a scanned item: its name, quantity and price. With AUTO_DISMISS it closes by
 * itself after a few seconds.
 */
class ZelfscanItemPopupFragment : DialogFragment() {

    private val handler = Handler(Looper.getMainLooper())
    /**
     * isAdded skips a run after the fragment has left its manager. dismissAllowingStateLoss still
     * closes the dialog after the state is saved.
     */
    private val autoDismiss = Runnable { if (isAdded) dismissAllowingStateLoss() }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        @Suppress("DEPRECATION")
        val item = args.getParcelable<ItemPopupArgs>("ITEM")
        // A missing item or quantity counts as one, so the message is just the price. For example,
        // quantity 3 and price 250 cents gives "3 x " followed by the formatted 2.50.
        val quantity = item?.quantity ?: 1
        val price = PriceFormatter.format(toPrice(item?.price))
        return AlertDialog.Builder(requireContext())
            .setTitle(item?.description.orEmpty())
            .setMessage(if (quantity > 1) "$quantity x $price" else price)
            .setPositiveButton(android.R.string.ok, null)
            .create()
    }

    override fun onStart() {
        super.onStart()
        if (requireArguments().getBoolean("AUTO_DISMISS")) handler.postDelayed(autoDismiss, AUTO_DISMISS_MS)
    }

    override fun onStop() {
        handler.removeCallbacks(autoDismiss)
        super.onStop()
    }

    companion object {
        private const val AUTO_DISMISS_MS = 3000L

        /** Closes the popup the activity shows, if any. */
        fun dismissExisting(activity: AppCompatActivity?) {
            // With no activity there is nothing to close, and a fragment of another type under the
            // tag stays open.
            val manager = activity?.supportFragmentManager ?: return
            (manager.findFragmentByTag(ZelfscanItemPopupTags.TAG) as? ZelfscanItemPopupFragment)?.dismissAllowingStateLoss()
        }
    }
}
