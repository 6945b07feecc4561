/*
 * Binds the consents-to-show query to the shared BaseLoader, with ConsentsToShow as its result
 * type.
 */
package app.list

import app.graphql3.GetConsentsToShowQuery
import consent3.ConsentsToShow
import graphql.BaseLoader
import com.apollographql.apollo3.api.Operation

/**
 * Passes all four arguments to BaseLoader unchanged and in order; request maps the query data and
 * a list to ConsentsToShow.
 */
class UserAdapter(
    dataLoader: Operation<GetConsentsToShowQuery.Data>,
    request: (GetConsentsToShowQuery.Data, List<*>) -> ConsentsToShow,
    defaultContent: Boolean,
    error: Int
) :
    BaseLoader<ConsentsToShow, GetConsentsToShowQuery.Data>(
        dataLoader,
        request,
        defaultContent,
        error
    )
