package nl.ah.appie.framework.network.graphql

import com.apollographql.apollo3.api.Error
import nl.ah.appie.framework.network.error.RequestException

/**
 * Carries the response's GraphQL errors and no message of its own; callers catch it as a RequestException.
 */
class GraphQLErrorException(val errors: List<Error> = emptyList())
    : RequestException()
