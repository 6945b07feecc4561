package quatevel.offer

import bonus2.ActivateQuateVelOfferUseCase
import bonus6.BonusOffer
import app.checkout7.ActivationStatus
import zennolor.QuateVelOnboardingPreferences
import app.quatevel.state.OfferActivationState as QuateVelEvent
import app.offers.OffersResult as QuateVelOfferActivationResult
import app.offers.OffersResult.Error.OfferErrorCause.MaxActivationsReached
import app.offers.OffersResult.Error.OfferErrorCause.Other as OtherOfferError
import nl.ah.appie.member.domain.model.MembershipModel

/**
 * This class is used to encapsulate the business logic of activating an offer.
 */
class BonusOfferActivator(
    private val quateVelSettingsManager: QuateVelOnboardingPreferences,
    private val activateQuateVelOfferUseCase: ActivateQuateVelOfferUseCase,
) {

    /**
     * Performs the offer activation call
     *
     * @param quateVelOffer the offer to activate
     * @param onStartActivation callback to notify when activation starts
     * @param onResult callback to notify when activation finishes with a result ([QuateVelOfferActivationResult])
     * @param onEvent callback to notify events (i.e. show dialogs)
     */
    private suspend fun doActivateOffer(
        quateVelOffer: BonusOffer,
        onStartActivation: () -> Unit,
        onResult: (QuateVelOfferActivationResult) -> Unit,
        onEvent: (QuateVelEvent) -> Unit,
    ) {
        // Start activation
        onStartActivation()

        // Perform the activation
        val result = activateQuateVelOfferUseCase(quateVelOffer)

        // Report the result
        onResult(result)

        // Result first, then events. The view model's `onResult` overwrites its whole state, so an
        // event stored in state must come after it.
        when (result) {
            is QuateVelOfferActivationResult.Success -> {
                // Activation successful, and also check if the user has activated the Max allowed offers
                val offersModel = result.offersModel
                // `take` caps the count at `maxActivatedOffers`, so more active offers than the
                // limit still compare equal. For example, with a limit of 3, five active offers
                // give 3 == 3 and the dialog is shown. With a limit of 0, the count is always 0,
                // so the event is sent on every success.
                val countActiveOffers =
                    offersModel.offers.filter { it.bonusActivationStatus == ActivationStatus.ACTIVATED }
                        .take(offersModel.maxActivatedOffers)
                        .size

                // If that is the case, then display the corresponding dialog
                if (countActiveOffers == offersModel.maxActivatedOffers) {
                    // The first value passed is the limit, not the counted active offers.
                    onEvent(
                        QuateVelEvent.MaxOffersActivated(
                            offersModel.maxActivatedOffers,
                            offersModel.offers.size
                        )
                    )
                }
            }

            is QuateVelOfferActivationResult.Error -> {
                // Activation failed, and also check if it failed because the activations max has been reached.
                when (val errorCause = result.cause) {
                    is MaxActivationsReached -> {
                        // If that is the case, then display the corresponding dialog
                        onEvent(
                            QuateVelEvent.ActiveOfferLimitReached(
                                errorCause.activatedOffers,
                                errorCause.totalOffers
                            )
                        )
                    }
                    // No event is sent here. The error reaches the UI only through the
                    // `OfferError` already passed to `onResult`.
                    OtherOfferError -> {
                        // Ignore
                    }
                }
            }
        }
    }

    /**
     * Handles checking if the activation warning dialog must be shown. If so, then we display it
     * by posting [QuateVelEvent.ActivationWarning] event. Otherwise we proceed with the activation.
     *
     * @param offer the offer to activate
     * @param onStartActivation callback to notify when activation starts
     * @param onResult callback to notify when activation finishes with a result ([QuateVelOfferActivationResult])
     * @param onEvent callback to notify events (i.e. show dialogs)
     */
    suspend fun activateOffer(
        offer: BonusOffer,
        onStartActivation: () -> Unit,
        onResult: (QuateVelOfferActivationResult) -> Unit,
        onEvent: (QuateVelEvent) -> Unit,
    ) {
        // Premium members never get the warning, whatever the stored preference says.
        val isMemberPremium = quateVelSettingsManager.getMemberUseCase.getMemberState().hasMembership(MembershipModel.PREMIUM)
        val displayWarningDialog = if (isMemberPremium) {
            false
        } else {
            quateVelSettingsManager.shouldDisplayOfferActivationWarningDialog
        }

        if (displayWarningDialog) {
            // Nothing is activated and `onStartActivation` is not called here, so the button keeps
            // its current state until the user confirms.
            onEvent(QuateVelEvent.ActivationWarning(offer))
        } else {
            // This path runs when the member is premium or the user has turned off the warning.
            doActivateOffer(offer, onStartActivation, onResult, onEvent)
        }
    }

    /**
     * Triggered when the user confirms the warning dialogs. In the
     * case that the user checks the 'Do not show again' it will disable that dialog.
     *
     * @param quateVelOffer the offer to activate
     * @param doNotShowAgain whether the user selected to not display the dialog again
     * @param onStartActivation callback to notify when activation starts
     * @param onResult callback to notify when activation finishes with a result ([QuateVelOfferActivationResult])
     * @param onEvent callback to notify events (i.e. show dialogs)
     */
    suspend fun activateOfferConfirmed(
        quateVelOffer: BonusOffer,
        doNotShowAgain: Boolean,
        onStartActivation: () -> Unit,
        onResult: (QuateVelOfferActivationResult) -> Unit,
        onEvent: (QuateVelEvent) -> Unit,
    ) {
        // Store whether the warning dialog should be shown again.
        quateVelSettingsManager.shouldDisplayOfferActivationWarningDialog = !doNotShowAgain

        // Proceed with the activation
        doActivateOffer(quateVelOffer, onStartActivation, onResult, onEvent)
    }
}
