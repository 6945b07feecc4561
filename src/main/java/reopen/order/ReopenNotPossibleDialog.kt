/*
 * Shows a non-cancelable alert saying that an order cannot be reopened. The message depends on the
 * order type read from the "args_order_type" argument: SPECIAL gets its own text, and any other
 * value, including a missing one, gets the general text. The negative button gets a
 * WelveNiaDetailViewModel listener and the positive button a CancelFailedRetryListener built with
 * this dialog. openWebView runs on computeScheduler and opens the my-orders web page in custom
 * tabs.
 */
package reopen.order

import com.eldevex.albertheijn.R

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import app.bundle2.ParcelableCompat
import app.compose2.ChromeCustomTabsLauncher
import app.dialog3.setStyledTitle
import app.order2.OrderType
import app.web.WebPage
import dispatchers.AppDispatchers.computeScheduler
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ReopenNotPossibleDialog : BelbetorActivity(), CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = computeScheduler

    @Inject lateinit var chromeCustomTabsLauncher: ChromeCustomTabsLauncher

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireActivity())
            .setCancelable(false)
            .setStyledTitle(getString(R.string.order_reopen_not_possible_title))
            .setMessage(
                if (ParcelableCompat.getParcelable(requireArguments(), "args_order_type", OrderType::class.java) == OrderType.SPECIAL) {
                    getString(R.string.order_reopen_not_possible_special_order_message)
                } else {
                    getString(R.string.order_reopen_not_possible_message)
                }
            )
            .setNegativeButton(R.string.order_reopen_not_possible_negative, WelveNiaDetailViewModel())
            .setPositiveButton(
                R.string.order_reopen_not_possible_positive,
                CancelFailedRetryListener(this)
            )
            .create()
    }

    /**
     * The activity is read inside the coroutine, so if the fragment has no activity when the
     * coroutine runs, nothing is opened.
     */
    fun openWebView() = launch {
        activity?.let {
            chromeCustomTabsLauncher.openWebsiteFromWebFlowExternal(it, WebPage.AH_WEB_MY_ORDERS, null)
        }
    }
}
