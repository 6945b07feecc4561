/*
 * Shows snackbars one at a time. showSnackbar takes a mutex, publishes its data as Compose state
 * in currentSnackbar, and suspends until dismiss resumes it with Dismissed for the same id. The
 * finally block clears currentSnackbar on resume or cancellation, and the lock is then released so
 * the next waiting caller can show its snackbar.
 */
package app.settings

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.resume

/**
 * Shows one snackbar at a time and lets a shown snackbar be dismissed early.
 */
class SnackbarHostState {
    private val mutex = Mutex()
    private val pendingSnackbars = ConcurrentHashMap<String, CancellableContinuation<SnackbarResult>>()

    var currentSnackbar by mutableStateOf<SnackbarData?>(null)
        private set

    fun dismiss(snackBarMessageViewData: SnackbarData) {
        val coroutine = pendingSnackbars[snackBarMessageViewData.id]

        // An unknown id, or a continuation that has already been resumed or cancelled, leaves the
        // map unchanged.
        if (coroutine?.isActive == true) {
            pendingSnackbars.remove(snackBarMessageViewData.id)?.resume(SnackbarResult.Dismissed)
        }
    }

    suspend fun showSnackbar(snackbar: SnackbarData): SnackbarResult {
        mutex.withLock {
            try {
                // The block runs before suspension, so the snackbar is visible and registered
                // before any dismiss can find it.
                return suspendCancellableCoroutine { coroutine ->
                    currentSnackbar = snackbar
                    pendingSnackbars[snackbar.id] = coroutine
                }
            } finally {
                currentSnackbar = null
            }
        }
    }
}
