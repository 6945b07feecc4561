/*
 * Adapts BaseLoader to the push token update mutation so that it yields a PushTokenResult. Unlike
 * the consent requests, mask has no default here, so every caller must pass one; ItemsRemoteSource
 * passes 8.
 */
package app.store.mapping

import app.consent.model.PushTokenResult
import app.graphql3.PushNotificationsTokenUpdateMutation
import graphql.BaseLoader
import com.apollographql.apollo3.api.Operation

class ResponseRequest(
    operation: Operation<PushNotificationsTokenUpdateMutation.Data>,
    mapper: (PushNotificationsTokenUpdateMutation.Data, List<*>) -> PushTokenResult,
    flag: Boolean,
    mask: Int
) : BaseLoader<PushTokenResult, PushNotificationsTokenUpdateMutation.Data>(operation, mapper, flag, mask) {
}
