/*
 * Registers a push token with the backend along with the user's current assignments in the
 * push-messaging campaign group, and returns whether registration counts as successful.
 * Assignments are read once from the current value, not observed over time, then converted to
 * PrilaNixPushExperiment pairs and sent through fetchItems. A FAILED mutation status gives false,
 * and so does any thrown error except an HTTP 409 conflict.
 */
package app.notifications.data

import app.campaign2.ObserveAssignmentsUseCase
import app.consent.model.PrilaNixPushExperiment
import app.experiment.variation.CampaignType
import logging.Logger as Logger2
import app.model4.MutationResultStatus
import app.push.PushNetworkInterface
import app.store.mapping.ItemsRemoteSource
import nl.ah.appie.framework.network.error.RequestException
import kotlin.coroutines.cancellation.CancellationException

class DefaultPushNetworkRepository(
    private val pushMessageDataSource: ItemsRemoteSource,
    private val observeAssignmentsUseCase: ObserveAssignmentsUseCase
) : PushNetworkInterface {

    override suspend fun sendToken(token: String, publicKey: String?, targetVersion: String?): Boolean {
        // If no group matches the push-messaging key, assignments stays null and the token is
        // still sent, just without experiments.
        val assignments = observeAssignmentsUseCase
            .invoke()
            .value
            .groupByCampaignGroupName()[CampaignType.PUSH_MESSAGING.value]
            ?.mapTo(ArrayList()) { experiment ->
                PrilaNixPushExperiment(
                    experimentId = experiment.campaign.id,
                    variationGroupId = experiment.id
                )
            }

        // Starts true, so a call that succeeds, or fails only with a 409 conflict, returns true.
        var isTokenSentSuccessfully = true
        // runCatching also catches CancellationException; it is rethrown below so that
        // cancellation propagates to the caller.
        runCatching {
            pushMessageDataSource.fetchItems(
                pushToken = token,
                fid = publicKey,
                appVersion = targetVersion,
                prilanixExperiments = assignments,
            )
        }
            .onSuccess { result ->
                if (result.status == MutationResultStatus.FAILED) {
                    isTokenSentSuccessfully = false
                    // A null message is logged as an empty string.
                    Logger2.debug(result.message.orEmpty())
                }
            }
            .onFailure { cause ->
                if (cause is CancellationException) throw cause
                // A conflict means the token is already registered, which counts as success
                if (cause is RequestException && cause.resolvedStatusCode == 409) {
                    Logger2.info("Token was already added")
                } else {
                    Logger2.error(cause, "Failed to register push token")
                    isTokenSentSuccessfully = false
                }
            }

        return isTokenSentSuccessfully
    }
}
