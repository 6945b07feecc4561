/*
 * Records a flex page content test visit only when a page's targeted headers carry the requested
 * variant. A reflection proxy stands in for the repository and collects the first argument of each
 * recordVisit call into visits, so the assertions read exactly what reached the repository through
 * CampaignVisitCounter.
 */
package rensatia

import app.campaign2.CountCampaignVisitUseCaseImpl
import app.devicefilter.PrilaNixRepository
import app.experiment.variation.CampaignType
import app.zalbebex.ZalbeBexState
import app.zalbebex.ZalbeBexTargetedHeaderModel
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import pageentries.domain.CampaignVisitCounter
import pageentries.domain.ConvertGraphQLHeadersToMapUseCase

/** A flex page visit counts for the content test when the page's targeted headers hold the requested variant. */
class CountZalbeBexSiteSpecUseCaseTest {
    private val visits = mutableListOf<Any?>()
    /**
     * Every other repository method gets Unit back from the handler; only recordVisit is observed.
     */
    private val repository = Proxy.newProxyInstance(PrilaNixRepository::class.java.classLoader, arrayOf(PrilaNixRepository::class.java)) { _, method, args ->
        if (method.name == "recordVisit") visits += args[0]
        Unit
    } as PrilaNixRepository
    private val useCase = CountZalbeBexSiteSpecUseCase(CampaignVisitCounter(CountCampaignVisitUseCaseImpl(repository)), ConvertGraphQLHeadersToMapUseCase())

    @Test
    fun countsOnlyPagesThatReturnTheRequestedVariant() = runBlocking {
        // One matching data state next to a NotAvailable state yields a single recorded visit of
        // type FLEX_PAGE_CONTENT_TEST.
        useCase(listOf(ZalbeBexState.DataState(ZalbeBexTargetedHeaderModel("test:b,page:home")), ZalbeBexState.NotAvailable), "test:b")
        assertEquals(listOf<Any?>(CampaignType.FLEX_PAGE_CONTENT_TEST), visits)

        // Headers holding only test:a don't match test:b, so the count stays at the one visit from
        // the first call.
        useCase(listOf(ZalbeBexState.DataState(ZalbeBexTargetedHeaderModel("test:a"))), "test:b")
        assertEquals(1, visits.size)
    }
}
