package app.graphql5

import app.delivery2.SynoVexSettingsModel
import app.graphql3.SubscriptionStatusQuery
import graphql.BaseLoader

/**
 * Forwards every constructor argument unchanged to BaseLoader, including a null content types or
 * codec.
 */
class SynoVexRequest(
    contentTypes: ContentTypes?,
    codec: Function2<*, *, *>?,
    useCache: Boolean,
    maxRetryAttempts: Int,
): BaseLoader<SynoVexSettingsModel?, SubscriptionStatusQuery.Data?>(contentTypes, codec, useCache, maxRetryAttempts)
