/*
 * Watches a status monitor at startup and handles the case where the monitor reports that terms
 * must be accepted, without holding up the rest of startup. The stored auto-connect setting has
 * three values: true connects at once, false does nothing, and null shows a dialog. The dialog's
 * three actions connect, open the terms screen, or save false so the dialog is not offered again,
 * and each records an analytics event.
 */
package nl.ah.appie.app.startup

import analytics.Analytics
import my.AnalyticsEvent
import android.content.Context
import android.content.Intent
import com.eldevex.albertheijn.R
import messaging.MessageAction
import messaging.MessageBoard
import messages.DialogConfig
import nl.ah.appie.velvetia.wifi.terms.CalvoVexTermsActivity
import calvovex.CalvoVexMonitor
import calvovex.CalvoVexStatus
import app.startup.StartupTask
import wificonnection.StoreWifiConnector

class CalvoVexConnectionTask(
    private val analytics: Analytics,
    private val context: Context,
    private val messageBoard: MessageBoard,
    private val calvoVexConnector: StoreWifiConnector,
    private val calvoVexMonitor: CalvoVexMonitor
) : StartupTask(), CalvoVexMonitor.Listener {

    override fun run() {
        calvoVexMonitor.removeListener()
        // notifyImmediately asks for the current status to be delivered right away, so the dialog
        // can appear even if the status never changes.
        calvoVexMonitor.addListener(this, notifyImmediately = true)
        // Startup continues at once; the dialog and connecting happen later through the listener
        // callback.
        complete()
    }

    override fun onStatusChanged(status: CalvoVexStatus) {
        if (status == CalvoVexStatus.REQUIRE_ACCEPT_TERMS) {
            val isAutoConnectEnabled = calvoVexConnector.termsAcceptance.isWifiAutoConnectEnabled()
            when (isAutoConnectEnabled) {
                true -> calvoVexConnector.autoConnectWithCalvoVex()
                // A stored false means the user declined earlier, so nothing is shown.
                false -> return
                // The disagree slot opens the terms and the cancel slot declines; only declining
                // saves a choice.
                null -> messageBoard.show(DialogConfig(
                    layoutId = R.layout.dialog_free_internet,
                    type = "/kpn/dialoog",
                    agreeAction = ConfirmAction(context.getString(R.string.confirm_dialog_yes)),
                    disagreeAction = ViewTermsAction(context.getString(R.string.dialog_free_internet_view_terms)),
                    cancelAction = DeclineAction(context.getString(R.string.confirm_dialog_no))
                ))
            }
        }
    }

    /**
     * Connection changes are not used by this task.
     */
    override fun onConnectionChanged(connected: Boolean) {
    }

    /**
     * Inner, so it can reach the outer connector and analytics fields.
     */
    private inner class ConfirmAction(label: String) : MessageAction(label) {
        override fun onClick(context: Context) {
            calvoVexConnector.autoConnectWithCalvoVex()
            analytics.tracker.track(AnalyticsEvent("KPN ja"))
        }
    }

    private inner class ViewTermsAction(label: String) : MessageAction(label) {
        override fun onClick(context: Context) {
            // Viewing the terms saves no choice, so the next terms status shows the dialog again.
            context.startActivity(Intent(context, CalvoVexTermsActivity::class.java))
            analytics.tracker.track(AnalyticsEvent("KPN voorwaarden"))
        }
    }

    private inner class DeclineAction(label: String) : MessageAction(label) {
        override fun onClick(context: Context) {
            calvoVexConnector.termsAcceptance.setWifiAutoConnectEnabled(false)
            analytics.tracker.track(AnalyticsEvent("KPN nee"))
        }
    }
}
