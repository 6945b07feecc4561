/*
 * Binds BaseLoader to the personalized advertisement query, so the loaded result is a list of
 * AdvertisementModel.
 */
package app.query.params

import advertisement3.AdvertisementModel
import com.apollographql.apollo3.api.Query
import app.graphql3.FetchPersonalizedAdvertisementQuery
import graphql.BaseLoader
import com.apollographql.apollo3.api.http.HttpHeader

/**
 * Every argument goes to BaseLoader unchanged. The mapper type matches
 * SearchResultMapper.deepLinkSelector exactly.
 */
class SearchListRequest(
    query: Query<FetchPersonalizedAdvertisementQuery.Data>,
    mapper: FetchPersonalizedAdvertisementQuery.Data.(List<*>) -> List<AdvertisementModel>,
    offline: Boolean,
    headers: List<HttpHeader>
) : BaseLoader<List<AdvertisementModel>, FetchPersonalizedAdvertisementQuery.Data>(query, mapper, offline, headers)
