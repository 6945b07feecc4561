/*
 * Binds the consent-content query to the shared BaseLoader, with ConsentContent as its result
 * type.
 */
package app.list

import app.graphql3.GetConsentContentQuery
import consent3.ConsentContent
import graphql.BaseLoader
import com.apollographql.apollo3.api.Operation

/**
 * Passes all four arguments to BaseLoader unchanged and in order; request maps the query data and
 * a list to ConsentContent.
 */
class PostAdapter(
    dataLoader: Operation<GetConsentContentQuery.Data>,
    request: (GetConsentContentQuery.Data, List<*>) -> ConsentContent,
    defaultContent: Boolean,
    error: Int
) :
    BaseLoader<ConsentContent, GetConsentContentQuery.Data>(
        dataLoader,
        request,
        defaultContent,
        error
    )
