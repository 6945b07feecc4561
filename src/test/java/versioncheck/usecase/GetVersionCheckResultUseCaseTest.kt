/*
 * Wires GetVersionCheckResultUseCase to a real VersionCheckRepository and VersionCheckDataSource.
 * Underneath is a hand-written VersionCheckApi that records the arguments it is called with, and
 * the feature flags are all off.
 */
package versioncheck.usecase

import app.config.FeatureFlagSource
import app.version2.KilledVersion
import app.version2.SupportWarning
import app.versioncheck.repository.VersionCheckRepository
import clientinfo.ClientInfo
import kotlinx.coroutines.runBlocking
import nl.ah.appie.versioncheck.data.api.dto.VersionSupportResponse
import nl.ah.appie.versioncheck.data.api.dto.VersionSupportResponse.SupportLevel
import org.junit.Assert.assertEquals
import org.junit.Test
import versioncheck.network.VersionCheckApi
import versioncheck.network.VersionCheckDataSource

/** The version check asks the backend about this app version and maps a hard kill to a killed version with its warning. */
class GetVersionCheckResultUseCaseTest {

    @Test
    fun hardKillOfThisVersionGivesKilledVersion() = runBlocking {
        var asked: Pair<String, String>? = null
        val api = object : VersionCheckApi {
            override suspend fun checkVersion(clientName: String, clientVersion: String): VersionSupportResponse {
                asked = clientName to clientVersion
                // A hard-kill answer with every text set. The expected SupportWarning holds the
                // button text and url first, null third, then the contents and the header.
                return VersionSupportResponse(SupportLevel.HARD_KILL, buttonText = "Update", contents = "Not supported", header = "Update the app", url = "https://store.example")
            }
        }
        val flags = object : FeatureFlagSource {
            override fun isEnabled() = false
            override fun getFlagSet() = emptyMap<Int, Int>()
            override val featureFlags = emptyMap<String, Boolean>()
        }
        val clientInfo = ClientInfo("14", 34, "maker", "model")
        // runBlocking's own scope is passed to the repository, so anything the repository launches
        // there runs inside runBlocking, which waits for it.
        val repository = VersionCheckRepository(this, clientInfo, VersionCheckDataSource(api), flags)

        val status = GetVersionCheckResultUseCase(repository)()

        // The api must be asked with the client name android and the version taken from
        // ClientInfo.
        assertEquals("android" to clientInfo.version, asked)
        assertEquals(KilledVersion(SupportWarning("Update", "https://store.example", null, "Not supported", "Update the app")), status)
    }
}
