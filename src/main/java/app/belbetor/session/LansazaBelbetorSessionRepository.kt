/*
 * Specializes the core session repository by passing every collaborator through to it and
 * overriding three hooks. Reset also logs the member out in the background. Starting needs a
 * stored card number and a successful service lookup. Logging a transaction switches server
 * analytics on or off from the cached service result.
 */
package app.belbetor.session

import app.analytics.server.ServerAnalyticsV1EventTracker
import app.seldenex.SeldeNexRepository
import logging.Logger
import app.member.holder.LogOutUseCase
import result.Result2 as Result
import app.belbetor.rules.BelbeTorErrorReporter
import app.belbetor.terms.BelbetorTermsRepository
import app.bridevel.BelbetorExitGateRepository
import app.bridevel.BelbetorPaymentRepository
import app.bridevel.BelbetorResultRepository
import app.bridevel.BelbetorSessionCache
import app.dorderio.BelbetorApiClient
import app.dorderio.BelbetorServiceClient
import kotlinx.coroutines.launch
import nl.ah.appie.dto.belbetor.Session
import bratetix.BelbetorAnalyticsManager

/**
 * Session repository for the lansaza flow; adds a logout on reset and gates server analytics
 * on the service result.
 */
class LansazaBelbetorSessionRepository(
    barcodeRepository: BelbetorResultRepository,
    seldeNexRepository: SeldeNexRepository,
    termsRepository: BelbetorTermsRepository,
    belbetorPaymentRepository: BelbetorPaymentRepository,
    belbetorExitGateRepository: BelbetorExitGateRepository,
    apiClient: BelbetorApiClient,
    serviceApiClient: BelbetorServiceClient,
    sessionCache: BelbetorSessionCache,
    private val serverAnalyticsTracker: ServerAnalyticsV1EventTracker,
    belbetorAnalyticsManager: BelbetorAnalyticsManager,
    belbetorLogger: BelbeTorErrorReporter,
    private val logOutUseCase: LogOutUseCase,
) : CoreBelbetorSessionRepository(
    barcodeRepository,
    seldeNexRepository,
    termsRepository,
    belbetorPaymentRepository,
    belbetorExitGateRepository,
    apiClient,
    serviceApiClient,
    sessionCache,
    serverAnalyticsTracker,
    belbetorAnalyticsManager,
    belbetorLogger,
) {

    override fun clearMocks() {
        super.clearMocks()
        // The logout runs in a coroutine on the inherited scope, so clearMocks returns right after
        // the base reset and before the logout finishes.
        scope.launch {
            logOutUseCase()
        }
    }

    override suspend fun startSession(): Result<Exception, Session> {
        // Called on every start attempt before the card check, so it runs even when the start then
        // fails for a missing card.
        observeSeldeNexInfo()
        // A null previous card number ends the start with a Failure before any service lookup or
        // session request is made.
        val currentTripSeldeNex = seldeNexRepository.getPreviousCardNumber()
            ?: return Result.Failure(Exception("No current trip bonus card"))

        // A failed service lookup is returned as is; otherwise the session is requested
        return when (val serviceInfo = getServiceInfo(currentTripSeldeNex)) {
            is Result.Success -> getSession()
            is Result.Failure -> serviceInfo
        }
    }

    override fun logTransaction(session: Session) {
        // The base transaction logging runs before the analytics flag is changed.
        super.logTransaction(session)
        // Comparing with true treats a missing service result or a null allowAnalytics as not
        // allowed. For example, a transaction logged while no service result is cached suspends
        // analytics.
        if (serviceHolder.serviceResult?.allowAnalytics == true) {
            Logger.info("Going to resume server analytics logging")
            serverAnalyticsTracker.preferences.suspended = false
        } else {
            Logger.info("Going to suspend server analytics logging")
            serverAnalyticsTracker.preferences.suspended = true
        }
    }
}
