/*
 * Turns the held destination into exactly one post per call, choosing the target state by the
 * destination's subclass.
 */
package app.profile.flutter

import messaging.LocalizedMessage

/** Posts the initial route: payment destinations go to the payment state, all others to the page state. */
class InitialRouteHandler(
    private val destination: ProfileDestination,
    private val viewModel: ProfileFlutterViewModel,
) {
    operator fun invoke() {
        // SynoVexPayment becomes a PrimaryMessage and PremiumPayment a SecondaryMessage, both
        // built from paymentId, which may be null, and paymentDetails; any other destination,
        // GenericDestination included, reaches profilePageState unchanged.
        when (destination) {
            is ProfileDestination.SynoVexPayment -> viewModel.premiumOnboardingState.postValue(
                LocalizedMessage.PrimaryMessage(
                    destination.paymentId,
                    destination.paymentDetails,
                ),
            )

            is ProfileDestination.PremiumPayment -> viewModel.premiumOnboardingState.postValue(
                LocalizedMessage.SecondaryMessage(
                    destination.paymentId,
                    destination.paymentDetails,
                ),
            )

            else -> viewModel.profilePageState.postValue(destination)
        }
    }
}
