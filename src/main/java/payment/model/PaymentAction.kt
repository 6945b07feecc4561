/*
 * Three next steps a payment may request: polling, a challenge or a redirect.
 */
package payment.model

sealed interface PaymentAction {

    public data class PollAction(
        val mutationId: String,
        val pollIntervalInMs: Long,
    ) : PaymentAction

    /**
     * challengeType is the top-level payment.model.ChallengeAction, not this nested class.
     */
    public data class ChallengeAction(
        val authorizationId: String,
        val challengeType: payment.model.ChallengeAction,
        val pspPayload: String,
    ) : PaymentAction

    public data class RedirectAction(
        val uri: String,
    ) : PaymentAction
}
