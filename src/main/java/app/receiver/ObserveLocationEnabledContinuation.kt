/*
 * Turns PROVIDERS_CHANGED broadcasts into Boolean values on a producer scope. A receiver
 * registered on the holder's context forwards the location-switch state, and awaitClose keeps the
 * producer suspended until the channel closes, then unregisters the receiver.
 */
package app.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import androidx.core.content.ContextCompat
import app.helpers.isLocationEnabled
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/**
 * Must run inside a producer such as callbackFlow, and returns only once the channel closes.
 */
suspend fun ProducerScope<Boolean>.observeLocationEnabled(holder: ObserveLocationEnabledUseCase) {
    val observeLocationEnabledReceiver = ObserveLocationEnabledReceiver(this)
    val filter = IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION)
    // Flag 4: the receiver is not exported to other apps
    ContextCompat.registerReceiver(
        holder.context,
        observeLocationEnabledReceiver,
        filter,
        4,
    )

    awaitClose {
        holder.context.unregisterReceiver(observeLocationEnabledReceiver)
    }
}

private class ObserveLocationEnabledReceiver(
    private val scope: ProducerScope<Boolean>,
) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent) {
        if (intent.action == LocationManager.PROVIDERS_CHANGED_ACTION) {
            val locationEnabled = context?.isLocationEnabled() ?: false
            // trySend does not suspend, so onReceive returns at once; a null context sends false.
            scope.trySend(locationEnabled)
        }
    }
}
