/*
 * Builds QuateVelOfferViewModel through the ViewModelComponent, with the offer in its
 * SavedStateHandle and a fake OffersRepository whose activateOffer returns a fixed result. Each
 * test confirms an activation, idles the main looper so the view model's work runs, and then reads
 * the resulting state. The flags set by a result stay until the matching consume call clears them.
 */
package quatevel.offer

import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.checkout7.ActivationStatus
import app.checkout7.Product2
import app.di2.AppComponent
import app.di2.ViewModelComponent
import bonus6.BonusOffer
import bonus6.QuateVelOffers
import kotlinx.coroutines.flow.emptyFlow
import nl.ah.appie.app.AppieApplication
import offers.activation.ActivateOfferSuccess
import offers.activation.OfferActivationError
import offers.activation.OffersRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import result.Result2
import java.time.LocalDate

/** Activating an offer from its sheet: the repository's answer decides the button and the error flag. */
@RunWith(RobolectricTestRunner::class)
class QuateVelOfferViewModelTest {

    private val offer = Product2(webshopId = 1L, title = "Melk", mainCategory = "Zuivel", subCategory = "Melk",
        offerStartDate = LocalDate.of(2026, 12, 14), activationStatus = ActivationStatus.ACTIVATABLE)

    /**
     * Records every offer passed to activateOffer and answers with the given result. observeOffers
     * never emits, and refreshOffers always succeeds with the same empty offers.
     */
    private class Offers(val activation: Result2<OfferActivationError, ActivateOfferSuccess>) : OffersRepository {
        val activated = mutableListOf<BonusOffer>()
        override fun observeOffers(date: LocalDate) = emptyFlow<Result2<offers.activation.OffersError, QuateVelOffers?>>()
        override suspend fun refreshOffers(date: LocalDate) = Result2.Success(QuateVelOffers(3, 0, emptyList()))
        override suspend fun activateOffer(offer: BonusOffer) = activation.also { activated += offer }
    }

    private fun viewModel(offers: Offers) =
        ViewModelComponent(ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent,
            SavedStateHandle(mapOf("bonus_box_offer" to offer))).createQuateVelOfferViewModel(offers)

    @Test
    fun aConfirmedActivationHidesTheButton() {
        val offers = Offers(Result2.Success(ActivateOfferSuccess(QuateVelOffers(3, 0, listOf(offer.withStatus(ActivationStatus.ACTIVATED))))))
        val viewModel = viewModel(offers)

        viewModel.onActivateOfferConfirmed(offer, doNotShowAgain = true)
        // Runs the coroutine the confirmation started on the main looper before the state is read.
        ShadowLooper.idleMainLooper()

        // Exactly one activation request was made, for the confirmed offer.
        assertEquals(listOf<BonusOffer>(offer), offers.activated)
        assertNull(viewModel.state.value.buttonState)
    }

    @Test
    fun aRefusedActivationShowsTheErrorUntilItIsShown() {
        val viewModel = viewModel(Offers(Result2.Failure(OfferActivationError.MaxActivationsReachedError(3, 5))))

        viewModel.onActivateOfferConfirmed(offer, doNotShowAgain = true)
        ShadowLooper.idleMainLooper()

        assertTrue(viewModel.state.value.shouldShowActivationError)
        // After a refused activation a button is still shown.
        assertTrue(viewModel.state.value.buttonState != null)

        viewModel.onActivationErrorShown()
        assertFalse(viewModel.state.value.shouldShowActivationError)
    }

    @Test
    fun reachingTheLimitShowsTheLimitSheetUntilItIsConsumed() {
        // The answer differs from the first test's only in its first count, 1 instead of 3, and
        // with that change the limit data appears.
        val viewModel = viewModel(Offers(Result2.Success(ActivateOfferSuccess(QuateVelOffers(1, 0, listOf(offer.withStatus(ActivationStatus.ACTIVATED)))))))

        viewModel.onActivateOfferConfirmed(offer, doNotShowAgain = true)
        ShadowLooper.idleMainLooper()
        assertNotNull(viewModel.state.value.maxActivationsReachedViewData)

        viewModel.onQuateVelCompleteEventConsumed()
        assertNull(viewModel.state.value.maxActivationsReachedViewData)
    }
}
