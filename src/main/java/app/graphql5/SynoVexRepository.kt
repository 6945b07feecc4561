/*
 * Exposes a GraphQL client as a public property for callers.
 */
package app.graphql5

import graphql.GraphQLClient

class SynoVexRepository(
    val graphQLClient: GraphQLClient,
)
