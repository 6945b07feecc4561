package nl.ah.appie.framework.network.graphql

import nl.ah.appie.framework.network.error.RequestException

/**
 * Carries no message and no fields of its own; callers catch it as a RequestException.
 */
class GraphQLErrorException
    : RequestException()
