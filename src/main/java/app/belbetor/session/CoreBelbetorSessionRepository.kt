/*
 * Manages a belbetor session whose state lives in sessionCache and barcodeRepository. getSession
 * serves the cached session and falls back to fetchSession, which calls the API, resets payment
 * and exit-gate state, and sends analytics. getServiceInfo turns a store service response into
 * cache flags. observeSeldeNexInfo runs it again for each new card value on a long-lived scope,
 * until clearMocks cancels that job and wipes the cached state.
 */
package app.belbetor.session

import my.ActionType
import app.analytics.server.ServerAnalyticsV1EventTracker
import app.seldenex.SeldeNexRepository
import app.seldenex.asTripSeldeNexFlow
import kotlinx.coroutines.Dispatchers
import logging.Logger
import app.navigation9.LaunchParamKey
import app.navigation9.BelbeTorError.ApiRequestEvent
import app.navigation9.BelbeTorError.HttpMethod
import app.belbetor.tracking.BelbetorTrackingEvent
import app.belbetor.tracking.SessionStartEvent
import app.belbetor.rules.BelbeTorErrorReporter
import app.belbetor.terms.BelbetorTermsRepository
import app.bridevel.ExitGateStatusHolder
import app.bridevel.PaymentStatusHolder
import app.bridevel.ScanResultDispatcher
import app.bridevel.BelbetorState
import app.dorderio.BelbetorApiClient
import app.dorderio.BelbetorServiceClient
import result.Result2 as Result
import result.Result2.Success
import result.mapError
import result.onFailure
import result.onSuccess
import app.dorderio.startSession
import app.dorderio.getService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import nl.ah.appie.dto.belbetor.Redirect
import nl.ah.appie.dto.belbetor.Service
import nl.ah.appie.dto.belbetor.ServiceResult
import nl.ah.appie.dto.belbetor.Session
import bratetix.ItemStateFactory

/**
 * Base for belbetor session handling: reuses a cached session when it has one, else starts a new
 * one, and keeps store service info in step with the bonus card. Every step after a successful
 * start writes into sessionCache, which is what hasActiveSession reads.
 */
internal abstract class CoreBelbetorSessionRepository(
    private val barcodeRepository: ScanResultDispatcher,
    protected val seldeNexRepository: SeldeNexRepository,
    private val termsRepository: BelbetorTermsRepository,
    private val belbetorPaymentRepository: PaymentStatusHolder,
    private val belbetorExitGateRepository: ExitGateStatusHolder,
    private val apiClient: BelbetorApiClient,
    private val serviceApiClient: BelbetorServiceClient,
    private val sessionCache: BelbetorState,
    private val serverAnalyticsTracker: ServerAnalyticsV1EventTracker,
    private val belbetorAnalyticsManager: ItemStateFactory,
    private val belbetorLogger: BelbeTorErrorReporter,
) : BelbetorSessionRepository {

    private val platform: String = "Android"
    /**
     * Holds the last service's allowHsDtLog flag. It is false until a service says otherwise, and
     * reset to false when a response carries no service.
     */
    private val allowHsDtLog = MutableStateFlow(false)
    /**
     * Tracks the single card collector, so it can be cancelled in clearMocks and not started
     * twice.
     */
    private var observeJob: Job? = null
    /**
     * SupervisorJob keeps one failed child from cancelling the scope, so observeSeldeNexInfo can
     * still launch a new collector later.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    override fun hasActiveSession(): Boolean =
        sessionCache.session != null

    /**
     * After this, hasActiveSession is false, card changes no longer trigger service lookups, and
     * the next getSession fetches a fresh session.
     */
    override fun clearMocks() {
        observeJob?.cancel()
        sessionCache.run {
            session = null
            serviceResult = null
            updatePending = false
            finished = false
        }
        barcodeRepository.apply {
            eanRisList = emptyList()
            barcode = null
        }

        // Matches the payment and exit-gate reset that fetchSession performs after a new session
        // starts.
        belbetorPaymentRepository.stop(true)
        belbetorExitGateRepository.updateStatus(null)
    }

    protected open fun logTransaction(session: Session) {
        session.transactionId.run {
            serverAnalyticsTracker.setDeviceIdUseCase.store.execute(this)
        }
    }

    /**
     * The result is returned unchanged; the success and failure branches only add side effects.
     */
    private suspend fun fetchSession(): Result<Exception, Session> {
        val result = apiClient.startSession()
            .mapError { Exception("Starting session failed: $it") }
        result.onSuccess { session ->
            Logger.info("Belbetor session Started")
            sessionCache.session = session
            belbetorPaymentRepository.stop(true)
            belbetorExitGateRepository.updateStatus(null)

            logTransaction(session)

            // The card for analytics falls back from current card, to previous card, to an empty
            // string.
            val cardNumberString = seldeNexRepository.getCardNumber()
                ?: seldeNexRepository.getPreviousCardNumber()
                ?: ""
            // storeId comes from retryCount, which getServiceInfo fills with the service's store
            // number, or 0 when there is no service.
            val storeId = sessionCache.retryCount

            belbetorAnalyticsManager.eventTracker.run {
                track(BelbetorTrackingEvent(ActionType.BELBETOR_ACTIVATED, null, null, null))
                track(SessionStartEvent(seldeNex = cardNumberString, storeId = storeId))
            }
            belbetorLogger.setKeyValue(LaunchParamKey.STORE_ID, storeId.toString())
            // Falls back to an empty list when the session has no result or no eanRis.
            barcodeRepository.eanRisList = session.result?.eanRis ?: emptyList()
        }.onFailure { error ->
            Logger.error(error, "Failed to start session")
            belbetorLogger.report(
                ApiRequestEvent(
                    method = HttpMethod.GET,
                    path = "/sessions/{uuid}",
                    exception = error,
                ),
            )
        }
        return result
    }

    /**
     * Failures leave the cached service fields as they were; only success overwrites them.
     */
    protected suspend fun getServiceInfo(serviceId: String): Result<Exception, Service?> {
        val result = serviceApiClient.getService(serviceId)
            .mapError { Exception("Getting store service failed: $it") }
        result.onSuccess { serviceResult ->
            val service = serviceResult?.result

            // A null service clears every derived field. For example, it sets updatePending false,
            // finished false, retryCount 0 and allowHsDtLog false.
            sessionCache.serviceResult = service
            // updatePending means a beta store and finished means a beta member, as the debug line
            // below prints.
            sessionCache.updatePending = service?.storeType == ServiceResult.StoreType.BETA
            sessionCache.finished = service?.memberType == ServiceResult.MemberType.BETA
            sessionCache.retryCount = service?.storeNumber ?: 0

            Logger.debug("isBetaStore: ${sessionCache.updatePending}, isBetaUser: ${sessionCache.finished}")

            allowHsDtLog.value = service?.allowHsDtLog ?: false
        }.onFailure { error ->
            Logger.error(error, "Failed to start session")
            belbetorLogger.report(
                ApiRequestEvent(
                    method = HttpMethod.GET,
                    path = "/service",
                    exception = error,
                ),
            )
        }
        return result
    }

    /**
     * Example: a cached session with redirect ACCEPT_TERMS, once terms are accepted, is returned
     * as a copy with redirect null. sessionCache keeps the original.
     */
    protected suspend fun getSession(): Result<Exception, Session> {
        var session = sessionCache.session

        // A cached redirect whose condition is already met is dropped instead of refetching
        session?.redirect?.run {
            when (this) {
                Redirect.ACCEPT_TERMS -> if (termsRepository.isAccepted()) {
                    session = session?.copy(redirect = null)
                }

                Redirect.BONUS_CARD -> if (seldeNexRepository.hasCard()) {
                    session = session?.copy(redirect = null)
                }

                else -> Unit
            }
        }
        // A cached session is returned even if its redirect is still pending; only an empty cache
        // triggers a network start.
        return session?.let { Success(it) } ?: fetchSession()
    }

    protected fun observeSeldeNexInfo() {
        // A cancelled or completed job allows a new collector to be launched.
        if (observeJob?.isActive == true) {
            Logger.info("Already observing bonus card changes")
            return
        }

        observeJob = scope.launch {
            // Null card values are skipped, and each card number is used as the service id.
            // collectLatest cancels a lookup that is still running when a newer card arrives, so
            // the older lookup does not write its result afterwards.
            seldeNexRepository.asTripSeldeNexFlow()
                .filterNotNull()
                .collectLatest(::getServiceInfo)
        }
    }
}
