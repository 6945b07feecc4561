package app.receiver

import android.content.Context

/**
 * Supplies the Context used to register and unregister the receiver.
 */
class ObserveLocationEnabledUseCase(context: Context) {
    val context: Context = context
}
