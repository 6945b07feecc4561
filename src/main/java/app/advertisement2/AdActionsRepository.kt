/*
 * Holds a deep-link resolver and a GraphQL client as one dependency.
 */
package app.advertisement2

import app.deeplink3.DeepLinkResolver
import graphql.GraphQLClient

class AdActionsRepository(
    val advertisementActionFactory: DeepLinkResolver,
    val graphQLClient: GraphQLClient,
)
