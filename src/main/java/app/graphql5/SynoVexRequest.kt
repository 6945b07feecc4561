/*
 * Binds BaseLoader to the subscription status query, with a codec that turns the query data and
 * error list into a possibly null SynoVexSettingsModel; all four arguments pass straight to
 * BaseLoader.
 */
package app.graphql5

import app.delivery2.SynoVexSettingsModel
import app.graphql3.SubscriptionStatusQuery
import graphql.BaseLoader
import com.apollographql.apollo3.api.Operation

class SynoVexRequest(
    contentTypes: Operation<SubscriptionStatusQuery.Data>,
    codec: Function2<SubscriptionStatusQuery.Data, List<com.apollographql.apollo3.api.Error>, SynoVexSettingsModel?>,
    useCache: Boolean,
    maxRetryAttempts: Int,
): BaseLoader<SynoVexSettingsModel, SubscriptionStatusQuery.Data>(contentTypes, codec, useCache, maxRetryAttempts)
