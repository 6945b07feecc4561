/*
 * Feeds MethodCalls straight into DelegatingMethodCallHandler with a recording
 * MethodChannel.Result. Each answer lands in answers in call order, as a value, as "error <code>"
 * or as "notImplemented". The handler set pairs a leftovers handler over a counting refresh
 * trigger with a feature-flag handler over a repository in which only AH_LEFTOVERS is on.
 */
package methodchannel

import androidx.lifecycle.MutableLiveData
import app.bridge.FeatureFlagMethodHandler
import app.bridge.LeftoversMethodHandler
import app.campaign2.IsFeatureFlagEnabledUseCase
import app.featureflags.FeatureFlag
import app.refresh.RefreshTrigger
import app.remoteconfig.FeatureFlagRepository
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.assertEquals
import org.junit.Test

/** The leftovers channel hands each Dart call to the handler that claims it. */
class DelegatingMethodCallHandlerTest {
    private var refreshes = 0
    private val answers = mutableListOf<Any?>()
    private val result = object : MethodChannel.Result {
        override fun success(result: Any?) { answers += result }
        override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { answers += "error $errorCode" }
        override fun notImplemented() { answers += "notImplemented" }
    }
    private val flags = object : FeatureFlagRepository {
        // Only AH_LEFTOVERS is enabled; every other flag reads as off.
        override fun isFeatureEnabled(flag: app.remoteconfig.FeatureFlag) = flag == FeatureFlag.AH_LEFTOVERS
        override suspend fun fetchRemoteFeatureFlags() = true
        override val remoteConfigReady = MutableLiveData<Boolean>()
    }
    private val handler = DelegatingMethodCallHandler(setOf(
        LeftoversMethodHandler(object : RefreshTrigger { override fun trigger() { refreshes++ } }),
        FeatureFlagMethodHandler(IsFeatureFlagEnabledUseCase(flags)),
    ))

    @Test
    fun boxReservationChangeRefreshesAndUnclaimedCallsAreNotImplemented() {
        handler.onMethodCall(MethodCall("boxReservationStatusChanged", null), result)
        // No handler in the set claims openRecipe, so the call falls through to notImplemented.
        handler.onMethodCall(MethodCall("openRecipe", null), result)

        assertEquals(1, refreshes)
        // The status change answers true after triggering exactly one refresh.
        assertEquals(listOf<Any?>(true, "notImplemented"), answers)
    }

    @Test
    fun featureFlagIsLookedUpByItsRemoteKey() {
        // The argument is the flag's remote key string, not the enum name.
        handler.onMethodCall(MethodCall("isFeatureFlagEnabled", "ah-leftovers"), result)
        handler.onMethodCall(MethodCall("isFeatureFlagEnabled", "no-such-flag"), result)

        // An unknown key answers null, not false and not an error.
        assertEquals(listOf<Any?>(true, null), answers)
    }
}
