package app.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import app.helpers.ContextUtils
import sj.o_2
import sj.q_2

/**
 * Registers a PROVIDERS_CHANGED_ACTION receiver that sends the enabled state into this scope;
 * sends happen only on broadcasts, never at start.
 */
suspend fun q_2<Boolean>.observeLocationEnabled(holder: ObserveLocationEnabledUseCase) {
    val observeLocationEnabledReceiver = ObserveLocationEnabledReceiver(this)
    val filter = IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION)
    // Flag 4: the receiver is not exported to other apps
    d2.a_2.h(
        holder.context,
        observeLocationEnabledReceiver,
        filter,
        4,
    )

    // Unregistration runs in this block, so the receiver stays registered until it runs.
    o_2.a(this) {
        holder.context.unregisterReceiver(observeLocationEnabledReceiver)
    }
}

private class ObserveLocationEnabledReceiver(
    private val scope: q_2<Boolean>,
) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent) {
        if (intent.action == LocationManager.PROVIDERS_CHANGED_ACTION) {
            // A null context is reported as location disabled.
            val locationEnabled = context?.let(ContextUtils::isLocationEnabled) ?: false
            scope.d(locationEnabled)
        }
    }
}
