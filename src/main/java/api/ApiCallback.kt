package api

import android.os.Handler
import android.os.Looper

/** A handscanner call's answer, handed to [onSuccess] or [onFailure] on the main thread. */
class ApiCallback<T>(
    onSuccess: (T) -> Unit,
    onFailure: (Throwable) -> Unit,
) : network.ApiCallback<T>(onSuccess, onFailure, Handler(Looper.getMainLooper()))
