/*
 * Wraps one GraphQLClient so it can be passed around as a single value.
 */
package app.receiver

import graphql.GraphQLClient

class GraphQLClientHolder(graphQLClient: GraphQLClient) {
    val graphQLClient: GraphQLClient = graphQLClient
}
