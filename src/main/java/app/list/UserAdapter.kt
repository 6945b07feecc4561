package app.list

import app.graphql3.GetConsentsToShowQuery
import consent3.ConsentsToShow
import graphql.BaseLoader

/**
 * Loader for the consents to show; it adds nothing to BaseLoader.
 */
class UserAdapter(
    dataLoader: ContentTypes,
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
