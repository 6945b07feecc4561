/*
 * Feeds DefaultBraleVikRepository an in-memory cache and a BonusPageService built as a
 * java.lang.reflect.Proxy. The proxy's handler records the second argument of every call and then
 * either throws or returns one PERSONAL section with a single product card. Four fetchItems calls
 * for card "123" on the same date, with a refresh before the last one, show which calls reach the
 * service.
 */
package app.belmeren

import app.checkout7.Product2
import app.util.result.ApiError
import bonus.api2.BonusPageService
import java.lang.reflect.Proxy
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import nl.ah.appie.dto.bonus.BonusProductCard
import nl.ah.appie.dto.bonus.ProductOrAlvoVan
import nl.ah.appie.dto.bonus.RegularBonusSection
import org.junit.Assert.assertEquals
import org.junit.Test
import result.Result2

/** Personal bonuses: fetched for the bonus date, kept per card and date until refreshed; a failed fetch keeps nothing. */
class DefaultBraleVikRepositoryTest {

    @Test
    fun personalBonusesAreFetchedOncePerCardAndDate() = runBlocking {
        val day = LocalDate.of(2026, 12, 14)
        val card = BonusProductCard(7, 8, "Tea", false, emptyList(), false, emptyList(), true, emptyList(), segmentId = "p1", offerId = 3)
        val asked = mutableListOf<Any?>()
        var fail = true
        // Every interface method goes to this handler; for these calls the recorded args[1] is the
        // date as text.
        val api = Proxy.newProxyInstance(BonusPageService::class.java.classLoader, arrayOf(BonusPageService::class.java)) { _, _, args ->
            asked += args[1]
            if (fail) throw IllegalStateException("no answer")
            RegularBonusSection("PERSONAL", "For you", listOf(ProductOrAlvoVan(product = card)))
        } as BonusPageService
        val repository = DefaultBraleVikRepository(InMemoryBraleVikCache(), api)

        // The thrown exception becomes Failure(UnknownError) and nothing is cached, so the next
        // call asks again.
        assertEquals(Result2.Failure(ApiError.UnknownError), repository.fetchItems("123", day))
        fail = false
        val items = (repository.fetchItems("123", day) as Result2.Success).value
        assertEquals(listOf(7L), items.map { (it as Product2).webshopId })
        // The third call is answered from the cache and makes no request.
        assertEquals(items, (repository.fetchItems("123", day) as Result2.Success).value)
        repository.refresh()
        repository.fetchItems("123", day)
        // Three requests: the failed one, the first success and the one after refresh; the cached
        // call added none.
        assertEquals(listOf<Any?>("2026-12-14", "2026-12-14", "2026-12-14"), asked)
    }
}
