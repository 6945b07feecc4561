/*
 * Holds the state of the notification-enabling screen: event flows that emit a Signal to request
 * the permission or the dismissal, plus a pending action and an enabled flag that callers set.
 */
package nl.ah.appie.composed.debitcardtokenization.ui.notifications

import androidx.lifecycle.ViewModel
import aw.NotificationsRepository
import livedata.MutableEventFlow
import ok.Signal
import p70.PendingAction

internal class EnableNotificationsViewModel(private val repository: NotificationsRepository) : ViewModel() {

    val permissionRequests = MutableEventFlow<Signal>()

    val dismissRequests = MutableEventFlow<Signal>()

    var pendingAction: PendingAction? = null

    var notificationsEnabled = false
}
