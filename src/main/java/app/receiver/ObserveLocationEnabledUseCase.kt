package app.receiver

import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Supplies the Context used to register and unregister the receiver.
 */
class ObserveLocationEnabledUseCase(context: Context) {
    val context: Context = context

    /** The location switch's changes, one value a PROVIDERS_CHANGED broadcast (none at start), as the store list reloads on them. */
    operator fun invoke(): Flow<Boolean> = callbackFlow { observeLocationEnabled(this@ObserveLocationEnabledUseCase) }
}
