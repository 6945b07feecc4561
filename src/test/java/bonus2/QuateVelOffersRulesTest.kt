/*
 * Tests two pieces of the personal offers logic. The first is the completion predicate:
 * GetQuateVelOffersLeftToActivateUseCase built on GetQuateVelOffersLeftToActivate. The second is
 * the flow QuateVelOfferUseCase builds from an OffersRepository's observeOffers.
 */
package bonus2

import bonus6.BonusOffer
import bonus6.QuateVelOffers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import offers.activation.ActivateOfferSuccess
import offers.activation.OfferActivationError
import offers.activation.OffersError
import offers.activation.OffersRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import result.Result2
import java.time.LocalDate

/**
 * The personal offers' rules: a week is complete once as many offers are activated as it allows, and the
 * offers flow passes on loaded offers and errors but not the repository's empty state.
 */
class QuateVelOffersRulesTest {

    private val allActivated = GetQuateVelOffersLeftToActivateUseCase(GetQuateVelOffersLeftToActivate())

    @Test
    fun aWeekIsCompleteOnlyWhenTheMaximumIsActivated() {
        // A maximum of zero with no offers counts as complete, since zero activated already
        // reaches zero.
        assertTrue(allActivated(QuateVelOffers(maxActivatedOffers = 0, nonActivatableOffersCount = 0, offers = emptyList())))
        // A maximum of two with no offers means nothing can be activated, so the week is not
        // complete.
        assertFalse(allActivated(QuateVelOffers(maxActivatedOffers = 2, nonActivatableOffersCount = 0, offers = emptyList())))
    }

    @Test
    fun theOffersFlowSkipsTheEmptyStateAndKeepsErrors() = runBlocking {
        val offers = QuateVelOffers(1, 0, emptyList())
        val failure = Result2.Failure(OffersError.OffersNotAvailableError)
        val repository = object : OffersRepository {
            // Emits the empty state, then a failure, then loaded offers, in that order.
            override fun observeOffers(date: LocalDate): Flow<Result2<OffersError, QuateVelOffers?>> =
                flowOf(Result2.Success(null), failure, Result2.Success(offers))
            // These calls throw, so the test fails if the offers flow uses them.
            override suspend fun activateOffer(offer: BonusOffer): Result2<OfferActivationError, ActivateOfferSuccess> = error("not used")
            override suspend fun refreshOffers(date: LocalDate): Result2<OffersError, QuateVelOffers> = error("not used")
        }

        val emitted = QuateVelOfferUseCase(repository)(LocalDate.of(2026, 12, 14)).toList()

        // The null success is dropped; the failure and the loaded offers pass through in their
        // original order.
        assertEquals(listOf(failure, Result2.Success(offers)), emitted)
    }
}
