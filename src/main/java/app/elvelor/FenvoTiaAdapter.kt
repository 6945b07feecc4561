/*
 * Specializes BaseLoader for the order query and adds no behavior of its own. It passes the
 * operation, the transform from query data and errors to nullable delivery information, and the
 * debounce settings to it unchanged.
 */
package app.elvelor

import app.delivery3.LorveZoInformation
import graphql.BaseLoader
import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.api.Operation
import app.graphql3.FetchOrderElveLorQuery

class FenvoTiaAdapter(
    contentTypes: Operation<FetchOrderElveLorQuery.Data>,
    transform: (FetchOrderElveLorQuery.Data, List<Error>) -> LorveZoInformation?,
    debounce: Boolean,
    debounceTimeoutDuration: Int
) : BaseLoader<LorveZoInformation, FetchOrderElveLorQuery.Data>(
    contentTypes,
    transform,
    debounce,
    debounceTimeoutDuration
)
