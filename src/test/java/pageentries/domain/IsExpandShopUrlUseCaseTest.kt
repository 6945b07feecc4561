package pageentries.domain

import app.pageentries.FederatedLoginApi
import kotlinx.coroutines.runBlocking
import nl.ah.appie.domaindata.pageentries.data.dto.ExpandShopsDestinations
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pageentries.data.ExpandShopUrlsRepository

/**
 * The federated link's expand-shop check, over the repository as AppComponent builds it: a link
 * is an expand shop's when its host is among the federated login domains, fetched once.
 */
@RunWith(RobolectricTestRunner::class)
class IsExpandShopUrlUseCaseTest {
    private var calls = 0
    private val api = object : FederatedLoginApi {
        override suspend fun getFederatedLoginDomains(): ExpandShopsDestinations {
            calls++
            return ExpandShopsDestinations(listOf("tickets.example"))
        }
    }

    @Test
    fun aLinkIsAnExpandShopsByItsHostAndTheDomainsAreFetchedOnce() = runBlocking {
        val useCase = IsExpandShopUrlUseCase(ExpandShopUrlsRepository(api))
        assertTrue(useCase("https://tickets.example/events?id=3"))
        assertFalse(useCase("https://www.grocer-nl.example/tickets.example"))
        assertEquals(1, calls)
    }
}
