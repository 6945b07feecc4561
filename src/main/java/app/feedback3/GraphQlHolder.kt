package app.feedback3

import graphql.GraphQLClient

/**
 * Only holds the client so it can be passed around as a single dependency.
 */
class GraphQlHolder(val graphQLClient: GraphQLClient)
