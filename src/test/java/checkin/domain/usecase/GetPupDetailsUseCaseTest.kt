/*
 * Runs the pickup-point details use case against a proxy repository. It checks that the result is
 * the listed point with the fetched opening hours copied into it.
 */
package checkin.domain.usecase

import app.checkout7.AddressModel
import app.delivery.GeoLocationModel
import app.delivery.PupModel
import app.delivery.PupOpeningHours
import app.delivery.PupOpeningHoursInterval
import arrow.core.Either
import belvatra.repository.ScratchingDetailsRepository
import java.lang.reflect.Proxy
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** A pickup point's details are the listed point with the opening hours fetched for its id. */
class GetPupDetailsUseCaseTest {
    @Test
    fun theListedPointGetsItsOpeningHours() {
        val point = PupModel(AddressModel(street = "Plein"), null, GeoLocationModel(52.0, 4.9), null, 7)
        val hours = listOf(PupOpeningHours(listOf(PupOpeningHoursInterval("08:00", "20:00")), LocalDate.of(2026, 12, 16)))
        // The proxy answers only for id 7. For any other id the point lookup returns null and the
        // hours lookup throws, and any other method throws, so the result can only come from these
        // two calls.
        val repository = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ScratchingDetailsRepository::class.java)) { _, m, args ->
            when (m.name) {
                "getPupLocationById" -> if (args[0] == 7) Either.Right(hours) else error("id ${args[0]}")
                "fetchScratchingById" -> point.takeIf { args[0] == 7 }
                else -> throw UnsupportedOperationException(m.name)
            }
        } as ScratchingDetailsRepository

        // The expected value is the point with only openingHours replaced, wrapped in
        // Either.Right.
        assertEquals(Either.Right(point.copy(openingHours = hours)), runBlocking { GetPupDetailsUseCase(repository)(7) })
    }
}
