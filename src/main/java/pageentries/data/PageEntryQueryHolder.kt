/*
 * Wraps a GraphQLClient as a public property and adds no other behavior.
 */
package pageentries.data

import graphql.GraphQLClient

class PageEntryQueryHolder(val graphQLClient: GraphQLClient)
