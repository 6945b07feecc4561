/*
 * Binds BaseLoader to the non-personalized advertisement query, so the loaded result is a list of
 * AdvertisementModel.
 */
package app.query.params

import advertisement3.AdvertisementModel
import com.apollographql.apollo3.api.Query
import app.graphql3.FetchNonPersonalizedAdvertisementQuery
import graphql.BaseLoader
import com.apollographql.apollo3.api.http.HttpHeader

/**
 * Every argument goes to BaseLoader unchanged. The mapper type matches
 * ResultMapper.deepLinkSelector exactly.
 */
class ProductListRequest(
    query: Query<FetchNonPersonalizedAdvertisementQuery.Data>,
    mapper: FetchNonPersonalizedAdvertisementQuery.Data.(List<*>) -> List<AdvertisementModel>,
    offline: Boolean,
    headers: List<HttpHeader>
) : BaseLoader<List<AdvertisementModel>, FetchNonPersonalizedAdvertisementQuery.Data>(query, mapper, offline, headers)
