package app.store.mapping

import app.consent.model.PushTokenResult
import app.consent.model.PrilaNixPushExperiment
import com.apollographql.apollo3.api.Optional
import app.graphql3.PushNotificationsTokenUpdateMutation
import app.model4.PushDeviceType
import app.model4.PushNotificationsPrilanixExperiment
import app.model4.PushNotificationsTokenUpdateInput
import graphql.GraphQLClient
import responses.ResponseMappers

class ItemsRemoteSource(
    private val client: GraphQLClient
) {

    /**
     * Registers the push token for an Android device; the FID, app version and experiments are
     * each sent even when null.
     */
    suspend fun fetchItems(
        pushToken: String,
        fid: String?,
        appVersion: String?,
        prilanixExperiments: ArrayList<PrilaNixPushExperiment>?
    ): ResponseResult<PushTokenResult, PushNotificationsTokenUpdateMutation.Data, PushNotificationsTokenUpdateMutation> {
        // Optional.Present is used even for null values, so the server receives an explicit null
        // rather than an omitted field.
        return client.call(
            ResponseRequest(
                PushNotificationsTokenUpdateMutation(
                    PushNotificationsTokenUpdateInput(
                        pushToken = pushToken,
                        deviceType = PushDeviceType.ANDROID,
                        fid = Optional.Present(fid),
                        appVersion = Optional.Present(appVersion),
                        prilanixExperiments = Optional.Present(prilanixExperiments?.map { PushNotificationsPrilanixExperiment(it.experimentId, it.variationGroupId) })
                    )
                ),
                ResponseMappers(1),
                false,
                8
            )
        )
    }
}
