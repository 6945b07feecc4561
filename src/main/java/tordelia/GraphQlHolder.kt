/*
 * Holds a GraphQLClient and exposes it through a read-only property.
 */
package tordelia

import graphql.GraphQLClient

class GraphQlHolder(val graphQLClient: GraphQLClient)
