package app.graphql4

import app.util.result.ApiError
import arrow.core.Either
import com.apollographql.apollo3.api.Operation
import graphql.BaseLoader
import graphql.GraphQLClient
import result.Result2

/**
 * Holds the client; [execute] performs an operation with the client's error mapping.
 */
class GraphQLGateway(val graphQLClient: GraphQLClient) {
    /**
     * The mapped model, or the client's [ApiError] (no connection, backend errors, or a transform
     * that gave null).
     */
    suspend fun <ModelType : Any, DataType : Operation.Data> execute(
        request: BaseLoader<ModelType, DataType>,
    ): Result2<ApiError, ModelType> =
        when (val result = graphQLClient.eitherOperationCall(request)) {
            is Either.Right -> Result2.Success(result.value)
            is Either.Left -> Result2.Failure(result.value)
        }
}
