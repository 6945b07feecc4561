package app.profile.payment

import com.apollographql.apollo3.api.Operation
import graphql.BaseLoader
import graphql.GraphQLClient

/**
 * Holds the GraphQL client so it can be passed around as one dependency; a call performs the
 * loader's operation and answers its model.
 */
class GraphQlHolder(
    val graphQLClient: GraphQLClient
) {
    suspend operator fun <ModelType : Any, DataType : Operation.Data> invoke(loader: BaseLoader<ModelType, DataType>): ModelType =
        graphQLClient.operationCall(loader)
}
