/*
 * Wraps one GraphQLClient so it can be passed around as a single dependency.
 */
package app.di

import graphql.GraphQLClient

class GraphQlClientHolder(
    val graphQLClient: GraphQLClient,
)
