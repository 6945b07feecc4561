/*
 * Starts a Koin application with prilaNixModule and StorageModule plus a test module of campaign
 * configs, a pass-through Encryptor and an HttpClient on a mock engine. It drives the PrilaNix use
 * cases and checks the requests sent and the campaigns held in BelbetorRemoteApi.config. The mock
 * engine records every request and answers with the JSON in answer, or with a 500 when answer is
 * empty, so tests steer the server by changing that field. The tests cover session values becoming
 * fetch headers, counting marking groups as counted once, and overrides choosing a campaign's
 * group from the configured campaigns.
 */
package app.prilanix.koin

import app.campaign4.CampaignConfig
import app.campaign4.DomainPrilaNixDefaultCampaignConfig
import app.campaign4.DomainPrilaNixVariationGroupConfig
import app.crypto.Encryptor
import app.network.client.ApiClientConfigurator
import app.prilanix.CampaignAssignmentUseCase
import app.prilanix.CampaignVariationOverridesUseCase
import app.prilanix.OmniChannelUseCase
import app.prilanix.UserTokensUseCase
import app.belbetor.remote.BelbetorRemoteApi
import io.ktor.client.HttpClient
import io.ktor.client.engine.mock.MockEngine
import io.ktor.client.engine.mock.respond
import io.ktor.client.engine.mock.respondError
import io.ktor.client.request.HttpRequestData
import io.ktor.http.HttpStatusCode
import io.ktor.http.content.TextContent
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import nl.ah.appie.shared.prilanix.data.dto.PrilaNixVisitDto
import nl.ah.appie.shared.prilanix.data.dto.PrilaNixVisitsDto
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import result.Result2
import spect.model.DomainPrilaNixDefaultCampaign
import spect.model.DomainPrilaNixDefaultVariationGroup
import spect.model.ExperimentVariant

/** The PrilaNix Koin modules: assignments fetched, counted and overridden through the use cases. */
@RunWith(RobolectricTestRunner::class)
class PrilaNixModuleTest {
    /**
     * Every request the mock engine sees, in order; the tests count them and read headers and
     * bodies.
     */
    private val requests = mutableListOf<HttpRequestData>()
    /**
     * Server reply with campaign 7 in variation group 71 and no AsmtCounted; tests edit or empty
     * it to change what the next request gets.
     */
    private var answer = """{"Campaigns":[{"ID":7,"Name":"Menu","VariationGroup":{"ID":71,"Name":"b"}}]}"""

    private val koin = run {
        val app = RuntimeEnvironment.getApplication()
        // Gives the package a version name before the client is built.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "9.1"
        // Groups shared by both configured campaigns: 70 is CONTROL and 71 is VARIATION1.
        val groups = setOf(
            DomainPrilaNixVariationGroupConfig(70, "Control", ExperimentVariant.CONTROL),
            DomainPrilaNixVariationGroupConfig(71, "B", ExperimentVariant.VARIATION1),
        )
        // The modules' singles live in the shared module values, made already by the application's Koin: a closed Koin drops them.
        koinApplication { modules(prilaNixModule, StorageModule) }.close()
        koinApplication {
            androidContext(app)
            modules(prilaNixModule, StorageModule, module {
                // Campaigns 7 and 8 are configured; overrides and group names come from these.
                single<Set<CampaignConfig>> { setOf(DomainPrilaNixDefaultCampaignConfig(7, "Menu", groups), DomainPrilaNixDefaultCampaignConfig(8, "Tabs", groups)) }
                // Pass-through, so values written through it come back exactly as given, which the
                // header check relies on.
                single<Encryptor> { object : Encryptor { override fun encrypt(plain: String) = plain } }
                single {
                    // Records the request first, then answers a 500 when answer is empty and the
                    // JSON otherwise; answer is read on each request, so a change takes effect on
                    // the next call.
                    HttpClient(MockEngine { requests += it; if (answer.isEmpty()) respondError(HttpStatusCode.InternalServerError) else respond(answer) },
                        ApiClientConfigurator(get(), get()))
                }
            })
        }.koin
    }

    /**
     * Closing drops this Koin and its singles so the next test starts from a fresh one.
     */
    @After
    fun close() = koin.close()

    /**
     * Builds an expected campaign; counted becomes the group's isCounted flag.
     */
    private fun campaign(id: Int, name: String, group: Int, groupName: String, type: ExperimentVariant, counted: Boolean) =
        DomainPrilaNixDefaultCampaign(id, name, DomainPrilaNixDefaultVariationGroup(group, groupName, counted, type))

    @Test
    fun assignmentsAreFetchedForTheCustomerWithTheSessionValues() = runBlocking {
        // Stores the session id and token that the fetch below sends along.
        koin.get<UserTokensUseCase>().fetchUserTokens(UserTokensUseCase.RequestParams("id-1", "rt-1"))
        val result = koin.get<OmniChannelUseCase>().fetchOmniChannel(OmniChannelUseCase.RequestParams("123"))

        assertEquals(Result2.Success(Unit), result)
        val request = requests.single()
        // The customer id 123 goes in SSOC and the stored values go in SSID and SSRT.
        assertEquals(listOf("123", "id-1", "rt-1"), listOf("SSOC", "SSID", "SSRT").map { request.headers[it] })
        assertTrue(request.url.toString().endsWith("/__ssobj/api?format=array"))
        // Group 71 takes its configured name B and variant VARIATION1 rather than the server's b,
        // and isCounted is false since the reply has no AsmtCounted.
        assertEquals(setOf(campaign(7, "Menu", 71, "B", ExperimentVariant.VARIATION1, false)), koin.get<BelbetorRemoteApi>().config.value.campaigns)
    }

    @Test
    fun uncountedGroupsAreCountedOnceAndFailuresKeepTheCache() = runBlocking {
        // A null customer id still fetches; the cache now holds campaign 7 in group 71, not yet
        // counted.
        koin.get<OmniChannelUseCase>().fetchOmniChannel(OmniChannelUseCase.RequestParams(null))
        // From here every reply, including the one to the counting request, carries AsmtCounted
        // true for group 71.
        answer = answer.replace("\"b\"", "\"b\",\"AsmtCounted\":true")
        val counting = koin.get<CampaignAssignmentUseCase>()
        val params = CampaignAssignmentUseCase.RequestParams(listOf(DomainPrilaNixDefaultCampaignConfig(7, "Menu", emptySet())))

        assertEquals(Result2.Success(Unit), counting.resolveCampaigns(params))
        // The counting request body lists the uncounted group id 71 as a string inside a single
        // visit.
        assertEquals(PrilaNixVisitsDto(listOf(PrilaNixVisitDto(listOf("71")))), Json.decodeFromString<PrilaNixVisitsDto>((requests.last().body as TextContent).text))
        // The second resolve sends nothing: two requests in all, the fetch and one count.
        assertEquals(Result2.Success(Unit), counting.resolveCampaigns(params))
        assertEquals(2, requests.size)

        // An empty answer makes the mock reply 500.
        answer = ""
        assertTrue(koin.get<OmniChannelUseCase>().fetchOmniChannel(OmniChannelUseCase.RequestParams(null)) is Result2.Failure)
        // The failed fetch leaves the cache as it was, with group 71 now counted.
        assertEquals(true, (koin.get<BelbetorRemoteApi>().config.value.campaigns.single() as DomainPrilaNixDefaultCampaign).variationGroup.isCounted)
    }

    @Test
    fun overridesChooseTheGroupAndAddConfiguredCampaigns() = runBlocking {
        // Fills the cache with campaign 7 in group 71.
        koin.get<OmniChannelUseCase>().fetchOmniChannel(OmniChannelUseCase.RequestParams(null))
        // 7 moves to group 70; 8 is missing from the reply but configured, so it is added with
        // group 71; 9 is not configured and leaves no trace in the result.
        koin.get<CampaignVariationOverridesUseCase>().applyOverrides(CampaignVariationOverridesUseCase.RequestParams(mapOf(7 to 70, 8 to 71, 9 to 1)))

        assertEquals(
            setOf(campaign(7, "Menu", 70, "Control", ExperimentVariant.CONTROL, false), campaign(8, "Tabs", 71, "B", ExperimentVariant.VARIATION1, false)),
            koin.get<BelbetorRemoteApi>().config.value.campaigns,
        )
    }
}
