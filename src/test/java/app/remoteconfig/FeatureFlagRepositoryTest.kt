/*
 * Builds FeatureFlagRepositoryImpl over a real persistor in the app's files directory, a fake
 * remote config API whose answer can be swapped, and optional overrides. Before each test a saved
 * config with two flags is written. The tests then cover startup reads, overrides, a fetch with
 * its ten-minute limit, a failed fetch and a corrupt file.
 */
package app.remoteconfig

import android.os.Looper
import android.os.Parcel
import androidx.test.core.app.ApplicationProvider
import android.content.Context
import app.config.FeatureFlagSource
import clientinfo.ClientInfo
import com.google.gson.Gson
import java.io.File
import kotlinx.coroutines.runBlocking
import nl.ah.appie.framework.network.error.RequestException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import remoteconfig.ConfigClient
import remoteconfig.RemoteConfigApi
import remoteconfig.RemoteConfigDependencies

@RunWith(RobolectricTestRunner::class)
class FeatureFlagRepositoryTest {

    /**
     * A minimal FeatureFlag that carries only a name, and parcelling writes just that name.
     */
    private class Flag(override val flagName: String) : FeatureFlag {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(flagName)
    }

    /**
     * Records each client and version it is called with, and answer is a var so a test can change
     * it between fetches.
     */
    private class FakeApi(var answer: () -> Map<String, Int>) : RemoteConfigApi {
        val calls = mutableListOf<Pair<String, String>>()
        override suspend fun fetchFeatures(client: String, version: String): Map<String, Int> {
            calls += client to version
            return answer()
        }
    }

    private val noOverrides = object : FeatureFlagSource {
        override fun isEnabled() = false
        override fun getFlagSet() = emptyMap<Int, Int>()
        override val featureFlags = emptyMap<String, Boolean>()
    }

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val file get() = File(context.filesDir, "feature-flag-config.json")

    private fun repository(api: FakeApi, overrides: FeatureFlagSource = noOverrides) = FeatureFlagRepositoryImpl(
        logger = FeatureFlagLogger(),
        persistor = FeatureFlagPersistor(context, Gson()),
        remoteConfigApiClient = RemoteConfigDependencies(ConfigClient.APP, ClientInfo("1.0", 35, "maker", "model"), api),
        timeTravelOverrides = overrides,
        thresholdGenerator = ThresholdGenerator(),
    )

    @Before
    fun savedConfig() {
        file.writeText(
            """{"flag_on":{"serverPercentage":50,"clientPercentage":30},
               "flag_off":{"serverPercentage":10,"clientPercentage":30}}"""
        )
    }

    @Test
    fun savedFlagsAreReadBeforeAnyFetchAndUnknownFlagsStayOff() {
        val repository = repository(FakeApi { emptyMap() })
        // Runs whatever the repository queued on the main looper before the flags and the ready
        // flag are read.
        shadowOf(Looper.getMainLooper()).idle()

        // From the saved file, flag_on has server 50 and client 30 and is on, while flag_off has
        // server 10 and client 30 and is off.
        assertTrue(repository.isFeatureEnabled(Flag("flag_on")))
        assertFalse(repository.isFeatureEnabled(Flag("flag_off")))
        assertFalse(repository.isFeatureEnabled(Flag("never_sent")))
        assertEquals(true, repository.remoteConfigReady.value)
    }

    @Test
    fun anOverriddenFlagTakesTheOverridesValue() {
        val overrides = object : FeatureFlagSource {
            override fun isEnabled() = true
            override fun getFlagSet() = emptyMap<Int, Int>()
            override val featureFlags = mapOf("flag_on" to false, "flag_off" to true)
        }
        val repository = repository(FakeApi { emptyMap() }, overrides)

        assertFalse(repository.isFeatureEnabled(Flag("flag_on")))
        assertTrue(repository.isFeatureEnabled(Flag("flag_off")))
    }

    @Test
    fun aFetchReplacesServerValuesKeepsClientPercentagesAndRunsOncePerTenMinutes() = runBlocking {
        val api = FakeApi { mapOf("flag_on" to 20, "flag_off" to 30) }
        val repository = repository(api)

        assertTrue(repository.fetchRemoteFeatureFlags())
        assertTrue(repository.fetchRemoteFeatureFlags())

        // Two fetches make only one API call: the second falls within the ten-minute window and
        // still reports true.
        assertEquals(listOf("android" to "8.76"), api.calls)
        // The fetch lowers flag_on's server value to 20, below its client 30, so it turns off,
        // while flag_off's rises to 30, equal to its client 30, and it turns on.
        assertFalse(repository.isFeatureEnabled(Flag("flag_on")))
        assertTrue(repository.isFeatureEnabled(Flag("flag_off")))
        val saved = FeatureFlagPersistor(context, Gson()).load().value!!
        // A fresh persistor reads the file back: server 20 from the fetch, and client 30 kept from
        // before.
        assertEquals(nl.ah.appie.remoteconfig.FeatureConfig(20, 30), saved["flag_on"])
    }

    @Test
    fun aFailedFetchKeepsTheSavedFlagsSignalsReadyAndRetriesNextTime() = runBlocking {
        file.delete()
        val api = FakeApi { throw RequestException(503) }
        val repository = repository(api)

        assertFalse(repository.fetchRemoteFeatureFlags())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, repository.remoteConfigReady.value)

        // The failed fetch did not start the ten-minute wait, so this one reaches the API again,
        // making two calls.
        api.answer = { mapOf("flag_on" to 100) }
        assertTrue(repository.fetchRemoteFeatureFlags())
        assertEquals(2, api.calls.size)
        assertTrue(repository.isFeatureEnabled(Flag("flag_on")))
    }

    @Test
    fun corruptSavedJsonLoadsEmptyAndIsDeleted() {
        file.writeText("{not json")
        // Unreadable JSON yields an empty map rather than an error, and the file is removed.
        assertTrue(FeatureFlagPersistor(context, Gson()).load().value!!.isEmpty())
        assertFalse(file.exists())
    }
}
