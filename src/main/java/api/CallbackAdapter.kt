/*
 * Passes both handlers and the given Handler straight to network.ApiCallback.
 */
package api

import android.os.Handler
import network.ApiCallback

class CallbackAdapter<T>(
    onSuccess: (T) -> Unit,
    onFailure: (Throwable) -> Unit,
    handler: Handler,
) : ApiCallback<T>(onSuccess, onFailure, handler)
