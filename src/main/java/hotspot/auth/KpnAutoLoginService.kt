/*
 * Runs hotspot login for the current Wi-Fi: it asks the authorization service whether login is
 * required, may show a terms dialog, then authorizes with the returned URL, retrying each service
 * call through withRetry. A grant emits on termsAccepted. Reading lazyLoginState's value once
 * starts the auto-login job and shares network state.
 */
package hotspot.auth

import app.dialog.DialogPoster
import app.network.WifiConnectionMonitor
import toggle.ToggleCallback
import app.util.result.ApiError
import app.util.result.withRetry
import arrow.core.Either
import arrow.core.raise.either
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

class KpnAutoLoginService(
    appScope: CoroutineScope,
    private val hotspotAuthorizationService: HotspotAuthorizationService,
    internal val calvoVexPreferences: ToggleCallback,
    internal val wifiConnectionMonitor: WifiConnectionMonitor,
    private val wifiTermsAndConditionsNotifier: DialogPoster,
) {
    /**
     * One buffer slot lets emit return at once when a subscriber has not yet taken the previous
     * event.
     */
    private val termsAcceptedEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /**
     * The launch and the shareIn run only on the first read of value; Eagerly starts collecting at
     * once, and with no replay, late subscribers miss earlier states.
     */
    internal val lazyLoginState = lazy {
        appScope.launch { AutoLoginStarterJob(this@KpnAutoLoginService).run() }
        wifiConnectionMonitor.networkState.shareIn(appScope, SharingStarted.Eagerly)
    }
    val termsAccepted = termsAcceptedEvents.asSharedFlow()

    /**
     * Yields Right(false) when the hotspot refuses and Left only once the retries end in an error.
     */
    suspend fun authorize(autoLoginUrl: String): Either<ApiError, Boolean> = withRetry {
        hotspotAuthorizationService.authorize(autoLoginUrl)
    }.onRight {
        // Notify listeners only when the hotspot actually granted access
        if (it) {
            termsAcceptedEvents.emit(Unit)
        }
    }

    /**
     * A Left from the check ends the block early; without AuthorizationRequired it returns
     * Right(Unit) and never calls authorize.
     */
    suspend fun authorizeIfNeeded(): Either<ApiError, Unit> = either {
        val autoLogin = withRetry { hotspotAuthorizationService.checkIfAuthorizationNeeded() }.bind()

        if (autoLogin is HotspotAuthorizationService.AuthorizationCheckResult.AuthorizationRequired) {
            authorize(autoLogin.autoLoginUrl).bind()
        }
    }

    suspend fun showTermsAndConditions(): Either<ApiError, Unit> = either {
        val autoLogin = withRetry { hotspotAuthorizationService.checkIfAuthorizationNeeded() }.bind()
        // Nothing to show when the hotspot does not ask for authorization
        if (autoLogin !is HotspotAuthorizationService.AuthorizationCheckResult.AuthorizationRequired) {
            return@either
        }
        val autoLoginUrl = autoLogin.autoLoginUrl

        val accepted = wifiTermsAndConditionsNotifier.showDialogAndAwait(autoLoginUrl)

        // A declined dialog clears the toggle and still returns Right(Unit), not an error.
        if (!accepted) {
            calvoVexPreferences.setChecked(false)
            return@either
        }

        // The toggle is set before authorizing, so it stays on even if authorize returns Left.
        calvoVexPreferences.setChecked(true)
        authorize(autoLoginUrl).bind()
    }
}
