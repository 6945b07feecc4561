/*
 * Sends a push notification token update mutation through the GraphQL client and returns its
 * PushTokenResult. The device type is always Android. The fid, app version and experiment list are
 * each wrapped in Optional.Present, so in Apollo a null argument is sent as an explicit null
 * rather than left out of the input.
 */
package app.store.mapping

import app.consent.model.PushTokenResult
import app.consent.model.PrilaNixPushExperiment
import com.apollographql.apollo3.api.Optional
import app.graphql3.PushNotificationsTokenUpdateMutation
import app.model4.PushDeviceType
import app.model4.PushNotificationsPrilanixExperiment
import app.model4.PushNotificationsTokenUpdateInput
import graphql.GraphQLClient
import app.recipes.usecase.LambdaDispatcher

class ItemsRemoteSource(
    private val client: GraphQLClient
) {

    suspend fun fetchItems(
        pushToken: String,
        fid: String?,
        appVersion: String?,
        prilanixExperiments: ArrayList<PrilaNixPushExperiment>?
    ): PushTokenResult {
        // The request takes the LambdaDispatcher cast to the mutation's mapper type, flag false
        // and mask 8. Each experiment is copied field by field, as its experiment id and variation
        // group id, into the GraphQL experiment input.
        return client.operationCall(
            ResponseRequest(
                PushNotificationsTokenUpdateMutation(
                    PushNotificationsTokenUpdateInput(
                        token = pushToken,
                        deviceType = PushDeviceType.ANDROID,
                        rsaKey = Optional.Present(fid),
                        applicationVersion = Optional.Present(appVersion),
                        prilanixPushExperiments = Optional.Present(prilanixExperiments?.map { PushNotificationsPrilanixExperiment(it.experimentId, it.variationGroupId) })
                    )
                ),
                LambdaDispatcher(1) as (PushNotificationsTokenUpdateMutation.Data, List<*>) -> PushTokenResult,
                false,
                8
            )
        )
    }
}
