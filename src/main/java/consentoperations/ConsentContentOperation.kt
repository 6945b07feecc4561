package consentoperations

import app.graphql3.GetConsentContentQuery
import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.api.Operation
import consent3.ConsentContent
import graphql.BaseLoader

/**
 * Binds BaseLoader to the consent content query, forwarding the mapper and caching flag unchanged.
 */
class ConsentContentOperation(operation: Operation<GetConsentContentQuery.Data>, mapper: (GetConsentContentQuery.Data, List<Error>) -> ConsentContent, cacheFirst: Boolean) : BaseLoader<ConsentContent, GetConsentContentQuery.Data>(operation, mapper, cacheFirst)
