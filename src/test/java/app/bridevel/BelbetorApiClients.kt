/*
 * Shared builders for the self-scan tests: a Retrofit and Gson API client pointed at a given base
 * URL, settings over the test application's preferences, an EventTracker that drops everything, a
 * card-holder repository, and a trip repository wired with inert collaborators. Each call builds
 * new objects, but all of them sit on the same application preferences, so a value one object
 * writes is seen by the others within a test.
 */
package app.bridevel

import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.belbetor.rules.BelbeTorErrorReporter
import app.belbetor.session.BelbetorSessionRepository
import app.belbetor.terms.AppBelbetorTermsRepository
import app.dorderio.BelbetorApiClient
import app.preferences2.AppPreferences
import app.seldenex.PreferencesSeldeNexRepository
import app.seldenex.SeldeNexRepository
import app.tracking6.AnalyticsEvent
import app.tracking6.EventTracker
import bratetix.ItemStateFactory
import diagnostics.CrashReportKeyValueSetter
import kotlinx.coroutines.flow.MutableStateFlow
import mockserver.MockServerPreferences
import nl.ah.appie.dto.belbetor.Session
import result.Result2
import retrofit2.Retrofit
import retrofit2.create
import retrofit2.converter.gson.GsonConverterFactory
import store.connection.StoreConnectionStateFacade
import viewdata.BooleanFlowSource

/** The self-scan API client against the given base URL (a test's local server), as the tests build it. */
internal fun belbetorApiClient(baseUrl: String = "http://localhost/"): BelbetorApiClient {
    // One Retrofit instance creates every API interface; each create infers its type from the
    // BelbetorApiClient parameter it fills.
    val retrofit = Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create()).build()
    // The lambda fails with an error if the client ever asks for a mock API.
    return BelbetorApiClient(
        belbetorSettings(), retrofit.create(), retrofit.create(), retrofit.create(), retrofit.create(),
        retrofit.create(), retrofit.create(), { error("no mock API in tests") }, MockServerPreferences(false),
    )
}

/**
 * Each call wraps a new AppPreferences, but all of them read the same application preferences.
 */
internal fun belbetorSettings() = BelbetorSettings(AppPreferences(ApplicationProvider.getApplicationContext()))

internal val noTracking = object : EventTracker {
    override fun track(event: AnalyticsEvent) = Unit
    override fun trackReferrer(referrer: Uri) = Unit
}

/** A card holder who has not accepted the self-scan terms (each read a repository over the test's app preferences). */
internal val cardHolder: SeldeNexRepository
    get() = PreferencesSeldeNexRepository(AppPreferences(ApplicationProvider.getApplicationContext()).appPreferences())
        .apply { setCardNumber("2620000000001") }

/** The trip repository over the given basket, in a store, with no session to start. */
internal fun belbetorTripRepository(
    basket: BelbetorBasketRepository,
    barcodes: ScanResultDispatcher = ScanResultDispatcher(Handler(Looper.getMainLooper())),
) = BelbetorTripRepository(
    barcodes, basket, cardHolder,
    object : BelbetorSessionRepository {
        // hasActiveSession is always false, and startSession always fails with an offline
        // Exception.
        override fun hasActiveSession() = false
        override suspend fun startSession(): Result2<Exception, Session> = Result2.Failure(Exception("offline"))
        override fun clearMocks() = Unit
    },
    AppBelbetorTermsRepository(belbetorSettings(), cardHolder),
    ItemStateFactory(basket, noTracking),
    belbetorSettings(),
    BelbeTorErrorReporter(object : CrashReportKeyValueSetter {
        // Crash-report keys are discarded.
        override fun putString(key: String, value: String) = Unit
        override fun putBoolean(key: String, value: Boolean) = Unit
    }),
    BelbetorSessionMonitor(StoreConnectionStateFacade(object : BooleanFlowSource {
        // Fixed at true for the whole test, so the session monitor never sees the connection state
        // change.
        override val enabled = MutableStateFlow<Boolean?>(true)
    }), SessionTimerHolder()),
)
