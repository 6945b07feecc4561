package app.graphql4

import graphql.GraphQLClient

/**
 * Holds the client only; it exposes no operations of its own.
 */
class GraphQLGateway(val graphQLClient: GraphQLClient) {}
