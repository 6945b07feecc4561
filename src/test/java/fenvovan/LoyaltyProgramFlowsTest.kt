/*
 * Wires the loyalty use cases to an in-memory StampsRepository that records each refresh flag it
 * receives. The balance source is a FirDataSource proxy that throws on any call. The tests run the
 * program-with-balance flow, the program flow for a finished campaign, and the continuation that
 * merges a program result with a balance result into a balance state.
 */
package fenvovan

import app.fir.api.FirDataSource
import app.loyalty.CampaignDetails
import app.loyalty.LoyaltyPointsBalanceModel
import app.loyalty.LoyaltyProgramContent
import app.loyalty.LoyaltyProgramFaqModel
import app.loyalty.LoyaltyProgramStampContentModel
import app.loyalty.LoyaltyProgramWithBalanceModel.BalanceState
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import nl.ah.appie.domaindata.velvaro.domain.exception.DigitalCampingFinishedException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import stamps.StampsRepository

/** The loyalty program flows: a refreshed program with a mobile FAQ link, a finished campaign, the balance rule. */
class LoyaltyProgramFlowsTest {

    /**
     * Every method throws, so no balance fetch can succeed anywhere in these tests.
     */
    private val noBalances = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FirDataSource::class.java)) { _, _, _ ->
        error("no balance call expected")
    } as FirDataSource

    /**
     * Builds program 7 and varies only what the tests need: the FAQ link, the stamps per card and
     * the campaign status.
     */
    private fun program(faqLink: String?, stampsPerCard: Int? = 10, status: CampaignDetails.CampaignKind = CampaignDetails.CampaignKind.Active) =
        CampaignDetails(
            id = 7, title = "Spaaractie", type = CampaignDetails.ContentStatus.VelsaRio, savingPeriod = null, redeemPeriod = null,
            status = status,
            content = LoyaltyProgramContent(
                title = null, themeConfiguration = null, about = null,
                stamps = LoyaltyProgramStampContentModel(stampsPerCard, emptyList(), emptyList()),
                banner = null, heroBanner = null, links = null, cta = null,
                faq = LoyaltyProgramFaqModel(false, "", emptyList(), faqLink), easterEggUrl = null,
            ),
            products = null,
        )

    /**
     * Looks programs up by id and returns null for an id it does not hold. It also logs each
     * refresh argument for the assertions.
     */
    private fun repository(vararg programs: CampaignDetails) = object : StampsRepository {
        val refreshes = mutableListOf<Boolean>()
        override suspend fun getProgram(programId: Long, refresh: Boolean): CampaignDetails? {
            refreshes += refresh
            // The id is an Int on the model and a Long in the query, hence the toLong.
            return programs.firstOrNull { it.id.toLong() == programId }
        }
    }

    @Test
    fun programWithBalanceFlowRefreshesAndMarksFaqLinkMobile() = runBlocking {
        val stamps = repository(program("https://www.example/faq?q=1"))
        val useCase = GetLoyaltyProgramWithBalanceUseCase(GetLoyaltyProgramUseCase(stamps), GetLoyaltyBalanceUseCase(noBalances))
        // The flow's body is the invoke continuation for program 7, which emits into this flow's
        // collector.
        val upstream = flow { GetLoyaltyProgramWithBalanceInvokeContinuation(useCase, 7).invoke(this) }

        val results = LoyaltyProgramWithBalanceFlow(upstream, useCase).toList()

        // There is exactly one lookup, and it asked for a refresh.
        assertEquals(listOf(true), stamps.refreshes)
        // An absolute link keeps its own query, and mobile=true is appended after an ampersand.
        assertEquals("https://www.example/faq?q=1&mobile=true", results.single().getOrThrow().content?.faq?.seeMoreLink)
        // A link that is not an absolute URL is dropped; an unknown program is a failure.
        assertNull(useCase.sanitizeProgram(program("faq")).content?.faq?.seeMoreLink)
        // Id 8 is not in the repository, so the null program becomes a failed Result.
        assertTrue(GetLoyaltyProgramUseCase(stamps).getLoyaltyProgram(8, false).isFailure)
    }

    @Test(expected = DigitalCampingFinishedException::class)
    fun finishedCampaignEndsTheProgramFlow() = runBlocking {
        val stamps = repository(program(null, status = CampaignDetails.CampaignKind.Finished))
        val useCases = GetScratchCampaignUseCase(GetLoyaltyProgramUseCase(stamps), GetLoyaltyBalanceUseCase(noBalances))
        // Collecting the flow for a Finished program throws, and the expected exception on the
        // annotation turns that into a pass.
        LoyaltyProgramFlow(useCases, 7)().toList()
        // Makes runBlocking's result Unit, so the test method has no return value, as JUnit
        // requires.
        Unit
    }

    @Test
    fun balanceIsShownOnlyForCardsWithStamps() {
        val balance = Result.success(LoyaltyPointsBalanceModel(7, 4))
        val combine = CombineLoyaltyResultsContinuation()

        // 10 stamps per card: the balance becomes Available with the same model.
        assertEquals(BalanceState.Available(balance.getOrThrow()), combine.combine(Result.success(program(null)), balance).getOrThrow().balanceState)
        // With no stamps per card, the state is Unavailable even though the balance succeeded.
        assertEquals(BalanceState.Unavailable, combine.combine(Result.success(program(null, stampsPerCard = null)), balance).getOrThrow().balanceState)
    }
}
