/*
 * Only holds a GraphQL client and the forms REST API; it defines no methods.
 */
package app.content4

import graphql.GraphQLClient

class FormRepository(
    internal val graphQLClient: GraphQLClient,
    internal val restApi: FormsApi,
) {
}
