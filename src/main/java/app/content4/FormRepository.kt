package app.content4

import graphql.GraphQLClient

/**
 * Holds both a GraphQL client and the REST forms API.
 */
class FormRepository(
    private val graphQLClient: GraphQLClient,
    private val restApi: FormsApi,
) {
}
