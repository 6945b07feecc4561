package app.profile.payment

import graphql.GraphQLClient

/**
 * Holds the GraphQL client so it can be passed around as one dependency.
 */
class GraphQlHolder(
    val graphQLClient: GraphQLClient
)
