/*
 * Gives corrections actions access to the GraphQL orders datasource.
 */
package app.order.minimum

import order.graphql.GraphQlOrdersDatasource

class CorrectionsRepository(
    val graphQlOrdersDatasource: GraphQlOrdersDatasource,
)
