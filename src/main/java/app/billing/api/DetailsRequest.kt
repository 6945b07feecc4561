/*
 * Binds BaseLoader to the CMS header query with a CmsHeaderModel result. The supplied transformer
 * may return null, and cacheTag defaults to 0.
 */
package app.billing.api

import app.graphql3.Address2 as GetCmsHeaderQuery
import app.subscription.models.CmsHeaderModel
import graphql.BaseLoader
import com.apollographql.apollo3.api.Operation

class DetailsRequest(
    request: Operation<GetCmsHeaderQuery.Data>,
    transformer: Function2<GetCmsHeaderQuery.Data, List<Any>, CmsHeaderModel?>,
    cacheable: Boolean,
    cacheTag: Int = 0
): BaseLoader<CmsHeaderModel, GetCmsHeaderQuery.Data>(
    request,
    transformer,
    cacheable,
    cacheTag
)
