/*
 * Wraps a GraphQLClient as a public property and holds nothing else.
 */
package pageentries.data

import graphql.GraphQLClient

class PageEntryMutationHolder(val graphQLClient: GraphQLClient)
